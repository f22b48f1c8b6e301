// DialogClickHandler's action 13, moved here verbatim: it opens the player settings through
// another version's intent configurer, which this version lacks, and no code here constructs this
// action. Action 16 likewise: only the downloads alert of a callbacks class that nothing here
// builds constructs it, and it calls a delete-audiobooks step this version's downloads presenter
// lacks.
package app.callbacks

import android.content.Context
import android.content.DialogInterface
import app.notification2.openActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import app.navigation.IntentConfigurer
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

class DialogClickHandlerOtherVersionKinds(private val target: Any, private val action: Int): DialogInterface.OnClickListener {

   override fun onClick(dialog: DialogInterface?, which: Int) {
      when (action) {
         13 -> {
            (target as Context).openActivity(PlayerSettingActivity::class, false, IntentConfigurer(11))
         }
         16 -> {
            (target as MyDownloadsActivity).presenter.deleteAudioBooks(true)
         }
      }
   }
}
