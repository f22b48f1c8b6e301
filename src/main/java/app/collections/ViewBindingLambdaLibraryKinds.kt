// Library lambdas that R8 merged into ViewBindingLambda; no project code creates these kinds (its callers pass
// 10, 11, 14, 22 and 25). Left out of the build: kind 0 copies Kotlin's array iterator factory, kind 8 builds
// CleverTap's comms configuration from its internal fields.
package app.collections

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import app.dispatch4.MultiHolder
import app.bootstrap.CleverTapUtils
import app.bootstrap.DeviceInfo
import app.http.HttpClient
import app.comms.CleverTapCommsConfig

class ViewBindingLambdaLibraryKinds(
    val target: Any,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
        0 -> kotlin.jvm.internal.E_2.d(target as Array<*>)
        8 -> (target as MultiHolder).let { info -> with(info) {
            // owner, source and extra must hold a Context, a CleverTapInstanceConfig and a
            // DeviceInfo, in that order, or the casts throw.
            val context = info.owner as Context
            val config = info.source as CleverTapInstanceConfig
            val deviceInfo = info.extra as DeviceInfo
            // Both domain values come from scoped storage with null as the fallback, so either may
            // be null.
            CleverTapCommsConfig(
                HttpClient(config.L, config.logger, config.accountId),
                CleverTapUtils.getScopedString(context, config, "comms_dmn", null),
                CleverTapUtils.getScopedString(context, config, "comms_dmn_spiky", null),
                config.b,
                config.d,
                config.e,
                config.f,
                config.accountId,
                config.accountToken,
                deviceInfo.deviceData().deviceId.toString(),
                config.logger,
                config.accountId
            )
        } }
        else -> Unit
        }
    }
}
