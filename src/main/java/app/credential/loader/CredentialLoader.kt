package app.credential.loader

import android.content.Context

class CredentialLoader(
    @JvmField val context: Context,
    @JvmField val kind: Int
) {

    /**
     * Without a kind, this factory uses 3, the kind of the credential-manager calls below.
     */
    constructor(context: Context) : this(context, 3)

    // Turns the callback-based provider call into a suspending one: the credential manager's own
    // suspending call. Cancelling the coroutine cancels the provider's request, and with no
    // provider the configuration exception is thrown. The provider is looked up from the loader's
    // own context; the context argument is only passed on to the provider call.
    suspend fun createCredential(
        context: Context,
        request: androidx.credentials.CreateCredentialRequest
    ): androidx.credentials.CreateCredentialResponse =
        androidx.credentials.CredentialManager.create(this.context).createCredential(context, request)

    suspend fun getCredential(
        context: Context,
        request: androidx.credentials.GetCredentialRequest
    ): androidx.credentials.GetCredentialResponse =
        androidx.credentials.CredentialManager.create(this.context).getCredential(context, request)
}
