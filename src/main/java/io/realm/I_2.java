/*
 * Base for realm holders: a keeps a per-thread Integer, b a count shared by all threads that
 * starts at 0.
 */
package io.realm;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class I_2 {
    public final ThreadLocal<Integer> a = new ThreadLocal<>();
    public final AtomicInteger b = new AtomicInteger(0);

    public abstract void a();

    public abstract BaseRealm b();

    public abstract int c();

    public abstract boolean d();

    public abstract void e(BaseRealm realm);
}
