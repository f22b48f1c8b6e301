package com.galraro.data.user

import android.view.View
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import app.product.ProductRepository

class SwitchCallback(
        val kind: Int
) : io.reactivex.rxjava3.functions.Function, com.google.android.datatransport.TransportScheduleCallback, g0.p_2, h5.w_2, com.google.firebase.components.ComponentFactory {

    constructor(realmRepository: ProductRepository, kind: Int) : this(kind)

    override fun apply(e: Exception) {

    }

    override fun create(u: Ba.U_2): Any {
        return FirebaseInstallationsRegistrar.a(u)
    }

    override fun h(view: View, insets: g0.o0_2): g0.o0_2 {
        return g0.o0_2.b
    }

    /**
     * Kind 0 gives the current wall-clock time in ms. Any other kind gives a new empty list. The
     * argument is ignored either way.
     */
    override fun apply(throwable: Any): Any {
        return when (kind) {
            0 -> System.currentTimeMillis()

            else -> arrayListOf<Any>()
        }
    }

}
