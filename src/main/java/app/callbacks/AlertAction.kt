/*
 * Fills in a confirmation dialog, or in one case recolours the player waveform, depending on an
 * integer case id fixed at construction. Callers create an AlertAction with three untyped
 * references and a case id, then invoke it with the value to act on, usually an androidx
 * AlertDialog.Builder. Every dialog branch sets the same title, positive-button and
 * negative-button resource ids. Only the positive-button listener, the types it is built from, and
 * the integer given to DialogActionListener differ. Nothing is stored between calls, so each
 * invocation builds fresh listeners.
 */
package app.callbacks

import android.content.Context
import android.graphics.Bitmap
import app.home2.LibraryView
import app.home2.RecentProductView
import app.productpicker.BottomSheetProductPicker
import app.productpicker.RadioDialogClickListener
import com.galraro.data.live.model.LiveShow
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.data.product.model.Product
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition
import kotlin.jvm.internal.Ref

/**
 * A one-argument callback. The value o supplied at invocation is cast to androidx.appcompat.app.AlertDialog.Builder in every case except
 * 7, which expects a Bitmap. owner, host and payload are cast per caseId, so a mismatch fails only
 * when invoked.
 */
class AlertAction(
    private val owner: Any?,
    private val host: Any?,
    private val payload: Any?,
    private val caseId: Int
) : (Any?) -> Any? {

    /**
     * Dispatches on caseId and returns Unit in every branch, so callers use it only for its side
     * effects on o or on the player view.
     */
    override fun invoke(o: Any?): Any? {
        // Any id outside 0 to 8, negative ones included, falls to the last branch, which builds
        // the Track dialog for ProductListActivity.
        when (caseId) {

            0 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                // The listener is built now and captures the context, artist overview and station,
                // but it acts only when the positive button is pressed. Its trailing 0 selects
                // that listener's own branch and is unrelated to this caseId.
                builder.setPositiveButton(
                    2131951980,
                    SocialRadioClickListener(
                        owner as Context,
                        host as ArtistOverviewView,
                        payload as Station,
                        0
                    )
                )
                // The negative listener receives only an integer, and each dialog branch passes a
                // different one: 0, 2, 8, 11, 15, 16, 18, 26 or 28.
                builder.setNegativeButton(2131951978, DialogActionListener(0))
            }

            1 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                builder.setPositiveButton(
                    2131951980,
                    SocialRadioClickListener(
                        owner as Context,
                        host as ArtistOverviewView,
                        payload as Track,
                        1
                    )
                )
                builder.setNegativeButton(2131951978, DialogActionListener(2))
            }

            2 -> {
                val builder1 = o as androidx.appcompat.app.AlertDialog.Builder
                builder1.setTitle(2131951782)
                // Only this branch sends the positive action to RadioDialogClickListener. Because
                // of erasure, only the List part of the List<Product> cast is checked at runtime.
                builder1.setPositiveButton(
                    2131951980,
                    RadioDialogClickListener(owner as Context, host as BottomSheetProductPicker, payload as List<Product>,1)
                )
                builder1.setNegativeButton(2131951978, DialogActionListener(8))
            }

            3 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                builder.setPositiveButton(
                    2131951980,
                    SocialRadioClickListener(
                        owner as Context,
                        host as ContentView,
                        payload as LiveShow,
                        5
                    )
                )
                builder.setNegativeButton(2131951978, DialogActionListener(11))
            }

            4 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                // Cases 4 to 6 differ only in host and payload: HomeView with a Station,
                // LibraryView with a Track, and RecentProductView with a Track. They map to
                // listener cases 6, 7 and 8.
                builder.setPositiveButton(
                    2131951980,
                    SocialRadioClickListener(
                        owner as Context,
                        host as HomeView,
                        payload as Station,
                        6
                    )
                )
                builder.setNegativeButton(2131951978, DialogActionListener(15))
            }

            5 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                builder.setPositiveButton(
                    2131951980,
                    SocialRadioClickListener(
                        owner as Context,
                        host as LibraryView,
                        payload as Track,
                        7
                    )
                )
                builder.setNegativeButton(2131951978, DialogActionListener(16))
            }

            6 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                builder.setPositiveButton(
                    2131951980,
                    SocialRadioClickListener(
                        owner as Context,
                        host as RecentProductView,
                        payload as Track,
                        8
                    )
                )
                builder.setNegativeButton(2131951978, DialogActionListener(18))
            }

            // tints the waveform with a colour taken from the artwork
            7 -> {
                // generate() runs the palette analysis synchronously on the calling thread. If the
                // bitmap has no dark vibrant swatch, getColorForTarget returns the fallback colour
                // read through the player view's context.
                val color = androidx.palette.graphics.Palette.Builder(o as Bitmap).generate().getColorForTarget(
                    androidx.palette.graphics.Target.DARK_VIBRANT,
                    androidx.core.content.ContextCompat.getColor((owner as ExpandedPlayerContentView).context, 2131100698)
                )
                // The IntRef element is read at invocation, not at construction, so the animation
                // gets whatever value the shared reference holds when the bitmap arrives.
                ExpandedPlayerContentView.doSecondaryWaveAnimation(
                    owner as ExpandedPlayerContentView,
                    host as DraneraWaveformDataAndTransition,
                    (payload as Ref.IntRef).element,
                    color
                )
            }

            8 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                // Owner and host must both be a ProductListActivity here. Case 8 takes a LiveShow
                // and the fallback branch takes a Track.
                builder.setPositiveButton(
                    2131951980,
                    SocialRadioClickListener(
                        owner as ProductListActivity,
                        host as ProductListActivity,
                        payload as LiveShow,
                        9
                    )
                )
                builder.setNegativeButton(2131951978, DialogActionListener(26))
            }

            else -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                builder.setPositiveButton(
                            2131951980,
                            SocialRadioClickListener(
                        owner as ProductListActivity,
                        host as ProductListActivity,
                        payload as Track,
                        10
                    )
                )
                builder.setNegativeButton(2131951978, DialogActionListener(28))
            }
        }
        return Unit
    }
}
