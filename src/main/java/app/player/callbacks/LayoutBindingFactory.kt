/*
 * Does one of two jobs, chosen by caseIndex: case 0 places a fixed string resource above the
 * preferred-transition seek bar, and any other case inflates the player-settings layout and builds
 * its ActivityPlayerSettingBinding by hand. The binding path looks up each child view by id and
 * casts it to its expected widget class. It gives up at the first null and reports that id by
 * resource name in a NullPointerException. Only a complete set of views yields a binding, and the
 * toolbar header is wrapped in its own nested binding. Both cases return through Function0<Any>,
 * as Unit or as the binding.
 */
package app.player.callbacks

import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.binding.ActivityPlayerSettingBinding
import app.binding.ToolbarHeaderBinding
import androidx.viewbinding.ViewBindings
import com.galraro.presentation.player.view.PlayerSettingActivity

class LayoutBindingFactory(
    val activity: PlayerSettingActivity,
    val caseIndex: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        // caseIndex 0 selects the label case; every other value, negative ones included, selects
        // the binding case.
        when (caseIndex) {
            0 -> {
                // Unlike the crossfade and volume labels, this label carries no numeric value,
                // only the resource text.
                val string = activity.getString(2131951776)
                PlayerSettingActivity.placeLabelAboveThumb(
                    activity.binding.seekBarPreferredTransitionDuration,
                    activity.binding.tvPreferredTransitionDurationDuration,
                    string.toString()
                )
                // Case 0 yields Unit, so callers must tell its result apart from the binding
                // returned by the other case.
                return Unit
            }
            else -> {
                // The layout is inflated with no parent and without attaching, so its root comes
                // back detached and is later cast to CoordinatorLayout.
                val contentView = activity.layoutInflater.inflate(2131558467, null, false)

                // nResName holds the id being looked up, so a missing view can be reported by name
                var nResName = 2131362995
                // run is inline, so return@run leaves only this block and falls through to the
                // throw below, while the plain return at the end leaves invoke itself with the
                // binding.
                run {
                    // Each id is written to nResName just before its lookup, so whichever lookup
                    // is the first to return null, nResName still names that view.
                    nResName = 2131362995
                    // A view found with a different class fails the as cast with
                    // ClassCastException instead of taking the missing-view path; only an absent
                    // id yields null.
                    val optionRow1 = ViewBindings.findChildViewById(contentView, 2131362995) as LinearLayout? ?: return@run
                    nResName = 2131363002
                    val optionRow2 = ViewBindings.findChildViewById(contentView, 2131363002) as LinearLayout? ?: return@run
                    nResName = 2131363018
                    // Lookups whose result is not kept still count: a null here abandons the
                    // binding exactly as it does for views passed to the constructor.
                    ViewBindings.findChildViewById(contentView, 2131363018) as LinearLayout? ?: return@run
                    nResName = 2131363019
                    ViewBindings.findChildViewById(contentView, 2131363019) as LinearLayout? ?: return@run
                    nResName = 2131363020
                    ViewBindings.findChildViewById(contentView, 2131363020) as LinearLayout? ?: return@run
                    nResName = 2131363021
                    ViewBindings.findChildViewById(contentView, 2131363021) as LinearLayout? ?: return@run
                    nResName = 2131363024
                    ViewBindings.findChildViewById(contentView, 2131363024) as LinearLayout? ?: return@run
                    nResName = 2131363025
                    ViewBindings.findChildViewById(contentView, 2131363025) as LinearLayout? ?: return@run
                    nResName = 2131363026
                    ViewBindings.findChildViewById(contentView, 2131363026) as LinearLayout? ?: return@run
                    nResName = 2131363028
                    ViewBindings.findChildViewById(contentView, 2131363028) as LinearLayout? ?: return@run
                    nResName = 2131363034
                    ViewBindings.findChildViewById(contentView, 2131363034) as LinearLayout? ?: return@run
                    nResName = 2131363035
                    ViewBindings.findChildViewById(contentView, 2131363035) as LinearLayout? ?: return@run
                    nResName = 2131363075
                    // Kept rows are numbered in lookup order, which is also the order in which
                    // they are handed to the binding constructor.
                    val optionRow3 = ViewBindings.findChildViewById(contentView, 2131363075) as LinearLayout? ?: return@run
                    nResName = 2131363084
                    val optionRow4 = ViewBindings.findChildViewById(contentView, 2131363084) as LinearLayout? ?: return@run
                    nResName = 2131363085
                    ViewBindings.findChildViewById(contentView, 2131363085) as LinearLayout? ?: return@run
                    nResName = 2131363086
                    ViewBindings.findChildViewById(contentView, 2131363086) as LinearLayout? ?: return@run
                    nResName = 2131363087
                    ViewBindings.findChildViewById(contentView, 2131363087) as LinearLayout? ?: return@run
                    nResName = 2131363088
                    ViewBindings.findChildViewById(contentView, 2131363088) as LinearLayout? ?: return@run
                    nResName = 2131363094
                    ViewBindings.findChildViewById(contentView, 2131363094) as LinearLayout? ?: return@run
                    nResName = 2131363095
                    val optionRow5 = ViewBindings.findChildViewById(contentView, 2131363095) as LinearLayout? ?: return@run
                    nResName = 2131363098
                    ViewBindings.findChildViewById(contentView, 2131363098) as LinearLayout? ?: return@run
                    nResName = 2131363107
                    ViewBindings.findChildViewById(contentView, 2131363107) as LinearLayout? ?: return@run
                    nResName = 2131363111
                    val optionRow6 = ViewBindings.findChildViewById(contentView, 2131363111) as LinearLayout? ?: return@run
                    nResName = 2131363113
                    val optionRow7 = ViewBindings.findChildViewById(contentView, 2131363113) as LinearLayout? ?: return@run
                    nResName = 2131363117
                    ViewBindings.findChildViewById(contentView, 2131363117) as LinearLayout? ?: return@run
                    nResName = 2131363121
                    val optionRow8 = ViewBindings.findChildViewById(contentView, 2131363121) as LinearLayout? ?: return@run
                    nResName = 2131363122
                    val optionRow9 = ViewBindings.findChildViewById(contentView, 2131363122) as LinearLayout? ?: return@run
                    nResName = 2131363123
                    val optionRow10 = ViewBindings.findChildViewById(contentView, 2131363123) as LinearLayout? ?: return@run
                    nResName = 2131363124
                    val optionRow11 = ViewBindings.findChildViewById(contentView, 2131363124) as LinearLayout? ?: return@run
                    nResName = 2131363127
                    val optionRow12 = ViewBindings.findChildViewById(contentView, 2131363127) as LinearLayout? ?: return@run
                    nResName = 2131363128
                    val optionRow13 = ViewBindings.findChildViewById(contentView, 2131363128) as LinearLayout? ?: return@run
                    nResName = 2131363130
                    val optionRow14 = ViewBindings.findChildViewById(contentView, 2131363130) as LinearLayout? ?: return@run
                    nResName = 2131363132
                    val optionRow15 = ViewBindings.findChildViewById(contentView, 2131363132) as LinearLayout? ?: return@run
                    nResName = 2131363137
                    val optionRow16 = ViewBindings.findChildViewById(contentView, 2131363137) as LinearLayout? ?: return@run
                    nResName = 2131363141
                    val optionRow17 = ViewBindings.findChildViewById(contentView, 2131363141) as LinearLayout? ?: return@run
                    nResName = 2131363167
                    ViewBindings.findChildViewById(contentView, 2131363167) as LinearLayout? ?: return@run
                    nResName = 2131363316
                    // Views other than LinearLayout follow the same pattern, each cast to its own
                    // widget class: a scroll view, three seek bars, nine switches and several text
                    // views.
                    val scrollView = ViewBindings.findChildViewById(contentView, 2131363316) as NestedScrollView? ?: return@run
                    nResName = 2131363668
                    val seekBarCrossfade = ViewBindings.findChildViewById(contentView, 2131363668) as SeekBar? ?: return@run
                    nResName = 2131363669
                    val seekBarPreferredTransitionDuration =
                        ViewBindings.findChildViewById(contentView, 2131363669) as SeekBar? ?: return@run
                    nResName = 2131363670
                    val seekBarVolumeLimit = ViewBindings.findChildViewById(contentView, 2131363670) as SeekBar? ?: return@run
                    nResName = 2131363831
                    // Switches are cast to the AppCompat SwitchCompat class, so the layout must
                    // declare that class or a subclass of it for the cast to pass.
                    val optionSwitch1 = ViewBindings.findChildViewById(contentView, 2131363831) as SwitchCompat? ?: return@run
                    nResName = 2131363832
                    val optionSwitch2 = ViewBindings.findChildViewById(contentView, 2131363832) as SwitchCompat? ?: return@run
                    nResName = 2131363833
                    val optionSwitch3 = ViewBindings.findChildViewById(contentView, 2131363833) as SwitchCompat? ?: return@run
                    nResName = 2131363837
                    val optionSwitch4 = ViewBindings.findChildViewById(contentView, 2131363837) as SwitchCompat? ?: return@run
                    nResName = 2131363838
                    val optionSwitch5 = ViewBindings.findChildViewById(contentView, 2131363838) as SwitchCompat? ?: return@run
                    nResName = 2131363839
                    val optionSwitch6 = ViewBindings.findChildViewById(contentView, 2131363839) as SwitchCompat? ?: return@run
                    nResName = 2131363840
                    val optionSwitch7 = ViewBindings.findChildViewById(contentView, 2131363840) as SwitchCompat? ?: return@run
                    nResName = 2131363842
                    val optionSwitch8 = ViewBindings.findChildViewById(contentView, 2131363842) as SwitchCompat? ?: return@run
                    nResName = 2131363843
                    val optionSwitch9 = ViewBindings.findChildViewById(contentView, 2131363843) as SwitchCompat? ?: return@run
                    nResName = 2131363922
                    val label1 = ViewBindings.findChildViewById(contentView, 2131363922) as TextView? ?: return@run
                    nResName = 2131363958
                    // The toolbar is fetched as a plain View with no cast, and
                    // ToolbarHeaderBinding.bind then wraps it, so the outer binding holds a nested
                    // binding instead of the view itself.
                    val toolbarView = ViewBindings.findChildViewById<android.view.View>(contentView, 2131363958) ?: return@run
                    // If bind itself fails, it fails with its own exception, because the throw
                    // below is reached only through return@run.
                    val nViews = ToolbarHeaderBinding.bind(toolbarView)
                    nResName = 2131363990
                    val label2 = ViewBindings.findChildViewById(contentView, 2131363990) as TextView? ?: return@run
                    nResName = 2131363996
                    val tvCrossfadeDuration = ViewBindings.findChildViewById(contentView, 2131363996) as TextView? ?: return@run
                    nResName = 2131364025
                    val label3 = ViewBindings.findChildViewById(contentView, 2131364025) as TextView? ?: return@run
                    nResName = 2131364139
                    val tvPreferredTransitionDurationDuration =
                        ViewBindings.findChildViewById(contentView, 2131364139) as TextView? ?: return@run
                    nResName = 2131364188
                    val tvVolumeLimit = ViewBindings.findChildViewById(contentView, 2131364188) as TextView? ?: return@run
                    nResName = 2131364189
                    ViewBindings.findChildViewById(contentView, 2131364189) as TextView? ?: return@run
                    nResName = 2131364280
                    val label4 = ViewBindings.findChildViewById(contentView, 2131364280) as TextView? ?: return@run
                    // Arguments are positional, so their order must follow the
                    // ActivityPlayerSettingBinding constructor. Adding a required view means
                    // adding its lookup above and its argument in the matching slot. The root cast
                    // throws ClassCastException if the layout's root is not a CoordinatorLayout.
                    return ActivityPlayerSettingBinding(
                        contentView as CoordinatorLayout,
                        optionRow1,
                        optionRow2,
                        optionRow3,
                        optionRow4,
                        optionRow5,
                        optionRow6,
                        optionRow7,
                        optionRow8,
                        optionRow9,
                        optionRow10,
                        optionRow11,
                        optionRow12,
                        optionRow13,
                        optionRow14,
                        optionRow15,
                        optionRow16,
                        optionRow17,
                        scrollView,
                        seekBarCrossfade,
                        seekBarPreferredTransitionDuration,
                        seekBarVolumeLimit,
                        optionSwitch1,
                        optionSwitch2,
                        optionSwitch3,
                        optionSwitch4,
                        optionSwitch5,
                        optionSwitch6,
                        optionSwitch7,
                        optionSwitch8,
                        optionSwitch9,
                        label1,
                        nViews,
                        label2,
                        tvCrossfadeDuration,
                        label3,
                        tvPreferredTransitionDurationDuration,
                        tvVolumeLimit,
                        label4,
                    )
                }

                // This is reached only after some lookup returned null. For example, if the
                // crossfade seek bar is absent, nResName is still 2131363668, and getResourceName
                // turns it into a package:type/name string for the message.
                val missingId = contentView.resources.getResourceName(nResName)
                // A missing view therefore surfaces as a NullPointerException rather than a null
                // result, so any handler around this factory must catch that type.
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        }
    }

}
