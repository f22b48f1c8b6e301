// SwitchedIntentLambda's kind 3 (the dranera start connection's error callback), moved here
// verbatim: it is built only by the dranera start connection, which nothing in this version
// builds (that radio start calls a radio session start, player config and engine of another
// version). Left out of the build.
package app.callbacks

import android.content.Context
import app.dranera.DraneraStartConnection

class SwitchedIntentLambdaOtherVersionKinds(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?) : Any
    {
        when(kind)
        {
            // The lambda is optional here; the service is unbound whether or not it was given.
            3 -> {
                (first as (() -> Unit)?)?.invoke()
                (second as Context).unbindService(third as DraneraStartConnection)
            }
        }
        return Unit
    }
}
