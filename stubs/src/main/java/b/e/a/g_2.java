// Stands in for the image slider's page transform animations (the one used).
package b.e.a;

public enum g_2 {
    SIMPLETRANSFORMATION
}
