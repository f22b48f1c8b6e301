/*
 * A U_2 subclass whose c() returns m_2.class.
 */
package io.realm;

public final class j extends U_2 {
    public j(T_2 source) {
        super(source);
    }

    @Override
    public final Class c() {
        return m_2.class;
    }
}
