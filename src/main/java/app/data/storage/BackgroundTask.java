/*
 * An abstract Runnable whose subclasses supply run. AesCipher's constructor accepts one but does
 * not keep it.
 */
package app.data.storage;

public abstract class BackgroundTask implements Runnable {

    public abstract void run();
}
