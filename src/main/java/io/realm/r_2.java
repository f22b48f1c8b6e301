/*
 * Wraps a value c with a kind code d that selects which NativeRealmAny constructor a() uses: 0 for
 * Number, 1 for Date, 2 for Double, 3 for ObjectId, and any other code for UUID.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import org.bson.types.ObjectId;

public final class r_2 extends y_2 {
    public final int d;

    public r_2(Object obj, C_2 context) {
        super(obj, context);
        // The two-argument form always sets kind 0, the Number kind.
        d = 0;
    }

    @Override
    public final NativeRealmAny a() {
        switch (this.d) {
            case 0: {
                // Class.cast throws ClassCastException when c does not match the type its kind
                // demands. Kind 2 accepts only a Double, not any Number.
                return new NativeRealmAny((Number) Number.class.cast(c));
            }
            case 1: {
                return new NativeRealmAny((Date) Date.class.cast(c));
            }
            case 2: {
                return new NativeRealmAny((Double) Double.class.cast(c));
            }
            case 3: {
                return new NativeRealmAny((ObjectId) ObjectId.class.cast(c));
            }
            default: {
                return new NativeRealmAny((UUID) UUID.class.cast(c));
            }
        }
    }

    public r_2(Serializable value, C_2 context, NativeRealmAny nativeRealmAny, int kind) {
        super(value, context, nativeRealmAny);
        this.d = kind;
    }

    @Override
    public boolean equals(Object obj) {
        switch (d) {
            case 0: {
                if (obj == null) {
                    return false;
                }
                // Only another r_2 whose c is a Number can match. A null argument, a subclass or a
                // non-numeric value gives false.
                if (r_2.class.equals(obj.getClass()) && ((r_2) obj).c instanceof Number) {
                    // numbers compare by their long value
                    F_2 that = (F_2) obj;
                    // longValue drops any fraction on this side, so a stored 3.9 is compared as 3.
                    return ((Number) Number.class.cast(this.c)).longValue() == ((Number) that.d(Number.class)).longValue();
                } else {
                    return false;
                }
            }
            default: {
                // Every kind other than 0 is compared by the superclass.
                return super.equals(obj);
            }
        }
    }
}
