package app.factory2

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.notification2.setVisibleOrGone
import com.galraro.presentation.initialisation.view.SplashActivity

/**
 * Serves both as a Boolean activity-result callback, which posts the after-login routing to the
 * main thread whatever the result, and as an insets listener that positions the loading indicator.
 */
class SplashWindowInsetsListener(private val activity: SplashActivity) : OnApplyWindowInsetsListener, ActivityResultCallback<Boolean>
{

	override fun onActivityResult(result: Boolean)
	{
		Handler(Looper.getMainLooper()).post(SplashRunnable(activity, 0))
	}

	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
	{
		activity.binding.loadingIndicatorView.setVisibleOrGone(activity.config.showLoadingIndicator) {
			// The math is integer and multiplies first: a 48 px bottom inset gives 96 / 3 = 32 px
			// of margin.
			val bottomPadding = (insets.systemWindowInsetBottom * 2 / 3)
			activity.binding.loadingIndicatorView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
				bottomMargin = bottomPadding
			}
		}
		// Returning CONSUMED stops these insets from being passed on to child views.
		return WindowInsetsCompat.CONSUMED
	}
}
