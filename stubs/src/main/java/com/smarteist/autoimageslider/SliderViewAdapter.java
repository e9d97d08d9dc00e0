// Stands in for the image slider's adapter base: page count, holder creation and binding.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Not generic, unlike the library's SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder>.
 */
public abstract class SliderViewAdapter {
    /** Set by the SliderView showing this adapter; run when the data changes. */
    public Runnable observer;

    public abstract int getCount();

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
