/*
 * Holds one BaseRealm and maintains the inherited counters: e stores the realm, sets this thread's
 * count to 0 and increments the global count, while a clears both and decrements, throwing
 * IllegalStateException if the global count drops below zero.
 */
package io.realm;

import support.MiscHelpers;

public final class G_2 extends I_2 {
    public BaseRealm c;

    public G_2() { }

    @Override
    public final boolean d() {
        return (c != null);
    }

    @Override
    public final void e(BaseRealm realm) {
        this.c = realm;
        this.a.set(0);
        this.b.incrementAndGet();
    }

    @Override
    public final void a() {
        String path = c.c.c;
        this.a.set(null);
        this.c = null;

        if (this.b.decrementAndGet() < 0) {
            throw new IllegalStateException(MiscHelpers.concatThree("Global reference counter of Realm", path, " not be negative."));
        }
    }

    @Override
    public final BaseRealm b() {
        return this.c;
    }

    @Override
    public final int c() {
        return this.b.get();
    }

}
