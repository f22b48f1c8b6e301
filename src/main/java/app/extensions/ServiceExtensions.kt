package app.extensions

import android.content.Context
import android.content.ServiceConnection
import app.notification2.ViewUtils
import kotlin.reflect.KClass

/** Binds [service] (created if needed) to [connection], which gets the binder once connected. */
fun Context.withService(service: KClass<*>, connection: ServiceConnection): Boolean =
    ViewUtils.bindService(this, service, connection)
