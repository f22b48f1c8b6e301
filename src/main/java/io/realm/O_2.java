/*
 * Declares an abstract raw Map type with no members of its own.
 */
package io.realm;

import java.util.Map;

public abstract class O_2 implements Map {
}
