// Stands in for the auto image slider view: shows one page of its adapter at a time and,
// once started, moves to the next page on a timer.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.e.a.a_2;
import b.e.a.g_2;
import b.e.a.h_2;

public class SliderView extends FrameLayout {
    private static final long PAGE_MILLIS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            position++;
            show();
            handler.postDelayed(this, PAGE_MILLIS);
        }
    };
    private h_2 adapter;
    private int position;
    private a_2 indicatorAnimation;
    private g_2 transformAnimation;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(h_2 adapter) {
        this.adapter = adapter;
        adapter.observer = this::show;
        position = 0;
        show();
    }

    private void show() {
        removeAllViews();
        int count = adapter.a();
        if (count == 0) {
            return;
        }
        position %= count;
        h_2.b_2 holder = adapter.a(this);
        adapter.a(holder, position);
        addView(holder.itemView);
    }

    /** Starts cycling the pages. */
    public void c() {
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, PAGE_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(nextPage);
    }

    public void setIndicatorAnimation(a_2 animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(g_2 animation) {
        transformAnimation = animation;
    }
}
