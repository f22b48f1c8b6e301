/*
 * Adds a bearer token to each request and renews the token when it is missing, expired or answered
 * with 401. intercept first sends the stored token. If that fails, one request takes the static
 * refreshLockUntil lock through tryTakeRefreshLock and asks AuthenticationManager for a new token.
 * If that also fails and the user has credential or token logins, it recreates the token from
 * those logins. Requests that find the lock held poll every 100 ms, then retry once with whatever
 * token is stored. When every attempt stays unauthorized, the lock is released and
 * logoutAndRestart may be posted to the UI thread through LogoutRedirectAction.
 */
package app.interceptors

import app.factory2.IntentSetupFunction
import app.di2.AppComponent
import com.galraro.data.user.UserRepository
import com.galraro.data.user.UserSessionManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.Login
import com.galraro.data.user.model.User
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.tplogin.view.CreateAccountActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.ResetPasswordActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import com.galraro.presentation.webview.view.PDFWebViewActivity
import adex.config.AppConfig
import com.galraro.data.device.DeviceRepository
import app.notification2.subscribeIgnoringResult
import extensions.hasCredentialLogin
import extensions.hasTokenLogin
import app.notification2.launchActivity
import app.notification2.showToast
import extensions.activityManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import okhttp3.Interceptor
import okhttp3.Response
import security.prefs.EncryptedPrefs
import retrofit2.HttpException
import runnables.TimeoutRunnable
import org.jetbrains.anko.runOnUiThread

