// Stands in for the AndroidX drawer layout: its first child is the content, its second the
// start drawer, GONE while closed and shown over the content when open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);
    }

    private final ArrayList<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(GONE);
    }

    public boolean isDrawerOpen(int gravity) {
        // The gravity is ignored and the second child is always the drawer, unlike the library,
        // which finds the drawer by its layout gravity; listeners below are told at once, with no
        // animation, even when the drawer was already in that state.
        return getChildAt(1).getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        getChildAt(1).setVisibility(VISIBLE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerOpened(getChildAt(1));
        }
    }

    public void closeDrawer(int gravity) {
        getChildAt(1).setVisibility(GONE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerClosed(getChildAt(1));
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }
}
