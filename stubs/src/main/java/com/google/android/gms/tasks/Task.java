// Stands in for the cloud service's task; the stand-in's tasks are complete and successful
// when made.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /** Calls the listener on the main thread. */
    public void addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }

    public boolean isSuccessful() {
        // Always true here, unlike a library task, which fails when its work fails.
        return true;
    }

    public Exception getException() {
        return null;
    }

    public T getResult() {
        return result;
    }
}
