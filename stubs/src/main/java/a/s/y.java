// Stands in for the HTML library's entry point (the version check's page fetch);
// hands on to jsoup.
package a.s;

import j.a.f.c_2;

public class y {
    public static c_2 f(String url) {
        return new c_2(url);
    }
}
