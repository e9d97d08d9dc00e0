// Stands in for the auto image slider view: shows one page of its adapter at a time and,
// once started, moves to the next page on a timer.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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
    private SliderViewAdapter adapter;
    private int position;
    private IndicatorAnimations indicatorAnimation;
    private SliderAnimations transformAnimation;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        adapter.observer = this::show;
        position = 0;
        show();
    }

    private void show() {
        removeAllViews();
        int count = adapter.getCount();
        if (count == 0) {
            return;
        }
        position %= count;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, PAGE_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(nextPage);
    }

    /**
     * Only stored here; the library's SliderView uses it to animate its page indicator, and this
     * stub draws no indicator.
     */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
        indicatorAnimation = animation;
    }

    /**
     * Only stored here; the library sets it as the page transformer, and this stub swaps pages
     * without animation.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }
}
