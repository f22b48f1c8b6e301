/*
 * Routes several Android and Play services callbacks through one class, choosing behaviour by the
 * integer kind and casting the untyped primary and secondary values to whatever each branch needs.
 * For kind 10, an activity result turns a picked or captured image into an upright, scaled JPEG
 * and hands it to a callback. Window insets either set margins directly or go to a callback, and
 * token tasks exchange a Firebase ID token for an app login. Page transforms cross-fade landing
 * pages, and native-ad loads show a video ad or retry. The constructor values must match the
 * interface that calls in, or the first cast throws.
 */
package app.dispatch

import android.util.Log
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.RemoteException
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import com.google.firebase.auth.GetTokenResult
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.ImagePickerHelper
import com.galraro.R
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.evrino.view.RewardNativeAdActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import androidx.exifinterface.media.ExifInterface
import app.executors2.BitmapLoader
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref
import app.service.ViewPagerAdapter
import androidx.viewpager2.widget.ViewPager2.PageTransformer
import androidx.activity.result.ActivityResultCallback
import rewardads.AdRetryAction
import evrino.VideoAdListener
import app.base.BaseActivity
import app.ads.LifecycleFrameLayout
import app.notification2.ViewUtils as AppExtensions
import app.notification2.InitialMargin
import app.notification2.InitialPadding
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) :
    OnNativeAdLoadedListener, OnApplyWindowInsetsListener, ActivityResultCallback<Any?>, OnCompleteListener<Any?>,
    PageTransformer {

    /**
     * Only kind 10 does anything here; any other kind returns without acting, and result must be
     * an ActivityResult or the cast throws.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        when (kind) {
            10 -> {
                // Non-OK results return silently, without the cancel toast shown further down.
                if (activityResult.resultCode != Activity.RESULT_OK) return

                val data = activityResult.data
                var bitmap: Bitmap? = null
                var uri: Uri? = null

                val pickerState = primary as ImagePickerHelper

                // With no data URI, the image was written to the URI kept in pickerState.imageUri. A
                // capture action that does carry a URI gets no bitmap and ends in the cancel
                // toast.
                if (data?.data == null) {
                    // The cast throws if imageUri was never set before the capture was launched.
                    uri = pickerState.imageUri as Uri
                    val activity = pickerState.activity as BaseActivity
                    bitmap = BitmapLoader.decode(uri, activity.contentResolver)
                } else if (data.action == null ||
                    data.action != MediaStore.ACTION_IMAGE_CAPTURE
                ) {
                    uri = data.data
                    val activity = pickerState.activity as BaseActivity
                    bitmap = BitmapLoader.decode(uri!!, activity.contentResolver)
                }

                if (uri != null && bitmap != null) {
                    val activity = pickerState.activity as BaseActivity
                    val inputStream = activity.contentResolver.openInputStream(uri)
                    // The stream is opened a second time, apart from the decode, only to read EXIF
                    // metadata; use closes it, and the !! throws if the resolver returns null.
                    val exifReader = inputStream!!.use { ExifInterface(it) }

                    val orientationValue = exifReader.getAttribute("Orientation")
                    // A missing or non-numeric Orientation tag falls back to 0, which leaves the
                    // bitmap unrotated.
                    val orientation: Int = try {
                        orientationValue?.toInt() ?: 0
                    } catch (e3: NumberFormatException) {
                        0
                    }

                    // EXIF orientations 3, 6 and 8 mean the stored pixels must turn 180, 90 and
                    // 270 degrees to show upright; mirrored orientations fall through unchanged.
                    val rotatedBitmap = when (orientation) {
                        3 -> AppExtensions.rotate(bitmap, 180)
                        6 -> AppExtensions.rotate(bitmap, 90)
                        8 -> AppExtensions.rotate(bitmap, 270)
                        else -> bitmap
                    }

                    // The longer side is fitted to 1000 px with the aspect kept: 4000x3000 gives
                    // ratio 1.333 and height 750, so 1000x750; 3000x4000 gives ratio 0.75 and
                    // width 750, so 750x1000; a square takes the else branch and stays 1000x1000.
                    // Smaller images are scaled up too.
                    val aspectRatio = rotatedBitmap.width.toFloat() / rotatedBitmap.height
                    var width = 1000
                    var height = 1000

                    if (aspectRatio > 1) {
                        height = (width / aspectRatio).toInt()
                    } else {
                        width = (width * aspectRatio).toInt()
                    }

                    val finalBitmap = Bitmap.createScaledBitmap(
                        rotatedBitmap,
                        width,
                        height,
                        true,
                    )

                    // The stream receives JPEG bytes at quality 90, while finalBitmap stays the
                    // uncompressed scaled image; the callback gets both.
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    finalBitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        90,
                        byteArrayOutputStream,
                    )
                    // secondary must be a two-argument function; its return value is ignored.
                    @Suppress("UNCHECKED_CAST")
                    val function2 = secondary as Function2<Bitmap, ByteArrayOutputStream, Any?>
                    function2.invoke(finalBitmap, byteArrayOutputStream)
                } else {
                    // Reached when a capture intent came back with a data URI or when decoding
                    // gave no bitmap.
                    AppExtensions.showToast(R.string.file_choosing_canceled_error, pickerState.activity as BaseActivity, 0)
                }
            }
        }
    }

    /**
     * Shows only the current page and, unless it is skipped, the previous one,
     * cross-fading between them as they scroll.
     */
    override fun transformPage(page: View, position: Float) {
        // primary supplies the jump endpoints and skip flag; secondary maps page views back to
        // their indices.
        val activity = primary as LandingActivity
        val pageHost = secondary as ViewPagerAdapter
        // When neither endpoint is page 0, every page is drawn in place and fully opaque, so the
        // fade runs only for transitions to or from page 0.
        if (activity.toPosition != 0 && activity.fromPosition != 0) {
            page.translationX = 0f
            page.alpha = 1f
            return
        }

        val pageView = page as LifecycleFrameLayout
        val pageIndex = pageHost.indexOfView(pageView)
        // Only the destination page, and the source page unless skipPreviousPage is set, take
        // part; every other page is held at alpha 0, so pages passed over during a jump never
        // flash.
        if (pageIndex == activity.toPosition ||
            !activity.skipPreviousPage && pageIndex == activity.fromPosition
        ) {
            if (position <= -1 || position >= 1) {
                // Outside the visible range: hidden.
                pageView.translationX = pageView.width * position
                pageView.alpha = 0f
            } else if (position == 0f) {
                // Settled in the center.
                pageView.translationX = pageView.width * position
                pageView.alpha = 1f
                // Reaching the center clears skipPreviousPage so the next transition shows its
                // source page again.
                activity.skipPreviousPage = false
            } else {
                // Entering or leaving the center: fade by distance.
                pageView.translationX = pageView.width * -position
                pageView.alpha = 1 - Math.abs(position)
            }
        } else {
            pageView.alpha = 0f
        }
    }



    /**
     * Kind 9 sets margins and consumes the insets, kind 15 forwards them to a padding callback,
     * and any other kind forwards them to a margin callback.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            9 -> {
                (primary as ImageView?)?.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = AppExtensions.topInset(insets)
                    // Reassigning layoutParams requests a new layout so the changed margin takes
                    // effect.
                    layoutParams = params
                }
                (secondary as ViewGroup).apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = AppExtensions.bottomInset(insets)
                    layoutParams = params
                }
                // Consuming stops these insets from being dispatched further down the view tree.
                return WindowInsetsCompat.CONSUMED
            }
            15 -> {
                (primary as (View, WindowInsetsCompat, InitialPadding) -> Any?).invoke(
                    view,
                    insets,
                    secondary as InitialPadding,
                )
            }
            else -> {
                (primary as (View, WindowInsetsCompat, InitialMargin) -> Any?).invoke(
                    view,
                    insets,
                    secondary as InitialMargin,
                )
            }
        }
        // The forwarding branches return the insets unchanged so child views still receive them.
        return insets
    }

    /**
     * Kind 12 serves the login selection screen and any other kind the accept-terms screen; a
     * successful task must yield a GetTokenResult.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            12 -> {
                val plernLoginSelectionActivity = primary as PlernLoginSelectionActivity
                val firebaseUser = secondary as FirebaseUser

                // The result is read only on success, because reading a failed task's result
                // throws.
                val token = if (task.isSuccessful) (task.result as GetTokenResult).token else null
                if (task.isSuccessful && token != null) {
                    try {
                        val presenter = plernLoginSelectionActivity.presenter
                        // The !! throws for an account with no phone number; the catch below turns
                        // that into the same toast as a failed token.
                        val phoneNumber = firebaseUser.phoneNumber!!
                        // Only the plus sign is stripped, so "+441234567890" becomes
                        // "441234567890".
                        val plainNumber = phoneNumber.replace("+", "")
                        presenter.authenticate(plainNumber, token)
                    } catch (exception: Exception) {
                        plernLoginSelectionActivity.hideMobileLoading()
                        AppExtensions.showToast(
                            R.string.error_with_your_ph_no,
                            plernLoginSelectionActivity,
                            0,
                        )
                    }
                } else {
                    plernLoginSelectionActivity.hideMobileLoading()
                    AppExtensions.showToast(
                        R.string.error_with_your_ph_no,
                        plernLoginSelectionActivity,
                        0,
                    )
                }
            }
            else -> {
                val acceptTermsActivity = primary as AcceptTermsActivity
                val firebaseUser = secondary as FirebaseUser

                val token = if (task.isSuccessful) (task.result as GetTokenResult).token else null
                if (task.isSuccessful && token != null) {
                    try {
                        // Parsing with an empty default region succeeds only for numbers written
                        // with a leading "+"; otherwise parse throws and the error is shown.
                        val phoneUtil = PhoneNumberUtil.createInstance(acceptTermsActivity)
                        val phoneNumber = firebaseUser.phoneNumber!!
                        val phone = phoneUtil.parse(phoneNumber, "")
                        acceptTermsActivity.presenter.loginWithOtp(
                            phone.countryCode,
                            phoneNumber
                                .replace("+", ""),
                            token,
                            null,
                        )
                    } catch (exception: Exception) {
                        acceptTermsActivity.presenter.showError(
                            acceptTermsActivity.getString(R.string.error_with_your_ph_no),
                        )
                    }
                } else {
                    acceptTermsActivity.presenter.showError(
                        acceptTermsActivity.getString(R.string.error_with_your_ph_no),
                    )
                }
            }
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        // The loader is read through the ref at callback time, so this sees whatever loader was
        // stored there; canShowAd is false when none is set or it is still loading, and a
        // RemoteException counts as not loading.
        val adLoader = (primary as Ref.ObjectRef<*>).element as AdLoader?
        val canShowAd =
            if (adLoader == null) {
                false
            } else {
                val isLoading = try {
                    adLoader.isLoading
                } catch (e: RemoteException) {
                    Log.w("Ads", "Failed to check if ad is loading.", e)
                    false
                }
                !isLoading
            }

        val activity = secondary as RewardNativeAdActivity
        if (!canShowAd) {
            activity.onAdUnavailable()
            return
        }

        // An ad that arrives after the screen has finished is destroyed at once and never
        // attached.
        if (activity.destroyed || activity.isFinishing) {
            ad.destroy()
            return
        }

        // The previous ad is destroyed before it is replaced so only one stays alive.
        if (activity.nativeAd != null) {
            activity.nativeAd!!.destroy()
        }

        val currentAd = ad as NativeAd
        activity.nativeAd = currentAd

        val adView = activity.binding.adView
        val mediaView = activity.binding.mediaView
        adView.setMediaView(mediaView)

        // Only video ads with a nonzero aspect ratio are shown; anything else falls through to the
        // retry path below.
        if (ad.mediaContent != null &&
            // check whether loaded Ad Media is video asset
            (ad.mediaContent as MediaContent?)?.hasVideoContent() == true
        ) {
            val currentContent = ad.mediaContent
            val ratio = if (currentContent != null) {
                try {
                    currentContent.aspectRatio
                } catch (e: RemoteException) {
                    Log.e("Ads", "", e)
                    0f
                }
            } else {
                null
            }
            // A ratio of 0f, including one from a failed read, sends the ad to the retry path.
            if (ratio == null || ratio != 0f) {
                // A shown ad resets the failure count for later loads.
                activity.retryCount = 0

                val contentView = activity.binding.mediaView
                contentView.setMediaContent(ad.mediaContent!!)

                val videoControls = ad.mediaContent!!.videoController
                videoControls.videoLifecycleCallbacks = VideoAdListener(activity, currentAd)

                // Resizing happens only once the screen has its own nonzero size and ratio.
                if (activity.adWidth != 0 && activity.adHeight != 0 && activity.adRatio != 0f) {
                    var aspectRatio = 0f
                    try {
                        aspectRatio = ad.mediaContent!!.aspectRatio
                    } catch (e: RemoteException) {
                        Log.e("Ads", "", e)
                    }
                    // A ratio at or above adRatio keeps the width and derives the height (adWidth
                    // 1080 at ratio 1.78 gives 606); a narrower ad keeps the height and derives
                    // the width (adHeight 600 at ratio 1.0 gives 600).
                    if (aspectRatio >= activity.adRatio) {
                        val sizedView = activity.binding.adView
                        val frameLayoutParams = sizedView.layoutParams as FrameLayout.LayoutParams
                        frameLayoutParams.height = (activity.adWidth / aspectRatio).toInt()
                        sizedView.layoutParams = frameLayoutParams
                    } else {
                        val sizedView = activity.binding.adView
                        val frameLayoutParams = sizedView.layoutParams as FrameLayout.LayoutParams
                        frameLayoutParams.width = (activity.adHeight * aspectRatio).toInt()
                        sizedView.layoutParams = frameLayoutParams
                    }
                }
                val choicesView = activity.binding.adView
                AppExtensions.applyAdChoices(choicesView, null)

                val adView2 = activity.binding.adView
                // The ad is bound last, after the media view, callbacks, sizing and AdChoices are
                // set up.
                adView2.setNativeAd(ad)
                return
            }
        }

        // Here the just-stored ad had no usable video, so it is destroyed before another load.
        if (activity.nativeAd != null) {
            activity.nativeAd!!.destroy()
        }

        val failedAdRequestAttempts = activity.retryCount
        // Counts 0 through 9 trigger an immediate reload, so ten reloads follow the first failure.
        if (failedAdRequestAttempts < 10) {
            activity.retryCount = failedAdRequestAttempts + 1
            activity.loadAd()
            return
        }

        // After the tenth reload fails, the count resets and further retries are handed to
        // AdRetryAction posted on the activity.
        activity.retryCount = 0
        AppExtensions.post(activity, AdRetryAction(activity, 2))
    }
}
