// Stands in for the Material tab row: its XML children are the tabs; tapping one selects it
// (tab 0 is selected at start) and shows it on a tinted background.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    /** Told b on select, c on unselect, a on a tap of the selected tab. */
    public interface c_2 {
        void a(g_2 tab);

        void b(g_2 tab);

        void c(g_2 tab);
    }

    public static class g_2 {
        /** The tab's position. */
        public final int d;

        g_2(int position) {
            d = position;
        }
    }

    private final ArrayList<c_2> listeners = new ArrayList<>();
    private int selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            int position = i;
            getChildAt(i).setOnClickListener(v -> select(position));
        }
        show();
    }

    /** Marks the selected tab: its selected state and a light blue background under the dark text. */
    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
            getChildAt(i).setBackgroundColor(i == selected ? Color.rgb(187, 222, 251) : Color.TRANSPARENT);
        }
    }

    private void select(int position) {
        for (c_2 listener : listeners) {
            if (position == selected) {
                listener.a(new g_2(position));
            } else {
                listener.c(new g_2(selected));
                listener.b(new g_2(position));
            }
        }
        selected = position;
        show();
    }

    public void a(c_2 listener) {
        listeners.add(listener);
    }
}
