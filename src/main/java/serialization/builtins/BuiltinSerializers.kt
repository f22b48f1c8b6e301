package serialization.builtins

import kotlin.jvm.internal.D_2
import lc.G_2
import lc.N_2
import lc.c0_2
import lc.c_2

/**
 * Each call constructs a new c_2.
 */
public fun ArrayListSerializer(elementSerializer: hc.a_2): c_2 {
    return c_2(elementSerializer)
}

/**
 * Order is positional: keySerializer goes to G_2 first, valueSerializer second.
 */
public fun MapSerializer(keySerializer: hc.a_2, valueSerializer: hc.a_2): G_2 {
    return G_2(keySerializer, valueSerializer)
}

// Wraps the serializer only when its descriptor is not already nullable.
public fun hc.a_2.nullable(): hc.a_2 {
    if (descriptor.c()) {
        return this
    }
    return N_2(this)
}

// Only reads the shared instance; nothing is returned.
public fun D_2.serializer() {
    c0_2.a
}
