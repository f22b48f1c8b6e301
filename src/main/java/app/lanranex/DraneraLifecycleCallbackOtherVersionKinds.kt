// DraneraLifecycleCallback's kind 1, moved here verbatim: the factory of the engine's status
// listener, which only the automix engine's start call takes. That call is not in this tree and the
// engine SDK is not served (its stand-in has no engine), so no code here builds this kind. Left out
// of the build.
package app.lanranex

class DraneraLifecycleCallbackOtherVersionKinds(
    private val controller: PlaybackController,
    private val kind: Int
) {
    fun invoke(): Any {
        return when (kind) {
            1 -> DraneraStatusListener(controller)
            else -> Unit
        }
    }
}
