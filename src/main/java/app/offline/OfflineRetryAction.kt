package app.offline

import android.view.View
import kotlinx.coroutines.CoroutineScope
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

/**
 * The downloads screen's offline bar while offline mode is on and there is no connection: a tap
 * checks again, and the screen's offline state follows what it finds. Built as its lambda was, with
 * its arity, the coroutine's completion (which a click's run does not use) and its kind.
 */
class OfflineRetryAction(val arity: Int, completion: kotlin.coroutines.Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope, view: View) {
        (view.context as MyDownloadsActivity).presenter.updateOfflineState()
    }
}
