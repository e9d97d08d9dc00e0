// Stands in for the AndroidX permission check: hands on to the framework's check.
package a.h.f;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
