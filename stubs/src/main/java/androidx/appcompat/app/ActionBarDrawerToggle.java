// Stands in for the app-compat drawer toggle: the toolbar's navigation icon opens and
// closes the drawer, and the indicator follows the drawer's state.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout mDrawerLayout;
    public final DrawerArrowDrawable mSlider = new DrawerArrowDrawable();
    public boolean mDrawerIndicatorEnabled = true;
    public final int mOpenDrawerContentDescRes;
    public final int mCloseDrawerContentDescRes;
    public boolean mWarnedForDisplayHomeAsUp;
    public final ToolbarCompatDelegate mActivityImpl;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDesc, int closeDesc) {
        mDrawerLayout = drawer;
        mOpenDrawerContentDescRes = openDesc;
        mCloseDrawerContentDescRes = closeDesc;
        mActivityImpl = new ToolbarCompatDelegate(toolbar);
        // The icon opens or closes the drawer even when mDrawerIndicatorEnabled is false, unlike
        // the library, which only toggles while the indicator is enabled.
        toolbar.setNavigationOnClickListener(v -> {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** Moves the indicator between closed (0) and open (1). */
    public void setPosition(float position) {
        mSlider.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawer) {
        setPosition(1.0F);
        // There is no syncState, so the toolbar gets the indicator icon only at the first open or
        // close.
        mActivityImpl.setActionBarUpIndicator(mSlider, mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawer) {
        setPosition(0.0F);
        mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes);
    }

    public static class ToolbarCompatDelegate {
        private final Toolbar toolbar;

        ToolbarCompatDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean isNavigationVisible() {
            return toolbar.getNavigationIcon() != null;
        }

        public void setActionBarUpIndicator(Drawable icon, int contentDescription) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescription);
        }
    }
}
