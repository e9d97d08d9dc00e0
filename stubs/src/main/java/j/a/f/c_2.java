// Stands in for the HTML library's connection: fetches and parses a page with jsoup.
package j.a.f;

import j.a.h.h_2;

import java.io.IOException;

import org.jsoup.Jsoup;

public class c_2 {
    private final String url;

    public c_2(String url) {
        this.url = url;
    }

    public h_2 a() throws IOException {
        return new h_2(Jsoup.connect(url).get());
    }
}
