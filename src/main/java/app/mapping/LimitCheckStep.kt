/*
 * Packs several unrelated pipeline steps into one class, where kind, source and context decide
 * what each interface method does. As a BiFunction it applies a version check's result by locking
 * or unlocking the app. As a Provider it builds a holder from two injected providers. As a
 * Retrofit CallAdapter it moves enqueue callbacks onto an executor, and as a Function it runs
 * user, library or token steps. isWithinLimit and allLimitsMet check in-app campaign frequency
 * limits against impression and trigger counts. source and context are untyped, so each method
 * casts them and throws when they hold anything else.
 */
package app.mapping

import com.clevertap.android.sdk.inapp.ImpressionManagerAccess
import app.mapping.RepositoryHolder2 as SettingsInteractor
import com.clevertap.android.sdk.inapp.TriggerManager
import com.clevertap.android.sdk.inapp.evaluation.LimitAdapter

import app.callbacks.ProductActionDispatcher
import android.content.Context
import com.galraro.data.authentication.AuthenticationManager as AuthenticationTokenRepository
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.live.LiveChannelClient as LiveRepository
import com.galraro.data.terms.TermsRepository as TermsAndConditionsRepository
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserSessionManager as LogoutManager
import com.galraro.data.user.model.User
import com.galraro.data.util.ZipStatus
import com.galraro.data.version.VersionManager
import com.galraro.data.version.model.VersionInfo
import adex.config.AppConfig
import connectivity.runOnUiThread
import app.di2.CoreProviders
import app.di2.ManagerProviders
import app.di2.RepositoryProviders
import app.di2.ServiceProviders
import modules.ProviderFactory
import app.analytics.MacFactory
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings as SettingRepository
import app.mapping.ProductCollector as LibraryTracksInteractor
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

