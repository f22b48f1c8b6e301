/*
 * Keeps the user's token in memory and in encrypted preferences, gets new tokens by password, OTP,
 * social login or refresh, and hands out a valid access token on request. Every login path goes
 * through requestToken, which builds the token URL, runs a request function, converts the answer,
 * saves it on success and clears the in-memory token on failure. getAccessToken serves the held
 * token until it expires; after that it starts a refresh that all callers share through
 * pendingRefresh. Each change to the held token goes through updateToken, which broadcasts
 * TOKEN_UPDATED.
 */
package com.galraro.data.authentication

import io.reactivex.rxjava3.core.Single
import android.content.Context
import android.content.Intent
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.authentication.model.response.AccessToken
import com.galraro.data.user.model.Login
import com.galraro.data.user.model.LoginType
import extensions.broadcast
import extensions.hasDeviceLogin
import extensions.hasMsisdnLogin
import security.prefs.EncryptedPrefs
import adex.config.AppConfig
import retrofit2.Retrofit

class AuthenticationManager(
    val context: Context,
    retrofit: Retrofit,
    val config: AppConfig
) {

    val tokenStorage =
        EncryptedPrefs(context, "${context.packageName}_authentication_token")

    val service = retrofit.create(AuthenticationService::class.java)

    var pendingRefresh: Single<AuthenticationToken>? = null
    var token: AuthenticationToken? = tokenStorage.getDecrypted<AuthenticationToken>("authentication_token")

    /**
     * Unlike the login methods, this only converts the exchanged token; it neither saves it nor
     * changes the held token.
     */
    fun getTokenFromCode(code: String) =
        service.exchangeJwtCode(code)
            .map(AuthTokenMapper.FROM_ACCESS_TOKEN)

    fun getAccessToken(uniqueId: String, forceRefresh: Boolean): Single<AuthenticationToken> =
        when {
            // With no held token there is nothing to refresh from, so callers get an error instead
            // of a refresh.
            token == null -> Single.error(IllegalStateException("auth token does not exist"))
            // The held token is reused only while it has an access token, the current time is
            // before its expiration and no refresh is forced.
            token?.accessToken != null && System.currentTimeMillis() < token!!.expiration && !forceRefresh -> Single.just(token!!)
            else -> {
                // A refresh already in progress is handed to every caller
                pendingRefresh ?: run {
                    // cache() lets concurrent subscribers share one network request and its
                    // result, and VALIDATE_EXPIRY rejects a refreshed token that has already
                    // expired.
                    val singleRefresh =
                        requestToken(RefreshTokenFunction(this, uniqueId))
                            .map(AuthTokenMapper.VALIDATE_EXPIRY)
                            .cache()

                    // Clearing pendingRefresh when a subscriber finishes means the next call after
                    // a success or failure starts a new refresh instead of replaying the cached
                    // result.
                    val refresh =
                        singleRefresh.doFinally { pendingRefresh = null }
                    pendingRefresh = refresh
                    refresh
                }
            }
        }

    /**
     * Storage is read again only when nothing is held, for example after a failed request has
     * cleared the in-memory token; updateToken still broadcasts even if storage has no token.
     */
    fun loadStoredToken(): AuthenticationToken? {
        if (token == null) {
            updateToken(tokenStorage.getDecrypted<AuthenticationToken>("authentication_token"))
        }
        return token
    }

    fun loginWithPassword(
        uniqueId: String,
        username: String,
        password: String
    ) = requestToken(
        PasswordLoginFunction(
            this,
            username,
            password,
            uniqueId
        )
    )

    /**
     * Signs in with a phone number and the code that verified it (an OTP, or the verifying
     * service's token), through the OTP provider that issued the code.
     */
    fun loginWithOtp(
        uniqueId: String,
        msisdn: String,
        code: String?,
        otpProvider: String?
    ) = requestToken(
        OtpLoginFunction(
            this,
            otpProvider,
            msisdn,
            code,
            uniqueId
        )
    )

    fun loginWithSocial(
        uniqueId: String,
        type: String,
        token: String,
        secret: String
    ) = requestToken(
        SocialLoginFunction(
            this,
            type,
            token,
            uniqueId,
            secret
        )
    )

    /**
     * With a baseTokenUrl ending in '/', the request function receives baseTokenUrl +
     * "oauth2/token". On failure only the in-memory token is cleared; the stored copy stays, so
     * loadStoredToken can bring it back.
     */
    fun requestToken(
        requestsBlock: (String) -> Single<AccessToken>
    ): Single<AuthenticationToken> =
        Single.just("${config.baseTokenUrl}oauth2/token")
            .flatMap(requestsBlock)
            .map(AuthTokenMapper.FROM_ACCESS_TOKEN)
            .doOnSuccess { authToken: AuthenticationToken -> saveToken(authToken) }
            .doOnError { _: Throwable -> updateToken(null) }

    /**
     * A device login is preferred over an MSISDN login, and the chosen login's value becomes the
     * username for a password login.
     */
    fun recreateToken(
        uniqueId: String,
        password: String,
        userLogins: MutableList<Login>
    ): Single<AuthenticationToken> {
        val identifier = when {
            userLogins.hasDeviceLogin() ->
                userLogins.find { login ->
                    login.type == LoginType.DEVICE.value
                }?.value

            userLogins.hasMsisdnLogin() ->
                userLogins.find { login ->
                    login.type == LoginType.MSISDN.value
                }?.value

            else -> null
        }

        return if (identifier != null) {
            loginWithPassword(uniqueId, identifier, password)
        } else {
            // error() throws IllegalStateException at call time, so callers get an exception
            // instead of a failed Single.
            error("user login does not support recreate token")
        }
    }

    /**
     * Sets the held token before writing it to storage as JSON; when requestToken calls this, the
     * returned Single is ignored.
     */
    fun saveToken(
        authToken: AuthenticationToken
    ): Single<AuthenticationToken> {
        updateToken(authToken)
        tokenStorage
            .putEncrypted("authentication_token", tokenStorage.gson.toJson(authToken))
        return Single.just(authToken)
    }

    fun updateToken(authToken: AuthenticationToken?) {
        token = authToken
        context.broadcast(
            Intent("com.galraro.android.TOKEN_UPDATED")
        )
    }

    /*
     * The names the screens and mappers call these by: the stored token, a token for this device
     * (refreshed when forced), a token rebuilt from the user's logins, a sub-device and a social
     * login.
     */
    @JvmName("storedToken")
    fun getToken(): AuthenticationToken? = loadStoredToken()

    fun currentToken(): AuthenticationToken? = loadStoredToken()

    fun getAuthenticationToken(): AuthenticationToken? = loadStoredToken()

    val cache: EncryptedPrefs get() = tokenStorage

    /**
     * The requestToken overloads are told apart by their parameters: a request function,
     * (uniqueId, forceRefresh), or (uniqueId, password, logins).
     */
    fun requestToken(uniqueId: String, forceRefresh: Boolean) = getAccessToken(uniqueId, forceRefresh)

    fun registerDevice(uniqueId: String, forceRefresh: Boolean) = getAccessToken(uniqueId, forceRefresh)

    fun requestToken(uniqueId: String, password: String, userLogins: MutableList<Login>) =
        recreateToken(uniqueId, password, userLogins)

    fun loginSubDevice(uniqueId: String, username: String, password: String) =
        loginWithPassword(uniqueId, username, password)

    fun login(uniqueId: String, type: String, token: String, secret: String) =
        loginWithSocial(uniqueId, type, token, secret)
}
