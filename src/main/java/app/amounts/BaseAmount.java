/*
 * Empty abstract subclass of base.AbstractBase that adds no members.
 */
package app.amounts;

public abstract class BaseAmount extends base.AbstractBase {
}
