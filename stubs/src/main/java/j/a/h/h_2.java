// Stands in for the HTML library's document and element: a jsoup element.
package j.a.h;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;

public class h_2 {
    private final Element element;

    public h_2(Element element) {
        this.element = element;
    }

    /** The elements with the given class. */
    public List<h_2> f(String className) {
        List<h_2> list = new ArrayList<>();
        for (Element e : element.getElementsByClass(className)) {
            list.add(new h_2(e));
        }
        return list;
    }

    /** The element's text. */
    public String v() {
        return element.text();
    }
}
