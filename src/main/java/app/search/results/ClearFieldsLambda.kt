/*
 * Handles a touch on the advanced search screen. Each call builds a fresh instance for the given
 * continuation and runs it at once. The run drops focus from the song, artist and thematic fields
 * and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.search.results

import android.view.MotionEvent
import android.view.View
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import kotlin.coroutines.Continuation
import Gb.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import extensions.dropFocus as clearInputFocus

class ClearFieldsLambda(val activity: AdvancedSongSearchActivity, c: Continuation<Any?>?) : SuspendLambda(4, c), Function4<CoroutineScope, View, MotionEvent, Continuation<Any?>, Any?> {

    /**
     * The scope, view and motion event are ignored. Only the activity carries over to the new
     * instance.
     */
    override fun invoke(p1: CoroutineScope, p2: View, p3: MotionEvent, p4: Continuation<Any?>): Any? =
        ClearFieldsLambda(activity, p4).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Any?): Any? {
        activity.binding.etSong.clearInputFocus()
        activity.binding.etArtist.clearInputFocus()
        activity.binding.etThematic.clearInputFocus()
        return Unit
    }
}
