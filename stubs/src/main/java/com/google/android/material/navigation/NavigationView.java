// Stands in for the Material navigation drawer panel: its XML children are its headers,
// followed by a scrolling list of one tappable row per visible item of its menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout rows;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getHeaderView(int i) {
        return getChildAt(i);
    }

    public Menu getMenu() {
        return menu;
    }

    /** Inflates a menu into getMenu() and rebuilds the rows below the headers. */
    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        rows.removeAllViews();
        // Rows are built only here, so later changes to getMenu() items, such as visibility or
        // titles, are not shown, unlike the library.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            });
            rows.addView(row);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing in this stub, unlike the library, which tints the item icons.
     */
    public void setItemIconTintList(ColorStateList tint) {
    }
}
