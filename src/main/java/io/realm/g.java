/*
 * Wraps a stored value as a NativeRealmAny, with the integer d choosing which wrapper type the
 * value is cast to. Equality compares byte-array contents for code 0 and otherwise defers to the
 * superclass.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;
import java.util.Arrays;

import org.bson.types.Decimal128;

public final class g extends y_2 {
    // Selects the type the stored value is wrapped as.
    public final int d;

    public g(Serializable value, C_2 context, NativeRealmAny nativeRealmAny, int typeToWrapValueInto) {
        super(value, context, nativeRealmAny);
        d = typeToWrapValueInto;
    }

    public g(Object value, C_2 context, int typeToWrapValueInto) {
        super(value, context);
        d = typeToWrapValueInto;
    }

    @Override
    @SuppressWarnings({"ConstantConditions", "CastCanBeRemovedNarrowingVariableType", "RedundantCast"})
    public final NativeRealmAny a() {
        // Class.cast throws ClassCastException if c does not match the chosen type. Codes 0 to 3
        // select byte[], Boolean, Decimal128 and Float, and any other code falls through to
        // String.
        switch (d) {
            case 0:
                return new NativeRealmAny(((byte[]) byte[].class.cast(c)));
            case 1:
                return new NativeRealmAny(((Boolean) Boolean.class.cast(c)));
            case 2:
                return new NativeRealmAny(((Decimal128) Decimal128.class.cast(c)));
            case 3:
                return new NativeRealmAny(((Float) Float.class.cast(c)));
            default:
                return new NativeRealmAny(((String) String.class.cast(c)));
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Arrays need content comparison because array equals compares identity: two wrappers
        // holding separate arrays {1, 2} and {1, 2} are equal here.
        switch (d) {
            case 0:
                if (obj == null || !g.class.equals(obj.getClass())) {
                    return false;
                }

                F_2 that = (F_2) obj;
                byte[] mine = (byte[]) byte[].class.cast(c);
                byte[] theirs = (byte[]) that.d(byte[].class);

                return Arrays.equals(mine, theirs);
            default:
                return super.equals(obj);
        }
    }
}
