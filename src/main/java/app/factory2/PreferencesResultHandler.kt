/*
 * Applies the result of a selector activity to the preferences onboarding form: mode 0 handles a
 * category pick and every other mode a sub-category pick. Both branches do nothing for results
 * that are not RESULT_OK or that lack a non-empty selected_item and selected_tag extra.
 */
package app.factory2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.notification2.setVisibleOrGone
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity

internal class PreferencesResultHandler(
    private val activity: PreferencesOnboardingActivity,
    private val mode: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode != Activity.RESULT_OK) return
                val data = result.data
                val selectedName = data?.getStringExtra("selected_item")
                val selectedTag = data?.getStringExtra("selected_tag")
                if (selectedName.isNullOrEmpty() || selectedTag.isNullOrEmpty()) return
                val presenter = activity.presenter
                // The tag is stored even when the name matches the one already shown, so a re-pick
                // of the same category only skips the view updates below.
                presenter.categoryTag = selectedTag
                val view = presenter.view
                // The "other" tag swaps the sub-category picker for a free text field
                val isOther = selectedTag == "#@RB#other"
                if (selectedName != view.binding.tvCategory.text) {
                    view.binding.tvCategory.text = selectedName
                    // With hideSubCategory set, both sub-category inputs end up gone; otherwise
                    // exactly one shows, e.g. the other tag gives llSubCategory gone and
                    // etSubCategory visible.
                    view.binding.llSubCategory.setVisibleOrGone(!isOther && !view.config.hideSubCategory)
                    view.binding.etSubCategory.setVisibleOrGone(isOther && !view.config.hideSubCategory)
                    view.binding.flSubCategory.isClickable = !isOther
                    // Clearing both fields drops any sub-category chosen under the previous
                    // category.
                    view.binding.tvSubCategory.text = null
                    view.binding.etSubCategory.setText(null)
                    view.binding.llCategory.setBackgroundResource(2131230931)
                }
            }
            else -> {
                if (result.resultCode != Activity.RESULT_OK) return
                val data = result.data
                val selectedName = data?.getStringExtra("selected_item")
                val selectedTag = data?.getStringExtra("selected_tag")
                if (selectedName.isNullOrEmpty() || selectedTag.isNullOrEmpty()) return
                val view = activity.presenter.view
                // Only the name is kept; the tag is read just to reject incomplete results.
                view.binding.tvSubCategory.text = selectedName
                view.binding.flSubCategory.setBackgroundResource(2131230931)
            }
        }
    }
}
