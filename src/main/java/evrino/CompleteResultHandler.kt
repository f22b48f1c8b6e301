/*
 * Serves the completion screen as its window-insets listener and also as the receiver of a
 * launched activity's result.
 */
package evrino

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.galraro.presentation.evrino.view.EvriNoCompleteActivity
import app.notification2.ViewUtils

class CompleteResultHandler(val activity: EvriNoCompleteActivity) : OnApplyWindowInsetsListener,
  ActivityResultCallback<ActivityResult> {

  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    activity.binding.ivLogo.let { it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = ViewUtils.topInset(insets) } }
    ViewCompat.dispatchApplyWindowInsets(activity.binding.contentContainer, insets)
    // Consuming the insets stops their default dispatch, so the content container gets them only
    // from the explicit call above.
    return WindowInsetsCompat.CONSUMED
  }

  override fun onActivityResult(result: ActivityResult) {
    // Only an OK result closes this screen, and it passes OK back to its own caller; other results
    // leave the screen open.
    if (result.resultCode == Activity.RESULT_OK) {
      activity.let {
        it.setResult(Activity.RESULT_OK)
        it.finishAfterTransition()
      }
    }
  }
}
