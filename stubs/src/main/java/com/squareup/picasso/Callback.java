// Stands in for Picasso's load callback.
package com.squareup.picasso;

/**
 * Has no onError, unlike Picasso's Callback.
 */
public interface Callback {
    void onSuccess();
}