class TokenRefreshInterceptor(
    private val context: Context,
    private val authenticationTokenRepository: AuthenticationManager,
    @JvmField val deviceRepository: DeviceRepository,
    private val config: AppConfig
) : Interceptor {

    private var logins: List<Login>? = null
    private var requestStartTime: Long = 0
    private var checkedServerLogout = false
    private var hasLogins = false
    private var clientErrorReceived = false
    private var wasWaiting = false
    private var mainHandler: Handler? = null
    private var timeoutRunnable: TimeoutRunnable? = null

    /**
     * Computed on first access and then reused by every later intercept call on this instance;
     * both lazy values are passed to the AuthenticationManager calls below.
     */
    private val tokenKeyProvider by lazy {
        deviceRepository.uniqueId
    }

    private val deviceIdProvider by lazy {
        deviceRepository.authToken
    }

    /**
     * Shared by all instances and threads. refreshLockUntil is 0 when no refresh is running;
     * otherwise it holds the time at which tryTakeRefreshLock was won.
     */
    companion object {
        @Volatile
        var refreshLockUntil: Long = 0
        var lastAuthFailure: Long = 0
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // The user is read again on every call, so a login or logout takes effect on the next
        // request; a null user leaves logins null and hasLogins false.
        val red = EncryptedPrefs(context, "${context.packageName}_user_preferences")

        val user: User? = red.getDecrypted<User>("current_user")
        val logins = user?.logins

        // Used for the lastAuthFailure check and to shorten the refresh timeout by the time
        // already spent before the lock was taken.
        val requestStartTime = System.currentTimeMillis()
        var checkedServerLogout = false
        var mainHandler: Handler? = null
        var timeoutRunnable: TimeoutRunnable? = null

        val hasLogins = logins != null && (logins!!.hasCredentialLogin() || logins!!.hasTokenLogin())

        var httpClientResponse: Response? = null
        var clientErrorReceived = false
        var wasWaiting = false

        // Another request is refreshing the token; wait for it and reuse the stored token
        while (refreshLockUntil != 0L) {
            // Each pass sleeps this OkHttp thread for 100 ms. Because refreshLockUntil is
            // @Volatile, the refreshing thread's write of 0 is seen here.
            Thread.sleep(100)
            wasWaiting = true
        }
        // A request that waited sends the stored token once and skips its own refresh, so only one
        // thread renews the token.
        if (wasWaiting) return proceedWithToken(chain, currentAccessToken())

        val auth = authenticationTokenRepository.loadStoredToken()
        var accessToken = auth?.accessToken
        // Expiration is compared with the wall clock in milliseconds: if expiration is 1000 and
        // now is 1000, the token counts as expired and is treated as absent.
        if (auth?.accessToken == null || System.currentTimeMillis() >= auth?.expiration!!) accessToken = null
        // With no usable token, nothing is sent yet; the response stays null and isUnauthorized
        // returns true.
        httpClientResponse = if (accessToken != null) proceedWithToken(chain, accessToken) else null

        // This covers a refresh that started while this request's first attempt was in flight.
        while (refreshLockUntil != 0L && isUnauthorized(accessToken, httpClientResponse)) {
            Thread.sleep(100)
            wasWaiting = true
        }
        if (wasWaiting) {
            // The rejected response is closed before the retry so its connection is released.
            httpClientResponse?.close()
            return proceedWithToken(chain, currentAccessToken())
        }
        // This retries with the stored token instead of refreshing. Example: the request starts at
        // 5000 and another request records a failure at 5200; 5000 <= 5200, so the stored token is
        // reused.
        if (isUnauthorized(accessToken, httpClientResponse) && lastAuthFailure != 0L && requestStartTime <= lastAuthFailure) {
            httpClientResponse?.close()
            return proceedWithToken(chain, currentAccessToken())
        }

        // Another request took the shared lock first; wait for it and reuse the stored token.
        if (isUnauthorized(accessToken, httpClientResponse) && !tryTakeRefreshLock()) {
            // This loop runs only after losing the lock race in tryTakeRefreshLock, so the winner
            // is already refreshing.
            while (refreshLockUntil != 0L) {
                Thread.sleep(100)
            }
            httpClientResponse?.close()
            return proceedWithToken(chain, currentAccessToken())
        }

        if (isUnauthorized(accessToken, httpClientResponse)) {
            // The shared lock was taken above, so later requests wait in the loops above.
            mainHandler = Handler(Looper.getMainLooper())
            timeoutRunnable = TimeoutRunnable(3)
            // The timeout fires 30 seconds after the request started. Example: if the lock was
            // taken 2000 ms after requestStartTime, the delay is 30000 - 2000 = 28000 ms.
            mainHandler!!.postDelayed(timeoutRunnable!!, 30000 - (refreshLockUntil - requestStartTime))
            try {
                // blockingGet blocks this thread until the Single finishes. doOnSuccess marks that
                // the server answered, which later triggers the call at the end of intercept.
                accessToken = authenticationTokenRepository.getAccessToken(tokenKeyProvider, true).doOnSuccess {
                    checkedServerLogout = true
                }.blockingGet()?.accessToken
            } catch (exception: Exception) {
                // Any failure, including a thrown HTTP error, leaves the token null, so the
                // login-based attempt below can still run.
                accessToken = null
            }
            if (accessToken != null) {
                httpClientResponse?.close()
                httpClientResponse = proceedWithToken(chain, accessToken)
            }
        }

        // Second attempt, made only for users with stored credential or token logins: a new token
        // is built from those logins.
        if (hasLogins && isUnauthorized(accessToken, httpClientResponse)) {
            try {
                accessToken = (if (logins == null) Single.error<AuthenticationToken>(IllegalStateException("User has not been created"))
                else authenticationTokenRepository.recreateToken(tokenKeyProvider, deviceIdProvider, logins!!.toMutableList())
                    .doOnSuccess {
                        checkedServerLogout = true
                    }).blockingGet()?.accessToken
            } catch (exception: Exception) {
                accessToken = null
                if (exception is HttpException) {
                    // Only a 4xx rejection counts toward logout. Example: 403 sets the flag, while
                    // 500 or a timeout leave it false, so the user stays signed in.
                    if (exception.code() in 400..499) clientErrorReceived = true
                }
            }
            if (accessToken != null) {
                httpClientResponse?.close()
                httpClientResponse = proceedWithToken(chain, accessToken)
            }
        }

        // At this point both renewal attempts failed or were skipped.
        if (isUnauthorized(accessToken, httpClientResponse)) {
            if (hasLogins) {
                // The stored logins were rejected with a client error
                if (clientErrorReceived && !isAppShowingNonAuthScreen()) {
                    // With logins, logout happens only when the server rejected them and no screen
                    // that needs no signed-in user is on top.
                    context.runOnUiThread(LogoutRedirectAction(this, 0))
                }
            } else if (!isAppShowingNonAuthScreen()) context.runOnUiThread(LogoutRedirectAction(this, 1))

            // The lock is cleared on this path as well, so waiting requests stop polling.
            refreshLockUntil = 0
            timeoutRunnable?.let { mainHandler?.removeCallbacks(it) }
            // The last response is returned as it is; if none was sent, the request goes out with
            // whatever token is stored.
            return httpClientResponse ?: proceedWithToken(chain, currentAccessToken())

        }
        // Only the request that took the lock (and posted its timeout) releases it.
        if (timeoutRunnable != null) refreshLockUntil = 0
        // Cancelling the posted TimeoutRunnable keeps it from running after the refresh finished
        // in time.
        timeoutRunnable?.let { mainHandler?.removeCallbacks(it) }
        // This runs only when getAccessToken or recreateToken succeeded during this call.
        if (checkedServerLogout) com.bumptech.glide.c_2.k((context.applicationContext as TunedApplication).applicationComponent.dataStore as UserRepository, true, 2).observeOn(AndroidSchedulers.mainThread()).subscribeIgnoringResult()
        return if (httpClientResponse != null) httpClientResponse else proceedWithToken(chain, currentAccessToken())
    }

    private fun currentAccessToken(): String? {
        val auth = authenticationTokenRepository.loadStoredToken()
        return auth?.accessToken
    }

    /**
     * Synchronizing on the class object makes the check and the set atomic, so two threads cannot
     * both see 0 and both take the lock.
     */
    private fun tryTakeRefreshLock(): Boolean = synchronized(TokenRefreshInterceptor::class.java) {
        if (refreshLockUntil != 0L) false else {
            refreshLockUntil = System.currentTimeMillis()
            true
        }
    }
    /**
     * Example: a null token gives true with or without a response; token "abc" with a 200 gives
     * false; token "abc" with a 401 gives true.
     */
    private fun isUnauthorized(accessToken: String?, httpClientResponse: Response?): Boolean = accessToken == null || (httpClientResponse != null && httpClientResponse.code == 401)

    // True when one of the app's tasks shows a screen that needs no signed-in user
    private fun isAppShowingNonAuthScreen(): Boolean {
        // Up to 32 tasks are checked. A task matches when its base activity belongs to this
        // package and its top activity's class name is in the list.
        val anyAppRunning = null != context.activityManager.getRunningTasks(32)!!.find {
            it.baseActivity?.packageName == context.packageName && it.topActivity?.className in listOf(
                SplashActivity::class.java.name,
                LanguageSelectionActivity::class.java.name,
                AcceptTermsActivity::class.java.name,
                PDFWebViewActivity::class.java.name,
                SubscribeProcessActivity::class.java.name,
                PlernLoginSelectionActivity::class.java.name,
                PlernStartupSelectionActivity::class.java.name,
                RichLoginSelectionActivity::class.java.name,
                HPRegistrationSelectionActivity::class.java.name,
                CreateAccountActivity::class.java.name,
                EmailLoginActivity::class.java.name,
                ResetPasswordActivity::class.java.name,
                MobileVerifyActivity::class.java.name,
                MobileOtpActivity::class.java.name,
                EmailVerifyActivity::class.java.name,
                EmailOtpActivity::class.java.name,
                // The sign-in host screens of the social and phone logins; this build has none of
                // them, so they are named rather than referenced.
                "login.FirebaseAuthHostActivity",
                "login.PhoneAuthenticationActivity",
                "login.FacebookAuthHostActivity",
                "login.GoogleAuthHostActivity",
                "signin.PhoneVerificationHostActivity",
                "signin.WeChatAuthHostActivity"
            )
        }
        return anyAppRunning
    }

    /**
     * Runs on the UI thread through LogoutRedirectAction. It logs out with config.logoutMode,
     * shows the session-expired toast, then launches SplashActivity.
     */
    fun logoutAndRestart() {
        (((context.applicationContext as TunedApplication).applicationComponent as AppComponent).userProfileRepository.get() as UserSessionManager).logoutRemote(config.logoutMode)
        showToast(R.string.session_expire_msg_2, context, 0)
        // The splash comes over any screen of the app that is still open.
        context.launchActivity(
            SplashActivity::class,
            false,
            IntentSetupFunction(0)
        )
    }

    /**
     * Each call rebuilds from chain.request(), so repeated retries add only one Authorization
     * header. A null token is written as the text "null" by the string template.
     */
    private fun proceedWithToken(chain: Interceptor.Chain, accessToken: String?): Response {
        val newRequest = chain.request()
            .newBuilder()
            .addHeader("Authorization", "Bearer $accessToken")
            .build()
        return chain.proceed(newRequest)
    }


}
