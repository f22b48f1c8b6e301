/*
 * Declares a single no-argument method b for implementers.
 */
package io.realm;

public interface A_2 {
    void b();
}
