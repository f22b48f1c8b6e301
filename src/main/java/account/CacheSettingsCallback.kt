package account

import com.galraro.R
import android.widget.Toast
import app.settings.SettingsView
import app.settings.SettingsTask
import app.dispatch4.Logger
import app.deeplink.UriResponseCache
import app.notification2.hide
import app.notification2.show
import com.galraro.dranera.DraneraIQ
import com.galraro.data.user.model.User
import com.galraro.data.setting.model.AudioQuality
import java.text.DecimalFormat

/** Callback wrapper for SettingsPresenter callbacks. */
class CacheSettingsCallback(val presenter: SettingsPresenter, val kind: Int) :
        Function1<Any?, Unit> {
    /**
     * kind picks the branch and decides what source must be; any kind above 8 is treated as a
     * failed download removal.
     */
    override fun invoke(source: Any?) {
        when (kind) {
            0 -> { // downloads size loaded
                // For kinds 0 and 1 source must be a Long, or the cast throws ClassCastException.
                val size = (source as Long)
                with((presenter.view as SettingsView).binding) {
                    pbDownload.hide(null)
                    tvDownloadSize.show(null)
                    // Bytes are divided by 1048576 (1024 * 1024) to get MB; "#.##" drops trailing
                    // zeros, so 1572864 shows "1.5 MB".
                    tvDownloadSize.text = DecimalFormat("#.##").format(size.toFloat() / 1048576) + " MB"
                }
            }
            1 -> { // cache size loaded
                val size = (source as Long)

                with((presenter.view as SettingsView).binding) {
                    pbCache.hide(null)
                    tvCacheSize.show(null)
                    tvCacheSize.text = DecimalFormat("#.##").format(size.toFloat() / 1048576) + " MB"
                }
            }
            2 -> { // configSource finished
                // Success and failure both null configSource, so it is cleared whichever way the
                // load ends.
                presenter.resumeSource = null
                SettingsTask(presenter.view as SettingsView, 1)()
            }
            3 -> { // configSource failed
                presenter.resumeSource = null
                SettingsTask(presenter.view as SettingsView, 1)()
            }
            4 -> { // user settings loaded
                presenter.mobileSettingsSource = null
                // An audio-quality change (ViewCallbackHandler) ends here too, so the next one may start.
                presenter.updateRequest = null
                // For kind 4 source must be a User.
                // A user with no stored quality streams at the normal one.
                val audioQuality = (source as User).audioQuality ?: AudioQuality.NORMAL
                with(presenter.view as SettingsView) {
                    currentAudioQuality = audioQuality
                    binding.tvAudioQuality.setText(audioQuality.stringRes)
                }
            }
            5 -> { // user settings failed
                // On failure the shown audio quality is left unchanged.
                presenter.mobileSettingsSource = null
                presenter.updateRequest = null
            }
            6 -> { // cache cleared
                UriResponseCache.clear()
                if (presenter.config.draneraEnabled) {
                    Logger.debug("Dranera --> ACTION: clear cache")
                    // getInstance() may return null, in which case no Dranera cache is cleared.
                    DraneraIQ.getInstance()?.clearCache(action = { Logger.debug("Dranera --> cache cleared") })
                }
                (presenter.view as SettingsView).presenter.loadMobileSettings()
                Toast.makeText((presenter.view as SettingsView).context, R.string.clear_cache_success, Toast.LENGTH_SHORT).show()
            }
            7 -> { // cache clear failed
                (presenter.view as SettingsView).presenter.loadMobileSettings()
                Toast.makeText((presenter.view as SettingsView).context, R.string.generic_error, Toast.LENGTH_SHORT).show()
            }
            8 -> { // downloads removed
                presenter.loadMobileSettings()
                (presenter.view as SettingsView).presenter.loadDownloadSettings()
                Toast.makeText((presenter.view as SettingsView).context, R.string.success_remove_download, Toast.LENGTH_SHORT).show()
            }
            else -> { // downloads removal failed
                (presenter.view as SettingsView).presenter.loadDownloadSettings()
                Toast.makeText((presenter.view as SettingsView).context, R.string.generic_error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
