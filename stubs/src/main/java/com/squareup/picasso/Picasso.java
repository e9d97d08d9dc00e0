// Stands in for the Picasso image loader: the shared instance and the load of one URL.
package com.squareup.picasso;

public class Picasso {
    private static final Picasso INSTANCE = new Picasso();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }
}
