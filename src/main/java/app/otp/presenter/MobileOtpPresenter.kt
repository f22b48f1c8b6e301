/*
 * Runs the PIN-entry step of phone login. It restores the number, the provider and the Firebase
 * verification data from the saved bundle, builds one input box per code digit and checks the
 * entered PIN. PINs for Firebase, None or absent providers go to Firebase Auth with the stored
 * verification ID; the others go to the user repository, whose Single is kept in pendingVerify.
 * onResume subscribes MobileOtpCallback to whatever is still pending and onPause disposes those
 * subscriptions, so a request outlives a pause and its result reaches the screen once it is back.
 */
package app.otp.presenter

import com.galraro.R
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.base.Presenter
import app.mapping.UserRepositoryHolder4
import app.notification2.ViewUtils
import app.notification2.dpToPx
import util.getScreenWidth
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.notification2.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.galraro.data.terms.CallbackDispatcher
import com.galraro.presentation.otp.view.MobileOtpActivity
import kotlin.math.min
import extensions.cacheResult
import app.notification2.show

class MobileOtpPresenter(val facade: UserRepositoryHolder4) : Presenter {
    lateinit var view: MobileOtpActivity
    lateinit var router: MobileOtpActivity

    var pendingLoad: Single<Unit>? = null
    var disposable: Disposable? = null

    var pendingVerify: Single<Unit>? = null
    var verifyDisposable: Disposable? = null

    var msisdn: String? = null

    var otpProvider: String? = null

    /**
     * Set only from the saved bundle; while it is null, submitPin takes the repository path even
     * for Firebase.
     */
    private var verificationId: String? = null
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no saved bundle nothing is restored, and the PIN boxes are not built either.
        savedInstanceState?.let { bundle ->
            msisdn = bundle.getString("msisdn")
            otpProvider = bundle.getString("otp_provider")
            verificationId = bundle.getString("verification_id")
            resendToken = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                bundle.getParcelable("resend_token", PhoneAuthProvider.ForceResendingToken::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("resend_token")
            }

            with(view) {
                // Firebase and unknown providers send 6-digit codes, the others 4
                val digitCount = if (otpProvider == null || otpProvider.equals("Firebase", ignoreCase = true) || otpProvider.equals("None", ignoreCase = true)) 6 else 4
                // The edit text takes no more characters than there are boxes.
                binding.etPin.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(digitCount))
                repeat(digitCount) { index ->
                    val textView = TextView(this)
                    // Each box is square. Its side is the larger dimension, but no more than an
                    // equal share of the screen after both side paddings and the 8 dp gaps. For
                    // example, with a 1080 px screen, 48 px paddings, 24 px gaps and 6 digits, the
                    // share is (1080 - 96 - 120) / 6 = 144 px.
                    val size = min(
                        resources.getDimensionPixelSize(R.dimen.size_extra_extra_large),
                        (getScreenWidth() - resources.getDimensionPixelSize(R.dimen.spacing_normal2) * 2 - resources.dpToPx(
                            8
                        ) * (digitCount - 1)) / digitCount
                    )
                    val textLayoutParams = LinearLayout.LayoutParams(size, size)
                    textView.layoutParams = textLayoutParams
                    // Only the boxes after the first get a start margin, giving the digitCount - 1
                    // gaps that the size formula subtracts.
                    if (index > 0) {
                        val textViewLayoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
                        textViewLayoutParams.marginStart = resources.dpToPx(8)
                    }
                    textView.setBackgroundResource(R.drawable.background_edit_text)
                    textView.setTextAppearance(R.style.otp_text_view_input)
                    ViewCompat.setBackgroundTintList(textView, ContextCompat.getColorStateList(this, R.color.color_green))
                    textView.textSize = 32f
                    textView.gravity = Gravity.CENTER
                    binding.layoutPin.addView(textView)
                    pendingItems.add(textView)
                }
                // The debug info line appears only when the config's debug flag is set.
                if (config.debug) {
                    view.tvDebugInfo.show()
                }
            }
        }
    }
    fun submitPin(pin: String) {
        if ((otpProvider == null || otpProvider.equals("Firebase", ignoreCase = true) || otpProvider.equals("None", ignoreCase = true)) && verificationId != null) {
            view.showVerifying()
            val activity = view
            FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId!!, pin)).addOnCompleteListener { task ->
                activity.onSignInComplete(task)
            }
        } else {
            // Without a number the PIN is dropped, and while a verification is pending further
            // submissions are ignored.
            val number = msisdn ?: return
            if (pendingVerify != null) {
                return
            }
            pendingVerify = facade.userRepository.requestVerifyOtp(number, pin)
                .doOnSubscribe(CallbackDispatcher(this, 7))
                .cacheResult()
            verifyDisposable =
                pendingVerify!!.subscribeBy(MobileOtpCallback(0, this), MobileOtpCallback(1, this))
        }
    }

    override fun onResume() {
        disposable = pendingLoad?.subscribeBy(MobileOtpCallback(2, this), MobileOtpCallback(3, this))
        verifyDisposable =
            pendingVerify?.subscribeBy(MobileOtpCallback(0, this), MobileOtpCallback(1, this))
    }


    override fun onPause() {
        disposable?.dispose()
        verifyDisposable?.dispose()
    }

    override fun onDestroy() = Unit
}