// The behaviour is chosen by [kind]; [source] and [context] hold the values it works on.
class LimitCheckStep(val kind: Int, var source: Any?, var context: Any?) :
    io.reactivex.rxjava3.functions.Function<Any, Any>, javax.inject.Provider<Any>, io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>, retrofit2.CallAdapter<Any, Any> {

    /**
     * With a null context, adapt returns each call unchanged.
     */
    constructor() : this(8, null, null)

    constructor(module: MacFactory, source: javax.inject.Provider<*>, context: javax.inject.Provider<*>, kind: Int) : this(kind, source, context)

    /**
     * This form is used by isWithinLimit, which reads source as the manager and context as the
     * trigger manager. The manager is CleverTap's ImpressionManager, which only Java code can name
     * (see ImpressionManagerAccess).
     */
    constructor(manager: Any, triggerManager: TriggerManager) : this(16, manager, triggerManager)

    /**
     * When this is used as a call adapter, source must be the response Type, and any other value
     * makes this cast throw.
     */
    override fun responseType(): Type {
        return source as Type
    }

    /**
     * The first argument is never read, and Unit is always returned, so this step serves only for
     * its effect on the lock state.
     */
    override fun apply(refreshProfileZip: Any, checkVersionZip: Any): Any {
        val versionStatus = checkVersionZip as ZipStatus<*>
        // When the version check failed, the lock state is left as it was.
        if (versionStatus.exception == null) {
            // data!! throws on a successful status that has no data. A minVersionForOS of exactly
            // "999" or "998" locks the app, and any other string unlocks it.
            val isVersionLocked =
                (versionStatus.data!! as VersionInfo).minVersionForOS == "999" || (versionStatus.data as VersionInfo).minVersionForOS == "998"

            val versionManager = source as VersionManager
            if (isVersionLocked) {
                versionManager.lockApp()
                // Here context must be an Android Context, and after lockApp a
                // ProductActionDispatcher of kind 16 runs on the UI thread with it.
                runOnUiThread(
                    context as Context, ProductActionDispatcher(
                        context as Context,
                        16
                    )
                )
            } else {
                versionManager.unlockApp()
            }
        }
        return Unit
    }

    /**
     * Returns whether the campaign is still within the given limit.
     */
    fun isWithinLimit(limit: LimitAdapter, campaignId: String): Boolean {
        // This cast runs before the limit type is read, so a context that is not a TriggerManager
        // throws even for the impression-based types 0 to 6.
        val triggerManager = context as TriggerManager
        val manager = ImpressionManagerAccess(source)
        val period = limit.frequency
        val limitCount = limit.limit
        // The branch comes from the enum's ordinal, so reordering limitType's constants changes
        // which check runs. Types 0 to 6 pass only while the count is strictly below limit: with
        // limit 3, two impressions pass and three fail.
        return when (limit.limitType.ordinal) {
            0 -> {
                val impressions = manager.getImpressions(campaignId)
                if (impressions.size < limitCount) {
                    true
                } else {
                    false
                }
            }
            1 -> {
                if (manager.perSession(campaignId) < limitCount) {
                    true
                } else {
                    false
                }
            }
            2 -> {
                // Here period is in seconds; types 3 and 4 take it in minutes and hours.
                // ImpressionManager's count since a time is internal: its public per-period count does the same.
                if (manager.perSecond(campaignId, period) < limitCount
                ) {
                    true
                } else {
                    false
                }
            }
            3 -> {
                if (manager.perMinute(campaignId, period) < limitCount
                ) {
                    true
                } else {
                    false
                }
            }
            4 -> {
                if (manager.perHour(campaignId, period) < limitCount
                ) {
                    true
                } else {
                    false
                }
            }
            5 -> {
                val cal = Calendar.getInstance(Locale.getDefault())
                cal.time = Date()

                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                cal[Calendar.MILLISECOND] = 0

                // With the time cleared to local midnight, this steps back period days: period 7
                // gives midnight seven days before today.
                cal.add(Calendar.DAY_OF_YEAR, -(period))
                val startTime = cal.time

                if (manager.perDay(campaignId, period) < limitCount) {
                    true
                } else {
                    false
                }
            }
            6 -> {
                val cal = Calendar.getInstance(Locale.getDefault())
                cal.time = Date()

                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                cal[Calendar.MILLISECOND] = 0

                val numWeeksToGoBack = period
                val dayOfTheWeek = cal[Calendar.DAY_OF_WEEK]
                val firstDayOfWeek = cal.firstDayOfWeek
                // offset counts the days since the locale's first day of the week. A Wednesday (4)
                // with Sunday (1) first gives (4 - 1 + 7) % 7 = 3, and a Sunday gives 0.
                val offset = (dayOfTheWeek - firstDayOfWeek + 7) % 7

                cal.add(Calendar.DAY_OF_YEAR, -offset)

                // With period 1 the calendar stays at this week's start, while a larger period
                // steps back that many whole weeks, so period 2 goes back two weeks.
                if (period > 1) {
                    cal.add(Calendar.WEEK_OF_YEAR, -numWeeksToGoBack)
                }

                if (manager.perWeek(campaignId, period) < limitCount) {
                    true
                } else {
                    false
                }
            }
            7 -> {
                val triggerCount = triggerManager.getTriggers(campaignId)
                // This is true whenever the trigger count is a multiple of limit. With limit 3,
                // counts 0, 3 and 6 pass and 4 fails, and a limit of 0 makes % throw
                // ArithmeticException.
                if (triggerCount % limitCount == 0) {
                    true
                } else {
                    false
                }
            }
            8 -> {
                val triggerCount = triggerManager.getTriggers(campaignId)
                // Unlike type 7, this passes only at an exact match: with limit 5 it is true at
                // five triggers and false at four or six.
                if (triggerCount == limitCount) {
                    true
                } else {
                    false
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Limits are checked in list order, and the first failure returns false without evaluating the
     * rest. An empty list returns true.
     */
    fun allLimitsMet(campaignId: String, whenLimits: ArrayList<LimitAdapter>): Boolean {
        for (limit in whenLimits) {
            if (!isWithinLimit(limit, campaignId)) {
                return false
            }
        }
        return true
    }

    /**
     * source and context are providers here. Kinds 10 to 12 take a repository from source, while
     * kind 13 and the else branch take a service from source and the UserRepository from context.
     */
    override fun get(): Any {
        when (kind) {
            9 -> {
                // context provides the AppConfig, read afresh on each get, which is handed to the
                // factory in source.
                val configuration = (context as javax.inject.Provider<*>).get() as AppConfig
                return (source as ProviderFactory).provide(configuration)
            }
            10 -> {
                val repositoryProviders = source as RepositoryProviders
                val coreProviders = context as CoreProviders
                val userRepository = repositoryProviders.get() as UserRepository
                val settingRepository = coreProviders.get() as SettingRepository
                return SettingsInteractor(
                    settingRepository,
                    userRepository
                )
            }
            11 -> {
                val repositoryProviders = source as RepositoryProviders
                val serviceProviders = context as ServiceProviders
                return LogoutUseCase(
                    repositoryProviders.get() as UserRepository,
                    serviceProviders.get() as LogoutManager
                )
            }
            12 -> {
                val repositoryProviders = source as RepositoryProviders
                val managerProviders = context as ManagerProviders
                return LiveAuthHolder(
                    repositoryProviders.get() as LiveRepository,
                    managerProviders.get() as AuthenticationTokenRepository
                )
            }
            13 -> {
                val serviceProviders = source as ServiceProviders
                val repositoryProviders = context as RepositoryProviders
                return PlaylistUserRepos(
                    serviceProviders.get() as PlaylistRepository,
                    repositoryProviders.get() as UserRepository
                )
            }
            else -> {
                // Every kind not listed above lands here, including the 8 and 16 set by the other
                // constructors.
                val serviceProviders = source as ServiceProviders
                val repositoryProviders = context as RepositoryProviders
                return TermsAcceptanceHolder(
                    serviceProviders.get() as TermsAndConditionsRepository,
                    repositoryProviders.get() as UserRepository
                )
            }
        }
    }

    /**
     * A null context returns call itself, and a non-null one must be an Executor or the cast
     * throws.
     */
    override fun adapt(call: retrofit2.Call<Any>): Any {
        val executor = context as Executor?
            ?: return call
        // Retrofit's executor-bound call is package-private: this one hands each callback to the
        // executor through SwitchedProvider kind 11.
        return object : retrofit2.Call<Any> by call {
            /**
             * Only enqueue is replaced: execute and every other Call member go straight to call
             * through delegation, so synchronous calls never touch the executor.
             */
            override fun enqueue(callback: retrofit2.Callback<Any>) = call.enqueue(SwitchedProvider(
                executor,
                callback
            ))
        }
    }

    override fun apply(arg: Any): Any {
        when (kind) {
            1 -> {
                val user = arg as User
                val bundle = source as RepositoryBundle2

                // source is a RepositoryBundle2, and context is an optional Int passed to
                // getMyActivity along with the user's language.
                return bundle.feedRepository.getMyActivity(context as Int?, user.language)
            }
            2 -> {
                val addDateList = arg as List<Pair<Int, *>>
                val interactor = source as LibraryTracksInteractor

                // Only the first of each pair is used to query playlists, while the full pairs and
                // the user in context go on to the mapping step.
                val trackIds = addDateList.map {
                    it.first
                }
                // The pairs are the played playlists' (UserDateMapper kind 0).
                return interactor.realmRepository.queryPlaylists(trackIds)
                    .map(io.realm.v_2(interactor, addDateList, context as User, 27))
            }
            3 -> {
                val tracks = arg as List<Track>
                // Only video tracks are kept before they are ordered by the (id, date) pairs in context.
                val videos = ArrayList(tracks.filter { it.isVideo })
                // The generic cast is unchecked, so a list holding other pairs only fails later,
                // inside zipProducts.
                val trackIds = context as List<Pair<Number, Number>>
                return LibraryTracksInteractor.zipProducts(source as LibraryTracksInteractor, videos, trackIds)
            }
            4 -> {
                val user = arg as User
                val interactor = source as SessionDependencies4
                val device = context as Device
                // The request uses the Device held in context, and the user's logins are copied
                // into a mutable list first.
                return interactor.authenticationTokenRepository.requestToken(device.uniqueId, device.token, user.logins.toMutableList())
            }
            else -> {
                // arg is ignored, so every item maps to the same pair of the user and token held
                // by this instance.
                val user = source as User
                val token = context as AuthenticationToken
                return Pair(user, token)
            }
        }
    }
}
