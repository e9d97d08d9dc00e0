// Stands in for the font wrapper every screen's attachBaseContext calls; the project ships
// no font of its own, so the context is attached as it is.
package e.a.a.a;

import android.content.Context;

public class g_2 {
    public static Context a(Context base) {
        return base;
    }
}
