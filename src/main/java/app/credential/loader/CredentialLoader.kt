package app.credential.loader

import com.bumptech.glide.load.model.MultiModelLoaderFactory
import Q1.c_2
import Q1.g
import Q1.i_2
import Q1.r_2
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import account.TaggedDelegate
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import kotlinx.coroutines.suspendCancellableCoroutine

class CredentialLoader(
    @JvmField val context: Context,
    @JvmField val kind: Int
) : ModelLoaderFactory, i_2, l5.g {

    /**
     * Without a kind, this factory uses 3, which falls to the else branch of w and builds r_2.
     */
    constructor(context: Context) : this(context, 3)

    override fun a(): Any = context

    override fun b(): Class<*> = Drawable::class.java

    override fun c(resourceId: Int, theme: Resources.Theme?, resources: Resources?): Any =
        r5.b_2.z(context, context, resourceId, theme)

    override fun d(drawable: Any?) {
        // A drawable holds nothing that needs releasing.
    }

    // kind selects which loader this factory builds.
    override fun w(factories: MultiModelLoaderFactory): v_2 =
        when (kind) {
            0 -> c_2(context, this)
            1 -> {
                // Kind 1 wraps the registry's Int-to-AssetFileDescriptor loader, while kind 0
                // wraps this factory itself.
                val assetLoader = factories.b(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                c_2(context, assetLoader)
            }
            else -> r_2(context, 1)
        }

    // Turns the callback-based provider call into a suspending one.
    suspend fun createCredential(
        context: Context,
        request: k0.e_2
    ): Any? =
        suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            // Cancelling the coroutine signals the CancellationSignal given to the provider, so
            // the provider can abandon the request.
            continuation.invokeOnCancellation(k0.h_2(cancellationSignal, 0))
            val callback = k0.i_2(continuation)
            val executor = k0.g(0)
            // The provider is looked up from the loader's own context; the context argument is
            // only passed on to the provider call.
            val provider = g.a(g(this.context))
            // With no provider, the configuration exception goes to the same callback that would
            // carry the provider's result.
            if (provider == null) {
                callback.a(CreateCredentialProviderConfigurationException("createCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"))
            } else {
                provider.onCreateCredential(context, request, cancellationSignal, executor, callback)
            }
        }

    suspend fun getCredential(
        context: Context,
        request: k0.q_2
    ): Any? =
        suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            continuation.invokeOnCancellation(k0.h_2(cancellationSignal, 1))
            val callback = TaggedDelegate(continuation, 14)
            val executor = k0.g(0)
            val provider = g.a(g(context))
            if (provider == null) {
                callback.a(GetCredentialProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"))
            } else {
                provider.onGetCredential(context, request, cancellationSignal, executor, callback)
            }
        }
}
