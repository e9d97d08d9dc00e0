// Stands in for the cloud service's task-completion listener.
package b.b.a.b.k;

public interface c_2<T> {
    void a(h_2<T> task);
}
