package landing

import app.settings2.PlayerSettings
import com.galraro.data.device.DeviceRepository
import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.tag.TagRepository
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.data.user.UserRepository
import com.galraro.data.user.UserSessionManager
import com.galraro.data.user.model.ContentLanguage
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable

/**
 * What the family-profile landing (FenriRixLandingPresenter) loads over the repositories: the
 * account and its family profiles, the profile's content languages, settings and tags, and the
 * device registration after a profile switch.
 */
class FamilyProfileLandingFacade(
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val fenriRixRepository: FenriRixRepository,
    val tagRepository: TagRepository,
    val settingRepository: PlayerSettings,
    val logoutManager: UserSessionManager
) {
    /** The family profiles of [user]'s account (read from its primary account), as an RxJava 3 single. */
    fun profilesOf(user: User): Single<List<FenriRix>> =
        Single.fromPublisher(fenriRixRepository.getAssociatedProfiles(user.primaryUserId ?: user.userId).toFlowable())

    /** The signed-in account the home state starts from: the stored user, fetched again once stale. */
    fun loadHome(): Single<User> = userRepository.refreshUser(false, true)

    /** The genre tags the profile's shelves are picked from, fetched again into the tag cache. */
    fun syncTags() {
        tagRepository.getCachedOrRemoteTags(TagType.GENRE, true, 0, ArrayList()).subscribe({ }, { })
    }

    /** This device registered again with the profile now signed in. */
    fun syncDevices() {
        userRepository.authenticateDevice(deviceRepository.getDevice()).subscribe({ }, { })
    }
}

/** The landing's home state as its load steps build it up (FenriRixLandingPresenter's home chain). */
data class LandingState(
    val user: User,
    val profiles: List<FenriRix>,
    val languages: List<ContentLanguage> = emptyList(),
    val settings: Settings? = null,
    val tags: List<Tag> = emptyList()
)

/** The background load's first value: the time the landing started ([kind] tags the caller; every kind gives it). */
class SimpleCallable(val kind: Int) : Callable<Any> {
    override fun call(): Any = System.currentTimeMillis()
}

/** The map steps that need no repository. */
object FacadeFunctions {
    /** A failed profile refresh goes on with nothing refreshed (false), so the chain still completes. */
    @JvmField
    val REFRESH_RESULT = Function<Throwable, SingleSource<Any>> { Single.just(false) }

    /** The account's own profile first, then the family profiles. */
    @JvmField
    val HOME_PROFILES = Function<Any, Any> { state ->
        state as LandingState
        state.copy(profiles = state.profiles.sortedBy { it.isSubProfile })
    }

    /** Only the content languages the user has chosen; all of them while none is chosen. */
    @JvmField
    val HOME_SETTINGS = Function<Any, Any> { state ->
        state as LandingState
        val chosen = state.user.contentLanguages
        if (chosen.isNullOrEmpty()) state
        else state.copy(languages = state.languages.filter { language -> chosen.any { it.equals(language.code, true) } })
    }

    /** The tags in name order, each once. */
    @JvmField
    val HOME_TAGS = Function<Any, Any> { state ->
        state as LandingState
        state.copy(tags = state.tags.distinctBy { it.id }.sortedBy { it.name })
    }
}

/**
 * kind 0: the home state's family profiles (the account's own and its sub-profiles, read from the
 * primary account); 1: the loaded account kept as the current user; 2: after a refresh, the
 * family profiles as they now stand (nothing when the refresh failed).
 */
class FacadeFlatMapFunction(private val facade: FamilyProfileLandingFacade, private val kind: Int) :
    Function<Any, SingleSource<Any>> {
    override fun apply(value: Any): SingleSource<Any> = when (kind) {
        0 -> {
            val user = value as User
            facade.profilesOf(user).map<Any> { LandingState(user, it) }
        }
        1 -> Single.fromCallable<Any> {
            val state = value as LandingState
            facade.userRepository.setUser(state.user)
            state
        }
        else -> if (value is User) {
            facade.profilesOf(value).map<Any> { it }
        } else {
            Single.just<Any>(value)
        }
    }
}

/** kind 0: the home state joined with the content languages the profile can pick from. */
class FacadeCombineFunction(private val facade: FamilyProfileLandingFacade, private val kind: Int) :
    Function<Any, SingleSource<Any>> {
    override fun apply(value: Any): SingleSource<Any> = Single.zip(
        Single.just(value as LandingState),
        facade.userRepository.getContentLanguages(),
        BiFunction<LandingState, List<ContentLanguage>, Any> { state, languages -> state.copy(languages = languages) }
    )
}

/**
 * kind 0: the landing start's settings work (offline forcing cleared, the clock sync started),
 * handing on the start time; 1: the home state with the user's stored settings.
 */
class FacadeLoadFunction(private val facade: FamilyProfileLandingFacade, private val kind: Int) :
    Function<Any, SingleSource<Any>> {
    override fun apply(value: Any): SingleSource<Any> = when (kind) {
        0 -> Single.fromCallable<Any> {
            facade.settingRepository.clearForceOnline()
            facade.settingRepository.scheduleTimeSync()
            value
        }
        else -> Single.fromCallable<Any> {
            val state = value as LandingState
            state.copy(settings = facade.userRepository.getSettings())
        }
    }
}

/** kind 0: the home state with the genre tags (cached ones first); 2: the profile fetched again after the device is registered. */
class FacadeMapFunction(private val facade: FamilyProfileLandingFacade, private val kind: Int) :
    Function<Any, SingleSource<Any>> {
    override fun apply(value: Any): SingleSource<Any> = when (kind) {
        0 -> {
            val state = value as LandingState
            facade.tagRepository.getCachedOrRemoteTags(TagType.GENRE, false, 0, ArrayList())
                .map<Any> { state.copy(tags = it) }
        }
        else -> facade.userRepository.refreshUser(true, false).map<Any> { it }
    }
}
