// Stands in for the Material tab row: its XML children are the tabs; tapping one selects it
// (tab 0 is selected at start) and shows it on a tinted background.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final int position;

        Tab(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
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
        for (OnTabSelectedListener listener : listeners) {
            if (position == selected) {
                // A new Tab is made for each call, so the same position gives different objects,
                // unlike the library, which keeps one Tab per position.
                listener.onTabReselected(new Tab(position));
            } else {
                listener.onTabUnselected(new Tab(selected));
                listener.onTabSelected(new Tab(position));
            }
        }
        selected = position;
        show();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }
}
