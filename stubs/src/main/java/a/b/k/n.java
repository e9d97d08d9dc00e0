// Stands in for the app-compat activity every screen extends: a framework Activity
// that takes a Toolbar as its action bar.
package a.b.k;

import android.app.Activity;
import android.widget.Toolbar;

public class n extends Activity {
    public final Back f = new Back();

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The default Back, for screens that override onBackPressed. */
    public class Back {
        public void a() {
            n.super.onBackPressed();
        }
    }
}
