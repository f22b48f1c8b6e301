/*
 * Handles a dialog button press with a behaviour chosen by the variant passed at construction; the
 * index of the pressed button is not consulted. Variant 1 cancels the dialog and variants 2, 3, 8
 * and 9 leave it untouched. Every other value, including ones above 14 or below 0, dismisses it.
 */
package app.audiobook.ui;

import android.content.DialogInterface;

import com.galraro.presentation.album.view.AlbumActivity;
import com.galraro.presentation.audiobook.view.AudiobookActivity;
import com.galraro.presentation.player.view.ExpandedPlayerContentView;
import com.galraro.presentation.player.view.HPPlayerContentView;
import com.galraro.presentation.playlist.view.PlaylistActivity;
import com.galraro.presentation.podcast.view.PodcastActivity;
import com.galraro.presentation.reward.view.MessageActivity;
import com.galraro.presentation.evrino.view.RewardNativeAdActivity;
import com.galraro.presentation.evrino.view.EvriNoCompleteActivity;

/** Dialog button listener shared by several screens; most variants just dismiss the dialog. */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Fixed for the listener's life, it picks the branch taken in onClick.
     */
    public final int variant;

    public DialogDismissListener(int variant) {
        this.variant = variant;
    }

    private final void onClickIgnored(DialogInterface dialog, int which) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0:
                {
                    int marker = AudiobookActivity.DEFAULT_STATE;
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    int marker = MessageActivity.DEFAULT_OFFSET;
                    // Unlike dismiss, cancel also fires the dialog's cancel listener before the
                    // dialog is dismissed, so only this variant reaches such a listener.
                    dialog.cancel();
                    return;
                }
            case 2:
                {
                    // Variants 2 and 3 return without calling dismiss or cancel.
                    int marker = RewardNativeAdActivity.CLASS_MARKER;
                    return;
                }
            case 3:
                {
                    int marker = EvriNoCompleteActivity.CLASS_MARKER;
                    return;
                }
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                {
                    int marker = 0;
                    dialog.dismiss();
                    return;
                }
            case 8:
                // Variants 8 and 9 break out of the switch and so likewise end without touching
                // the dialog.
                break;
            case 9:
                {
                    int marker = 0;
                    break;
                }
            case 10:
                {
                    boolean flag = ExpandedPlayerContentView.lyricPanelOpenShared;
                    dialog.dismiss();
                    return;
                }
            case 11:
                {
                    boolean flag = HPPlayerContentView.isPlaying;
                    dialog.dismiss();
                    return;
                }
            case 12:
                dialog.dismiss();
                return;
            case 13:
                {
                    int marker = PlaylistActivity.DEFAULT_STATE;
                    dialog.dismiss();
                    return;
                }
            case 14:
                {
                    int marker = PodcastActivity.NONE_VALUE;
                    dialog.dismiss();
                    return;
                }
            // Any value not listed, such as 15 or -1, lands here and dismisses the dialog.
            default:
                {
                    int marker = AlbumActivity.NO_FLAGS;
                    dialog.dismiss();
                    return;
                }
        }
    }
}
