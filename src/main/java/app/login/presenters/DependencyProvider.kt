/*
 * Builds one object per get() call from the wrapped provider's value, with index choosing what is
 * built: 0 to 7 make presenters from the facade or repository cast from that value, 8 makes an
 * active media session from a Context, 9 makes a Gson converter factory, and any other index,
 * negative ones included, makes a FeedRepository from a Retrofit instance. The source is read on
 * every call and a new object is constructed each time, so nothing is cached here. The cast in
 * each branch throws ClassCastException when the source's value does not match the index.
 */
package app.login.presenters

import account.AccountFacade
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import com.galraro.data.feed.FeedRepository
import com.galraro.service.music.MusicPlayerMediaButtonReceiver
import app.notification2.ViewUtils.broadcastPendingIntent
import facades.EmailOtpFacade
import app.mapping.FenriRixRepoHolder
import facades.HandoverFacade
import app.mapping.LoginDependencies
import app.mapping.UserRepositoryHolder3 as RightsFacade
import app.login.presenters.ResetPasswordPresenter
import app.mapping.SessionRepositories
import app.mapping.UserRepositoryHolder2 as TermsFacade
import guest.GuestPassPresenter
import handover.SecureHandoverPresenter
import app.di3.MediaSessionCallback
import passcode.ResetPasscodePresenter
import app.otp.presenter.AcceptTermsPresenter
import upgrade.UpgradeSignWebPresenter

class DependencyProvider(val source: javax.inject.Provider<*>, val index: Int): javax.inject.Provider<Any> {

    /**
     * The owner argument is accepted and dropped, so both constructors give the same provider.
     */
    constructor(owner: Any?, source: javax.inject.Provider<*>, index: Int) : this(source, index)

    override fun get(): Any {
        // Read before the branch, so the source is asked once per call whatever the index.
        val value = source.get()
        return when(index) {
            0 -> EmailOtpPresenter(value as EmailOtpFacade)
            1 -> LoginSelectionPresenter(value as LoginDependencies)
            2 -> ResetPasswordPresenter(value as RightsFacade)
            3 -> AcceptTermsPresenter(value as TermsFacade)
            4 -> {
                value as SessionRepositories
                GuestPassPresenter(13)
            }
            5 -> UpgradeSignWebPresenter(value as AccountFacade)
            6 -> SecureHandoverPresenter(value as HandoverFacade)
            7 -> ResetPasscodePresenter(value as FenriRixRepoHolder)
            8 -> {
                val context = value as Context
                // The component name and the pending broadcast both point at the same receiver, so
                // media button events reach it.
                val cn = ComponentName(context, MusicPlayerMediaButtonReceiver::class.java)
                val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
                        .setClass(context, MusicPlayerMediaButtonReceiver::class.java)
                val pending = broadcastPendingIntent(context, 0, intent, 0)
                val callback = MediaSessionCallback(context)
                // Callback and active flag are set inside apply, so the caller only ever sees a
                // session that is already active with the callback in place.
                MediaSessionCompat(context, "TunedApplication", cn, pending).apply {
                    setCallback(callback, null)
                    isActive = true
                }
            }
            9 -> GsonConverterFactory.create(value as Gson)
            else -> FeedRepository(value as retrofit2.Retrofit)
        }
    }

}
