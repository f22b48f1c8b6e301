/*
 * Dispatches on an integer kind to one of several window-inset reactions, called through an
 * untyped three-argument function interface so one class can serve many call sites. Most kinds
 * take a View, a WindowInsetsCompat and an InitialPadding, and set the view's bottom padding to
 * ViewUtils.bottomInset plus the recorded initial bottom padding, keeping the other three sides as
 * they currently are. Kinds 4, 9, 10 and 11 take an InitialMargin instead and write the same sum
 * into the bottom margin of the view's MarginLayoutParams. Kind 24 only casts a ContentLanguage, a
 * Boolean and an Int, and every call returns Unit.
 */
package app.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import app.notification2.InitialMargin
import app.notification2.InitialPadding
import app.notification2.ViewUtils
import com.galraro.data.user.model.ContentLanguage

/**
 * The kind is fixed at construction and selects the branch on every invoke. Because the base is
 * the recorded initial value rather than the current padding or margin, repeated inset dispatches
 * do not pile up. For example, with an initial bottom of 16 and an inset of 48 the bottom becomes
 * 64, and a later dispatch with an inset of 0 brings it back to 16, not 64.
 */
class InsetsApplier(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * All three arguments arrive as Any? and are cast inside the chosen branch. A null or wrongly
     * typed argument for that kind throws at the cast, before any padding or margin changes.
     */
    override fun invoke(v: Any?, i: Any?, pi: Any?): Any? {
        when (kind) {
            // Reads the current left, top and right padding and passes them back unchanged, so
            // only the bottom edge moves.
            0 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            // This branch matches kind 0 exactly. Editing one padding branch does not change the
            // others, so any change meant for every padding kind has to be repeated in each of
            // them.
            1 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            2 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            3 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            // Margin variant: the inset plus the initial bottom margin pushes the whole view up
            // instead of growing its inner padding.
            4 -> {
                // The cast needs a parent whose layout params support margins. Otherwise it throws
                // ClassCastException, and a view with no layout params yet fails the cast as well.
                val params = (v as android.view.View).layoutParams as android.view.ViewGroup.MarginLayoutParams
                // Only the bottom margin is written, so the left, top and right margins keep
                // whatever the params already hold.
                params.bottomMargin =
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialMargin).bottom
                // Setting the params back through the setter makes the view request a new layout.
                // Changing the field alone would not schedule one, so the new margin might not
                // show until some other layout pass.
                v.layoutParams = params
            }

            // Same padding rule as kind 0, with View written as its imported short name.
            5 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            6 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            7 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            8 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            // Kinds 9, 10 and 11 repeat the margin rule of kind 4 unchanged.
            9 -> {
                // Same margin-capable parent requirement as kind 4.
                val params = (v as View).layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialMargin).bottom
                // Reassigned for the same relayout reason as in kind 4.
                v.layoutParams = params
            }

            // Same margin update as kind 9.
            10 -> {
                val params = (v as View).layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialMargin).bottom
                v.layoutParams = params
            }

            // Last of the margin kinds. Every higher kind except 24 goes back to bottom padding.
            11 -> {
                val params = (v as View).layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialMargin).bottom
                // As in the other margin kinds, reassigning the params is what schedules the
                // layout pass.
                v.layoutParams = params
            }

            // Kinds 12 through 23 all use the bottom-padding rule.
            12 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            13 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            14 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            15 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            16 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            17 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            18 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            19 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            // If the inset reported for the bottom is 0, the bottom padding simply returns to its
            // initial value.
            20 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            21 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            22 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            23 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            // This is the only kind whose arguments are not a View, insets and an initial value,
            // so it must never be attached to an insets listener.
            24 -> {
                // Language selection callback that ignores its arguments
                v as ContentLanguage
                // The casts still check types at runtime, so a caller that passes anything other
                // than a Boolean here fails even though the value is never used.
                i as Boolean
                // An Int is required in the third slot, and a boxed null would throw here.
                pi as Int
            }

            // Kinds 25 through 28 go back to the bottom-padding rule.
            25 -> {
                ((v as android.view.View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            26 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            27 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            // Kind 28 and any kind without its own branch, including negative values, get this
            // same bottom-padding behaviour through the else branch, so an unexpected kind never
            // does nothing.
            28 -> {
                ((v as View).setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as app.notification2.InitialPadding).bottom
                ))
            }

            else -> ((v as View).setPadding(
                v.getPaddingLeft(),
                v.getPaddingTop(),
                v.getPaddingRight(),
                ViewUtils.bottomInset(i as WindowInsetsCompat) + (pi as InitialPadding).bottom
            ))
        }
        // Unit is returned explicitly because the Function3 signature declares Any? as its result,
        // and the when expression is used only for its side effects.
        return Unit
    }
}
