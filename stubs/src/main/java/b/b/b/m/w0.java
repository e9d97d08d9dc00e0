// Stands in for the cloud instance-id result: the install token.
package b.b.b.m;

public class w0 implements a_2 {
    public final String a;

    public w0(String token) {
        a = token;
    }
}
