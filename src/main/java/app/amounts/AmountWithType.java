/*
 * Interface pairing an int amount with a String type, plus one shared DEFAULT NoOpCallbacks.
 */
package app.amounts;

import app.dispatch3.NoOpCallbacks;

public interface AmountWithType {

    public static final NoOpCallbacks DEFAULT = new NoOpCallbacks(7);


    public abstract int getAmount();

    public abstract String getType();
}
