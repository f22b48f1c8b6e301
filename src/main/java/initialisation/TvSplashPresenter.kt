package initialisation

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.base.Presenter
import app.mapping.StartupChecker
import app.mapping.VersionCheckHandler
import app.notification2.ViewUtils
import auth.UpdateStatus
import auth.VersionStatusType
import com.galraro.presentation.tv.initialisation.view.TvSplashActivity
import com.google.android.gms.security.ProviderInstaller
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The TV start. Google Play services' security provider is brought up to date first (the screen
 * hears back as [onPlayServicesErrorListener] and then asks for [loadAppData]); the app's version
 * is checked as the phone start checks it (VersionCheckHandler kind 0), with the screens' texts, and the start routes a
 * signed-in user to the TV landing and anyone else to the welcome screen, handing on the link the
 * app was opened by.
 */
class TvSplashPresenter(val facade: StartupChecker) : Presenter {

    lateinit var listener: TvSplashActivity

    lateinit var onPlayServicesErrorListener: ProviderInstaller.ProviderInstallListener

    /** The link the app was opened by; the screen routed to receives it. */
    var deepLinkUri: Uri? = null

    /** Whether the loading indicator shows while the start runs; a link opened later skips it. */
    var shouldShowInitialisingFragment = true

    var versionDisposable: Disposable? = null

    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ProviderInstaller.installIfNeededAsync(listener, onPlayServicesErrorListener)
    }

    override fun dispose() {
        versionDisposable?.dispose()
        dialog?.dismiss()
    }

    fun loadAppData() = checkUpdate()

    /** Checks the app's version; a start that may go on is routed. */
    fun checkUpdate() {
        ViewUtils.showIf(listener.binding.loadingIndicatorView, shouldShowInitialisingFragment, null)
        versionDisposable?.dispose()
        val check = facade.versionRepository.checkVersion().map(VersionCheckHandler(facade, 0))
            // The screens' texts (TranslationStore) load with it, as on the phone; a failed load keeps the stored ones.
            .flatMap { status -> facade.translationRepository.loadTranslations().map { status }.onErrorReturnItem(status) }
            // The OTP provider that the sign-in's number screen sends by loads with it, as on the phone.
            .flatMap { status -> facade.userRepository.getOtpProviders().map { status }.onErrorReturnItem(status) }
        versionDisposable = ViewUtils.subscribeSafe(ViewUtils.observeOnMain(check),
            { status -> onUpdateStatus(status as UpdateStatus) },
            // An unreachable server: the user may try again.
            { _ -> showDialog(2131952605, 2131952604, 2131952094) { checkUpdate() } })
    }

    fun onUpdateStatus(update: UpdateStatus) {
        when (update.status) {
            VersionStatusType.NONE -> route()
            VersionStatusType.SERVICE_STOPPED -> showDialog(null, 2131952987, 2131951980) { listener.finishAffinity() }
            VersionStatusType.SERVICE_NOT_AVAILABLE -> showDialog(null, 2131952990, 2131951980) { listener.finishAffinity() }
            // A required update leaves the app only for the update's page.
            VersionStatusType.FORCE -> showDialog(2131953112, 2131953111, 2131953110) {
                update.data?.let { ViewUtils.openLink(listener, it) }
                listener.finishAffinity()
            }
            VersionStatusType.SUGGEST -> showDialog(2131953112, 2131953111, 2131953110, { route() }) {
                update.data?.let { ViewUtils.openLink(listener, it) }
                route()
            }
        }
    }

    fun route() {
        // A link opened over a running app has already gone to the landing and closed this screen.
        if (listener.isFinishing) return
        val uri = deepLinkUri
        if (facade.userRepository.currentUser != null) {
            listener.routeToLanding(uri, uri != null)
        } else {
            listener.routeToWelcome(uri)
        }
    }

    private fun showDialog(title: Int?, message: Int, positive: Int, onCancel: (() -> Unit)? = null, onPositive: () -> Unit) {
        val builder = AlertDialog.Builder(listener)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> onPositive() }
        title?.let { builder.setTitle(it) }
        onCancel?.let { builder.setNegativeButton(android.R.string.cancel) { _, _ -> it() } }
        dialog = builder.show()
    }
}
