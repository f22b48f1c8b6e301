/*
 * Starts social radio from the profile screen: it stops at once if no SocialRadio instance exists,
 * otherwise shows a loading dialog and starts the radio with the metadata and ids.
 */
package app.settings

import app.lanranex.ActivityNavigator
import app.radio.startSocialRadio
import app.ui.dialog.LoadingDialogHelper
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.radio.SocialRadio

class SocialRadioStarter(private val activity: MyProfileActivity) :
        Function2<List<Int>, List<TrackMetaData>, Unit> {
    public override fun invoke(p1: List<Int>, p2: List<TrackMetaData>) {
        if (SocialRadio.instance == null) return
        LoadingDialogHelper.show(activity, false)
        // Ids become decimal strings, for example [12, 7] becomes ["12", "7"].
        SocialRadio.instance?.startSocialRadio(activity, p2, p1.map {
            it.toString()
        }, null, ActivityNavigator(activity, 2), AdAsset(activity, 1));
    }
}
