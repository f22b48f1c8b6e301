package com.galraro.presentation.initialisation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingSelectorActivity
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The preferences screen's category row: the picker's choice comes back to the screen and to its save. */
@RunWith(RobolectricTestRunner::class)
class PreferencesCategoryTest {

    @Test
    fun pickedCategoryIsShownAndKeptAndTheOtherCategoryAsksForText() {
        ApiServer.ensureStarted()
        val activity = Robolectric.buildActivity(PreferencesOnboardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = pick(activity, "Rock", "#@RB#rock")
        assertEquals(PreferencesOnboardingSelectorActivity::class.java.name, picker.component?.className)
        assertEquals("CATEGORY", picker.getStringExtra("selector_type"))
        assertEquals("Rock", activity.binding.tvCategory.text.toString())
        assertEquals("#@RB#rock", activity.presenter.otherSubCategory)

        // The "other" category swaps the sub-category picker for a free text field.
        pick(activity, "Other", "#@RB#other")
        assertEquals("Other", activity.binding.tvCategory.text.toString())
        assertEquals(View.GONE, activity.binding.llSubCategory.visibility)
        assertEquals(activity.config.hideSubCategory, activity.binding.etSubCategory.visibility != View.VISIBLE)
    }

    /** Taps the category row and answers the picker it opens with [name] and [tag]; returns the picker's intent. */
    private fun pick(activity: PreferencesOnboardingActivity, name: String, tag: String): Intent {
        activity.binding.llCategory.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("selected_item", name).putExtra("selected_tag", tag))
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }
}
