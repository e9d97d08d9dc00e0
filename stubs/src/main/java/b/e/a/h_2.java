// Stands in for the image slider's adapter base: page count, holder creation and binding.
package b.e.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class h_2 {
    /** Set by the SliderView showing this adapter; run when the data changes. */
    public Runnable observer;

    /** The number of pages. */
    public abstract int a();

    /** Makes the holder of one page. */
    public abstract b_2 a(ViewGroup parent);

    /** Binds page position into the holder. */
    public abstract void a(b_2 holder, int position);

    /** The data changed. */
    public void b() {
        if (observer != null) {
            observer.run();
        }
    }

    public static class b_2 {
        public final View itemView;

        public b_2(View itemView) {
            this.itemView = itemView;
        }
    }
}
