package videoservice

import android.os.Binder
import com.galraro.service.video.PremiumVideoPlayerServiceImpl

/** What the premium video service hands to the screens that bind it. */
class PremiumVideoBinder(val service: PremiumVideoPlayerServiceImpl) : Binder()
