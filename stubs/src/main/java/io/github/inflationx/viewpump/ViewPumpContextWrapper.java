// Stands in for ViewPump's context wrapper, the font wrapper every screen's attachBaseContext
// calls; the project ships no font of its own, so the context is attached as it is.
package io.github.inflationx.viewpump;

import android.content.Context;

public class ViewPumpContextWrapper {
    public static Context wrap(Context base) {
        return base;
    }
}
