/*
 * Declares a value that reports whether it is initialized and returns it.
 */
package lazy;

public interface Lazy {

    public boolean isInitialized();

    public Object getValue();
}
