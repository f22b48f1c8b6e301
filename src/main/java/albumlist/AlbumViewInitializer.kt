/*
 * Supplies setup steps for the album screen as a no-argument function whose caseIndex picks the
 * step. Case 0 asks ViewUtils for the music controls' coordinates and passes a new instance with
 * index 1 as the callback, so case 1 positions the download hint arrow from that rectangle. Cases
 * 2 and 3 adjust the see-more list's fading edge and the see-all label style, while any other
 * index inflates the layout and builds the screen binding. Cases 0 to 3 return Unit, and the
 * default case returns the binding.
 */
package albumlist

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import app.binding.DetailScreenBinding2 as DetailScreenBinding
import app.binding.FiveImageBinding
import app.layout.LayoutUtils
import app.notification2.ViewUtils
import app.resources.ResourceUtils
import androidx.viewbinding.ViewBindings
import com.galraro.presentation.album.view.AlbumActivity

class AlbumViewInitializer(val activity: AlbumActivity, val caseIndex: Int) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            // Places the download hint arrow once the music controls have been laid out
            0 -> {
                ViewUtils.getCoordinates(activity.binding.musicControlContainer, AlbumViewInitializer(activity, 1))
                Unit
            }
            1 -> {
                // The global rect gives the controls' bottom edge in screen coordinates, which is
                // used as the base for the arrow's top margin.
                val rect = ViewUtils.getGlobalRect(activity.binding.musicControlContainer)
                // The arrow is measured with UNSPECIFIED specs so its measuredWidth is known
                // before it has been laid out; the start margin below depends on that width.
                activity.binding.ivSongDownloadHintArrow.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                activity.binding.ivSongDownloadHintArrow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Example: with rect.bottom at 500 px and density 3, topMargin is 500 + 120 =
                    // 620. With a 1080 px screen and a 60 px arrow, marginStart is 1080 - 60 - 90
                    // = 930, so the arrow ends 30 dp short of the screen width.
                    topMargin = rect.bottom + ViewUtils.dpToPx(activity.resources, 40)
                    marginStart =
                        ViewUtils.screenWidth(activity) - activity.binding.ivSongDownloadHintArrow.measuredWidth - ViewUtils.dpToPx(
                            activity.resources,
                            30
                        )
                }
                Unit
            }
            2 -> {
                ViewUtils.animateVisibility(activity.binding.verticalMoreTitle, null, 3)
                // The title container is measured unconstrained so its measuredWidth can size the
                // fading edge below.
                activity.binding.verticalMoreTitleContainer.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                // The fading edge width is the title container's width minus the same dimension
                // that is used as the fade length. For example, a 300 px container and a 48 px
                // dimension give a width of 252 and a fade length of 48.
                LayoutUtils.setFadingEdgeWidth(
                    activity.binding.recyclerViewMore,
                    activity.binding.verticalMoreTitleContainer.measuredWidth - ResourceUtils.getDimen(2131165422, activity)
                )
                activity.binding.recyclerViewMore.setLeftFadingEdgeEnabled(true)
                activity.binding.recyclerViewMore.setFadingEdgeLength(ResourceUtils.getDimen(2131165422, activity))
                Unit
            }
            3 -> {
                ViewUtils.applyStyle(activity.binding.tvSeeAll, activity.config)
                Unit
            }
            // Inflates the album screen and binds all of its required views
            else -> {
                // The layout is inflated without a parent and is not attached. The root is then
                // cast to CoordinatorLayout below, which throws ClassCastException if the layout's
                // root is of another type.
                val rootView = activity.layoutInflater.inflate(2131558431, null, false)

                @Suppress("UNCHECKED_CAST")
                fun <T : View> requireView(id: Int): T {
                    return ViewBindings.findChildViewById(rootView, id) as T?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + rootView.resources.getResourceName(id)
                        )
                }

                // Arguments are positional and must stay in the order of DetailScreenBinding's
                // constructor parameters. The included view is wrapped with FiveImageBinding.bind
                // before it is passed.
                DetailScreenBinding(
                    rootView as CoordinatorLayout,
                    requireView(2131361895),
                    requireView(2131361896),
                    requireView(2131361897),
                    requireView(2131361898),
                    requireView(2131361900),
                    requireView(2131362160),
                    requireView(2131362163),
                    requireView(2131362172),
                    requireView(2131362176),
                    FiveImageBinding.bind(requireView(2131362186)),
                    requireView(2131362636),
                    requireView(2131362717),
                    requireView(2131362774),
                    requireView(2131362778),
                    requireView(2131362786),
                    requireView(2131362824),
                    requireView(2131362837),
                    requireView(2131362842),
                    requireView(2131362847),
                    requireView(2131362903),
                    requireView(2131362909),
                    requireView(2131362928),
                    requireView(2131362929),
                    // The following layout view is required but not kept in the binding
                    requireView<LinearLayout>(2131362931).also { requireView<LinearLayout>(2131362991) },
                    requireView(2131363223),
                    requireView(2131363249),
                    requireView(2131363500),
                    requireView(2131363508),
                    requireView(2131363519),
                    requireView(2131363568),
                    requireView(2131363572),
                    requireView(2131363652),
                    requireView(2131363896),
                    requireView(2131363899),
                    requireView(2131363908),
                    requireView(2131363910),
                    requireView(2131363953),
                    // The following text view is required but not kept in the binding
                    requireView<TextView>(2131364198).also { requireView<TextView>(2131364243) },
                    requireView(2131364320),
                    requireView(2131364321),
                    requireView(2131364371)
                )
            }
        }
    }
}
