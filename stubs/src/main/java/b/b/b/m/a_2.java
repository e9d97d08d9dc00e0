// Stands in for the cloud instance-id result type.
package b.b.b.m;

public interface a_2 {
}
