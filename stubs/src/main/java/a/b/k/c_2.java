// Stands in for the app-compat drawer toggle: the toolbar's navigation icon opens and
// closes the drawer, and the indicator follows the drawer's state.
package a.b.k;

import a.b.m.a.d_2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.DrawerListener {
    public final DrawerLayout b;
    public final d_2 c = new d_2();
    public boolean e = true;
    public final int f;
    public final int g;
    public boolean i;
    public final ToolbarDelegate a_5;

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDesc, int closeDesc) {
        b = drawer;
        f = openDesc;
        g = closeDesc;
        a_5 = new ToolbarDelegate(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            if (b.e(Gravity.START)) {
                b.a(Gravity.START);
            } else {
                b.d(Gravity.START);
            }
        });
    }

    /** Moves the indicator between closed (0) and open (1). */
    public void a(float position) {
        c.position = position;
        c.invalidateSelf();
    }

    @Override
    public void onDrawerOpened(View drawer) {
        a(1.0F);
        a_5.a(c, g);
    }

    @Override
    public void onDrawerClosed(View drawer) {
        a(0.0F);
        a_5.a(c, f);
    }

    public static class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon is shown. */
        public boolean b() {
            return toolbar.getNavigationIcon() != null;
        }

        public void a(Drawable icon, int contentDescription) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescription);
        }
    }
}
