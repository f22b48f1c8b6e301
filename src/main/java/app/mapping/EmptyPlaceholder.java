/*
 * Declares an empty final class with no fields or methods.
 */
package app.mapping;

public final class EmptyPlaceholder {}
