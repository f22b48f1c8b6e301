package io.realm;

import io.realm.internal.core.NativeRealmAny;

/**
 * Represents a stored null value.
 */
public final class u_2 extends F_2 {

    public u_2() {
        super(C_2.NULL);
    }

    public u_2(C_2 type, NativeRealmAny nativeValue) {
        super(type, nativeValue);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final NativeRealmAny a() {
        // Returns a new value on every call, so callers do not share one instance.
        return new NativeRealmAny();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object d(Class clazz) {
        // Returns null whatever class is requested.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // objects of this class don't have any state, so only the class is checked
        return obj != null && u_2.class.equals(obj.getClass());
    }

    @Override
    public final String toString() {
        return "null";
    }
}
