// Stands in for the image slider's indicator animations (the one used).
package b.e.a;

public enum a_2 {
    WORM
}
