package app.feed

import android.os.Build
import android.os.Bundle
import app.base.Presenter
import app.callbacks.IntentExtras
import app.notification2.applySchedulers
import extensions.observe
import app.interceptors.SortOrder
import app.mapping.ProfileTagUseCases
import app.mapping.UseCaseFunction
import com.galraro.data.tag.model.Tag
import com.galraro.data.profile.model.Profile as FollowableUser
import com.galraro.presentation.feed.view.FollowUserView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class FollowUserPresenter(val facade: ProfileTagUseCases) : Presenter {

    lateinit var view: FollowUserView

    /** The view that opens other screens: the list view itself. */
    val router: FollowUserView get() = view
    var mainProfileView: FollowUserView? = null
    var listLoad: Single<Tag>? = null
    var listLoadSubscription: Disposable? = null
    var listSource: Single<List<FollowableUser>>? = null
    var resumeSubscription: Disposable? = null
    var listType: UserListType? = null
    var tag: Tag? = null
    var showFollowMainProfile = false
    val sources = LinkedHashMap<Int, Single<FollowableUser>>()
    val subscriptions = LinkedHashMap<Int, Disposable?>()
    val disposables = LinkedHashMap<Int, Boolean>()

    override fun onDestroy() {
    }

    /** The view's arguments (its lifecycle hands them to onCreate) are the list's state. */
    override fun onCreate(savedInstanceState: Bundle?) = restoreState(savedInstanceState)

    override fun onPause() {
        // Only the followed-users list keeps its subscription across a pause. Every other list is
        // disposed here and subscribed again in onResume.
        if (listType != UserListType.FOLLOWED_USERS) resumeSubscription?.dispose()

        subscriptions.values.forEach { it?.dispose() }
        // The tag lookup by name is disposed too; onResume asks again while listLoad is still set.
        listLoadSubscription?.dispose()
    }

    override fun onResume() {
        // The returned disposable is kept for onPause. listLoad is cleared once the tag has arrived.
        listLoadSubscription = listLoad?.observe(
            { loadedTag ->
                tag = loadedTag
                listLoad = null
                // listType is set in restoreState before listLoad exists, so this assertion
                // holds on the tag-name path.
                view.showEmptyState(listType!!, loadedTag.displayName)

                loadList()
                // The list can only be built once the tag has arrived. The call on line 54
                // subscribes to a null listSource, or to an older one.
                resumeSubscription = subscribeListSource()
            },
            { throwable -> view.showUserList() }
        )

        resumeSubscription = subscribeListSource()
        sources.keys.forEach { key ->
            subscriptions[key] = subscribeSource(key)
        }
    }

    override fun restoreState(bundle: Bundle?) {
        // A null bundle leaves every field as it is.
        bundle ?: return

        if (bundle.containsKey("show_follow_main_profile"))
            showFollowMainProfile = bundle.getBoolean("show_follow_main_profile")

        // valueOf throws IllegalArgumentException for a stored name that is not a UserListType
        // constant.
        listType = bundle.getString("user_list_type")
            ?.let(UserListType::valueOf)
        // A tagged list needs a tag. It comes either as a parcelled Tag or as a name that is
        // looked up later in onResume. If neither key is present, nothing is loaded.
        if (listType == UserListType.TAGGED_USERS) {
            when {
                bundle.containsKey("tag") -> {
                    // On API 34 and above the tag is read through IntentExtras. Older releases use
                    // the untyped getParcelable.
                    tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        IntentExtras.getTag(bundle) as Tag?
                    else
                        bundle.getParcelable("tag")
                    view.showEmptyState(listType!!, tag?.displayName)

                    loadList()
                }
                bundle.containsKey("tag_name") -> {
                    listLoad = bundle.getString("tag_name")!!
                        .let {
                            facade.tagRepository
                                .getTagByName(it)
                                .doOnSubscribe { view.showLoading() }
                        }
                        .applySchedulers()
                }
            }
        } else {
            // This throws when "user_list_type" is missing from the bundle.
            view.showEmptyState(listType!!, tag?.displayName)

            loadList()
        }
    }

    fun loadList() {
        listSource = (when (listType) {
            UserListType.TAGGED_USERS -> {
                // loadList must only run for tagged users after tag is set.
                val tagName = tag?.name ?: throw IllegalStateException("Tag is missing")

                facade.tagRepository
                    .getVerifiedUsersByTags(tagName)
                    .doOnSubscribe { view.showLoading() }
                    .applySchedulers()
            }
            UserListType.SUGGESTED_USERS -> with(facade.userRepository) {
                // POPULARITY is used when no settings are stored or they carry no sort type.
                val sort = getSettings()?.suggestionsSortType ?: SortOrder.POPULARITY

                fetchByType(sort)
                    .doOnSubscribe { view.showLoading() }
                    .applySchedulers()
            }
            UserListType.FOLLOWED_USERS -> facade.userRepository
                .getProfile()
                .doOnSubscribe { view.showLoading() }
                .applySchedulers()
            else -> throw IllegalStateException("List type not supported")
        }) as Single<List<FollowableUser>>
    }

    fun subscribeListSource(): Disposable? =
        listSource?.observe(
            { users -> view.showList(ArrayList(users)) },
            { throwable -> view.showUserList() }
        )

    fun subscribeSource(key: Int): Disposable? =
        sources[key]
            ?.observe(
                { sourceUser ->
                    if (key == mainProfileView?.dataId) {
                        // The update goes to the main profile view when its dataId matches the
                        // key, and to the list otherwise.
                        mainProfileView?.bind(sourceUser)
                    } else {
                        view.showUserUpdated(sourceUser)
                    }

                    subscriptions[key]?.dispose()
                }, { throwable ->
                    view.showUserList()
                })

    /** The list subscription, under the name the follow-change receiver uses. */
    var loadDisposable: Disposable? by this::resumeSubscription

    /** Builds the list source again for the list type, so that the next load reads fresh users. */
    fun reset() = loadList()

    /** Subscribes the list source; the users go to the view. */
    fun loadUsers(): Disposable? = subscribeListSource()

    /** Follows the user (the list's follow button); the row is bound again with the profile as it now stands. */
    fun follow(id: Int) = changeFollow(id, facade.profileRepository.followUser(id))

    /** Unfollows the user; the row is bound again as for [follow]. */
    fun unfollow(id: Int) = changeFollow(id, facade.profileRepository.unfollowUser(id))

    private fun changeFollow(id: Int, request: Single<Any>) {
        subscriptions[id]?.dispose()
        // Kept per user, so a resume subscribes the pending change again (onResume).
        sources[id] = request.flatMap { facade.profileRepository.getProfileById(id) }.applySchedulers().cache()
        subscriptions[id] = subscribeSource(id)
    }
}
