// The library's own lambdas that R8 merged into ActionDispatcher: no project code creates these kinds
// (the project builds it with kinds 2, 9, 21 and 23 to 25). Left out of the build for good because they
// copy the non-public internals of Tink (the engine factory's provider policy) and the ads SDK (the ad
// request builder with its emulator test device, kind 11).
// The lines stand as they were in ActionDispatcher.
package app.mapping

import ads.AdRequestData
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import crypto.EngineFactory
import crypto.EngineSupplier
import di.AppModule
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import javax.crypto.NoSuchPaddingException

class ActionDispatcherLibraryKinds(@JvmField val target: Any?, @JvmField val kind: Int) : EngineSupplier {

    /** Tries the preferred security providers in order and falls back to the default one. */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun create(): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (i in 0 until 2) {
            // getProvider returns null for a provider that is not installed, and such a provider
            // is just left out.
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        // Providers are tried in list order, and the first engine that builds is returned. A
        // failure with one provider is swallowed so the next can be tried.
        for (provider in providers) {
            try {
                return (target as EngineFactory).createWith(provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // This runs with a null provider after every named one has failed or is absent. Exceptions
        // from this call propagate to the caller.
        return (target as EngineFactory).createWith(null)
    }

    fun addNetworkExtras(bundle: Bundle) {
        val request = target as AdRequestData
        val name = AdMobAdapter::class.java.name
        // Extras are keyed by the adapter class name, so a second bundle for the same adapter
        // replaces the first.
        request.networkExtras.putBundle(name, bundle)
        // When the extras ask for live ads on an emulator, the device id added by createTarget(11)
        // is taken back out of the test devices.
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            request.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    companion object {

        private fun createTarget(kind: Int): Any? {
            return when (kind) {

                11 -> {
                    val request = AdRequestData()
                    request.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
                    request
                }
                else -> null
            }
        }
    }
}
