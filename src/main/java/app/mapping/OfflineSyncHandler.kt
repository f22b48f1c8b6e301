/*
 * Acts as both an RxJava Function and a Consumer. The apply branch is chosen by kind, while accept
 * logs the user out whatever value it receives.
 */
package app.mapping

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.authentication.model.AuthenticationToken
import app.single.zip.TransformedSingle

class OfflineSyncHandler(
    val parent: OfflineSyncDependencies,
    val kind: Int
) : Function<Any?, Any?>, Consumer<Any?> {

    override fun accept(throwable: Any?) {
        parent.logoutManager.logout()
    }

    override fun apply(any: Any?): Any? {
        when (kind) {
            0 -> {
                val successList = any as List<Long>
                // For kind 0, a non-empty list of ids reads the last sync time and then updates
                // the offline sync settings for this device. An empty list yields a Single of a
                // plain object instead.
                if (successList.isNotEmpty()) {
                    return TransformedSingle(
                        parent.userRepository.lastOfflineSyncTimeMs(),
                        Function { it ->
                            parent.userRepository.updateOfflineSyncSettings(
                                deviceId = parent.deviceRepository.deviceId,
                                successList
                            )
                        },
                        0
                    )
                } else
                    return Single.just(Any())
            }
            // Kind 1 loads the tracks for the given ids in batches.
            1 -> {
                val ids = any as List<Long>
                return parent.trackRepository.getTracksInBatches(ids)

            }
            else -> {
                val token = any as AuthenticationToken
                // Any other kind expects a token; a null userId throws NullPointerException, which
                // fails the chain instead of loading a user.
                val userId = (token.userId
                    ?: throw NullPointerException("failed to get userID"))
                return parent.userRepository.loadUser(
                    userId
                )
            }
        }
    }
}
