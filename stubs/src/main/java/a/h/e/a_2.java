// Stands in for the AndroidX permission request: hands on to Activity.requestPermissions.
package a.h.e;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
