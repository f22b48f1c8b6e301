/*
 * One object that implements four callback interfaces; kind only changes what apply returns when
 * it maps a stream error, and the other callbacks act the same for every kind.
 */
package com.galraro.data.user

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentContainer
import com.google.firebase.installations.FirebaseInstallations
import app.product.ProductRepository

class SwitchCallback(
        val kind: Int
) : io.reactivex.rxjava3.functions.Function<Throwable, Any>, com.google.android.datatransport.TransportScheduleCallback, OnApplyWindowInsetsListener, com.google.firebase.components.ComponentFactory<Any> {

    /**
     * The repository is not kept, so only kind matters.
     */
    constructor(realmRepository: ProductRepository, kind: Int) : this(kind)

    /**
     * Scheduling failures reported by the transport library are ignored.
     */
    override fun onSchedule(e: Exception?) {

    }

    // The installations component of the container's app, as the library's registrar makes it.
    override fun create(u: ComponentContainer): Any {
        return FirebaseInstallations.getInstance(u.get(FirebaseApp::class.java))
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Returns consumed insets without applying any of them to the view.
        return WindowInsetsCompat.CONSUMED
    }

    override fun apply(throwable: Throwable): Any {
        // Kind 0 replaces the error with the current time in milliseconds, and any other kind
        // replaces it with an empty list, so the stream goes on instead of failing.
        return when (kind) {
            0 -> System.currentTimeMillis()

            else -> arrayListOf<Any>()
        }
    }

}
