// Stands in for the cloud messaging topics; with no push service here, a subscription has
// nowhere to go.
package b.b.b.q;

public class a_2 {
    public static a_2 a() {
        return new a_2();
    }

    public void a(String topic) {
    }
}
