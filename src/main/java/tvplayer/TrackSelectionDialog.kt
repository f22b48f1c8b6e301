package tvplayer

import androidx.appcompat.app.AppCompatDialog
import com.galraro.presentation.tv.player.view.TvPlayerActivity

/** The TV player's track choice, over its screen. */
class TrackSelectionDialog(activity: TvPlayerActivity) : AppCompatDialog(activity)
