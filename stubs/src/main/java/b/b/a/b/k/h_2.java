// Stands in for the cloud service's task; the stand-in's tasks are complete and successful
// when made.
package b.b.a.b.k;

import android.os.Handler;
import android.os.Looper;

public class h_2<T> {
    private final T result;

    public h_2(T result) {
        this.result = result;
    }

    /** Calls the listener on the main thread. */
    public void a(c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    /** Whether the task succeeded. */
    public boolean d() {
        return true;
    }

    /** The task's exception. */
    public Exception a() {
        return null;
    }

    /** The task's result. */
    public T b() {
        return result;
    }
}
