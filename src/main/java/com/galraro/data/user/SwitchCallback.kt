package com.galraro.data.user

import android.view.View
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.components.ComponentContainer
import androidx.core.view.WindowInsetsCompat
import app.product.ProductRepository

class SwitchCallback(
        val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, com.google.android.datatransport.TransportScheduleCallback, androidx.core.view.OnApplyWindowInsetsListener, h5.w_2, com.google.firebase.components.ComponentFactory<Any> {

    constructor(realmRepository: ProductRepository, kind: Int) : this(kind)

    override fun onSchedule(e: Exception?) {

    }

    override fun create(u: ComponentContainer): Any {
        return FirebaseInstallationsRegistrar().components.first().factory.create(u)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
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
