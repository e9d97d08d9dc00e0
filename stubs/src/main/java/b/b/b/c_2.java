// Stands in for the cloud app initialiser: keeps the application context for the token service.
package b.b.b;

import android.content.Context;

public class c_2 {
    public static Context context;

    public static void a(Context c) {
        context = c.getApplicationContext();
    }
}
