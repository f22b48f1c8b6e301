package app.search.results

import android.content.DialogInterface
import app.ui.dialog.LoadingDialogHelper
import com.galraro.R
import com.galraro.presentation.playlist.view.PlaylistActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The playlist screen's confirmation while a live session plays: its button hands the playlist to the
 * social radio; the radio has no session to take it, so the wait ends and the screen asks to try again.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistToRadioTest {

    @Test
    fun aQueueTheRadioRefusesEndsTheWaitWithTryAgain() {
        val activity = Robolectric.buildActivity(PlaylistActivity::class.java).get()

        MultiActionLambda(activity, activity, arrayListOf(), null, 4).onClick(null, DialogInterface.BUTTON_POSITIVE)

        assertNull(LoadingDialogHelper.loadingDialog)
        assertEquals(activity.getString(R.string.global_tap_to_try_again), ShadowToast.getTextOfLatestToast())
    }
}
