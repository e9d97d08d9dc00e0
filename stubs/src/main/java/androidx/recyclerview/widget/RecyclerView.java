// Stands in for the AndroidX RecyclerView: makes and binds a view for every item of its
// adapter, in rows of the grid's span count (no recycling, no scrolling of its own).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Makes and binds every item's view again. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.setAdapter(this);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Each row is a horizontal LinearLayout holding up to spanCount item views of equal width. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        adapter.recyclerView = this;
        removeAllViews();
        // Without a GridLayoutManager each item gets its own row, unlike the library, which lays
        // out nothing while no layout manager is set.
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is always 0, unlike the library, which asks the adapter's
            // getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // The adapters inflate their rows with this view as parent, so the params are ours.
            LayoutParams params = (LayoutParams) holder.itemView.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            row.addView(holder.itemView, params);
        }
    }
}
