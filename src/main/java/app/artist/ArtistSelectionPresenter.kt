package app.artist

import android.os.Bundle
import com.galraro.data.artist.model.Artist
import com.galraro.presentation.artist.view.ArtistSelectionActivity
import app.mapping.ArtistSyncDependencies
import app.callbacks.ArtistAdapter
import app.base.Presenter
import io.reactivex.rxjava3.core.Single as ScheduledStream
import io.reactivex.rxjava3.disposables.Disposable as StreamSubscription
import app.notification2.applySchedulers as scheduled
import app.notification2.subscribeWith

class ArtistSelectionPresenter
	(
	val facade : ArtistSyncDependencies) : Presenter
{

	lateinit var view : ArtistSelectionActivity
	lateinit var router : ArtistSelectionActivity

	var autoPlayPending = false

	//req
	var kidsRequest : ScheduledStream<*>? = null
	var followedRequest : ScheduledStream<*>? = null
	var updateRequest : ScheduledStream<*>? = null
	var nextPageRequest : ScheduledStream<*>? = null
	//sub
	var artistsSubscription : StreamSubscription? = null
	var followedSubscription : StreamSubscription? = null
	var updateSubscription : StreamSubscription? = null
	var nextPageSubscription : StreamSubscription? = null
	//data
	val artists = ArrayList<Artist>()
	val selectedArtists = ArrayList<Int>()

	var artistPage = 1
	// Page size for the kids artist list.
	val pageSize = 12

	var nextPage = 1
	// Batch size for user artists. The callback advances nextPage by this amount per full batch.
	val maxPageSize = 99

	//lifecycle
	override fun onCreate(savedInstanceState : Bundle?)
	{
		// Requests are only built here. Results arrive once onResume subscribes.
		view.showLoading()
		view.updateContinueButton(emptyList())

		kidsRequest = loadKidsArtists(artistPage, pageSize)
		nextPageRequest = loadUserArtists(nextPage, maxPageSize)
	}

	override fun onResume()
	{
		artistsSubscription = subscribeArtists()

		// Subscriptions are recreated on every resume and disposed in onPause, while the requests
		// themselves persist.
		nextPageSubscription =
			nextPageRequest?.subscribeWith(
                ArtistSelectionCallback2(this, 0),
                ArtistSelectionCallback2(this, 1)
			)

		followedSubscription =
			followedRequest?.subscribeWith(
                ArtistSelectionCallback2(this, 6),
                ArtistSelectionCallback2(this, 7)
			)

		updateSubscription =
			updateRequest?.subscribeWith(
                ArtistSelectionCallback2(this, 4),
                ArtistSelectionCallback2(this, 5)
			)
	}

	override fun onPause()
	{
		artistsSubscription?.dispose()
		nextPageSubscription?.dispose()
		followedSubscription?.dispose()
		updateSubscription?.dispose()
	}

	override fun onDestroy()
	{

	}

	fun loadKidsArtists(page : Int, pageSize : Int) =
		facade.tagRepository.getTagArtists(page, pageSize, "kidsmode")
			.scheduled()

	fun loadUserArtists(page : Int, pageSize : Int) : ScheduledStream<*>
	{
		// With no current user, a null userId is passed through to the repository.
		val currentUser = facade.userRepository.currentUser

		val userId =
			if(currentUser == null)
			{
				null
			}
			else
			{
				currentUser.userId
			}

		return facade.artistRepository
			.getArtistAlbums(page, pageSize, userId)
			.scheduled()
	}

	fun subscribeArtists() : StreamSubscription?
	{
		// Returns null when no kids request is set.
		return kidsRequest
			?.subscribeWith(
                ArtistSelectionCallback2(this, 2),
                ArtistSelectionCallback2(this, 3))
	}

	/** The repositories the screen reads the signed-in user from. */
	val userInteractor : ArtistSyncDependencies
		get() = facade

	/** A tap changed the picked artists: Continue is enabled once they differ from the followed ones. */
	fun onSelectionChanged()
	{
		view.updateContinueButton(selectedArtists)
	}

	/**
	 * The next page of kids artists, from the list's footer or the retry button. The page moves on
	 * only once the current one has arrived, so a retry asks for the page that failed.
	 */
	fun loadArtists()
	{
		if(kidsRequest == null)
		{
			if(artists.size >= artistPage - 1 + pageSize)
			{
				artistPage += pageSize
			}
			if(artists.isEmpty()) view.showLoading()
			kidsRequest = loadKidsArtists(artistPage, pageSize)
			artistsSubscription = subscribeArtists()
		}
	}

	/**
	 * Follows the artists picked on the screen and unfollows the followed ones no longer picked.
	 * ArtistSelectionCallback2 4 to 7 tell the other screens once both answers are in.
	 */
	fun followSelectedArtists()
	{
		val picked = (view.binding.rvSelectableArtists.adapter as ArtistAdapter).selectedIds
		val added = ArrayList(picked.filter { it !in selectedArtists })
		val removed = ArrayList(selectedArtists.filter { it !in picked })

		if(added.isNotEmpty() && updateRequest == null)
		{
			updateRequest = facade.artistRepository.followArtists(added).scheduled()
			updateSubscription =
				updateRequest?.subscribeWith(
                ArtistSelectionCallback2(this, 4),
                ArtistSelectionCallback2(this, 5)
				)
		}

		// The repository's bulk unfollow (the collection API's unfollowArtists).
		if(removed.isNotEmpty() && followedRequest == null)
		{
			followedRequest = facade.artistRepository.getArtistsByIds(removed).scheduled()
			followedSubscription =
				followedRequest?.subscribeWith(
                ArtistSelectionCallback2(this, 6),
                ArtistSelectionCallback2(this, 7)
				)
		}
	}
}
