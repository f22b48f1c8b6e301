/*
 * Drives the artist screen. onCreate restores either the artist or only its id from the saved
 * Bundle and builds the matching requests. onResume subscribes to each request that was built, and
 * onPause disposes those subscriptions but keeps the requests for the next resume. The answers go
 * to FollowUserReceiver and ResultCallback objects, each picked by an int and each given this
 * presenter. toggleFollow flips the follow state at once and gives the error callback the old
 * value to restore.
 */
package app.artist

import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import app.callbacks.ResultCallback
import app.callbacks.ArtistLoadCoroutine
import app.mapping.ChainStep
import com.galraro.data.artist.model.Artist
import com.galraro.presentation.artist.view.ArtistActivity
import adex.config.AppConfig
import app.mapping.ArtistHintChecker
import app.mapping.TrackMapper
import app.base.Presenter
import app.productpicker.StoryShareDialog
import app.repository.loadArtist
import io.reactivex.rxjava3.core.Single as ScheduledStream
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.disposables.Disposable as StreamSubscription
import app.notification2.applySchedulers as scheduled
import app.notification2.showView
import app.notification2.subscribeWith

class ArtistPresenter2
	(
	val artistFacade : ArtistHintChecker,
	val analytics : AnalyticsTracker,
	val config : AppConfig
) : Presenter
{
	companion object
	{
		private const val ARTIST = "artist"
		private const val ARTIST_ID = "artist_id"
		private const val AUTO_PLAY = "auto_play"
	}

	lateinit var view : ArtistActivity
	lateinit var router : ArtistActivity

	// Requests stay in these fields after onPause so onResume can subscribe to them again. Null
	// means the request was not built.
	var artistRequest : ScheduledStream<*>? = null
	var artistUpdatesRequest : ScheduledStream<*>? = null
	var contentRequest : ScheduledStream<*>? = null
	var followRequest : ScheduledStream<*>? = null

	// Holds the subscription to followRequest. artistSubscriptionDisposable below holds the one to
	// artistRequest.
	var artistSubscription : StreamSubscription? = null
	var artistSubscriptionDisposable : StreamSubscription? = null
	var artistUpdatesSubscription : StreamSubscription? = null
	var contentSubscription : StreamSubscription? = null

	// Stays null until it is set, for example by onCreate. toggleFollow and showArtistDialog do
	// nothing while it is null.
	var artist : Artist? = null
	var following = false
	/** The follow state under the name the follow-error callback restores it by. */
	var isFollowing: Boolean
		// JvmName is required here. The property following already compiles to a
		// setFollowing(boolean) setter, and this property would get the same JVM signature by
		// default.
		@JvmName("isFollowingState") get() = following
		@JvmName("setFollowingState") set(value) {
			following = value
		}
	var autoPlay = false

	fun toggleFollow()
	{
		artist?.let {
			// A second tap while the request is still running starts nothing and leaves the state
			// unchanged.
			if(followRequest == null)
			{
				followRequest =
					FlatMapObservable(
						artistFacade.artistRepository.isFollowing(it.id),
						ChainStep(13, artistFacade, it),
						0
					).scheduled()

				//the error callback gets the state from before the toggle
				artistSubscription =
					followRequest?.subscribeWith(
						FollowUserReceiver(this, 0),
						ResultCallback(this, following, 12)
					)

				// The state flips before any answer arrives, so the button changes at once.
				// Example: following is false, the request goes out, following becomes true and
				// the error callback holds false.
				following = !following
				view.setFollowing(following)
			}

			// Runs on every call. A tap during a pending request therefore logs the unchanged
			// state.
			if(following)
			{
				analytics.logArtistFollow(it.id, it.name, null)
			}
			else
			{
				analytics.logArtistUnfollow(it.id, it.name, null)
			}
		}
	}

	fun showArtistDialog()
	{
		artist?.let {
			StoryShareDialog(
				router,
				it,
				null)
				.show()
		}
	}

	//lifecycle
	override fun onCreate(savedInstanceState : Bundle?)
	{
		// A null Bundle restores nothing and builds no request. When both keys are present, the
		// saved artist is used instead of the saved id.
		savedInstanceState?.let {
			autoPlay = it.getBoolean(AUTO_PLAY)

			if(it.containsKey(ARTIST))
			{
				// API 34 and later use the typed getParcelable. Older versions need the deprecated
				// untyped call.
				artist =
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
					{
						it.getParcelable(ARTIST, Artist::class.java)
					}
					else
					{
						@Suppress("DEPRECATION")
						it.getParcelable<Artist>(ARTIST)
					}

				// The local copy lets the null check smart-cast. The mutable property itself
				// cannot be smart-cast.
				val artist = artist

				if(artist != null)
				{
					view.showArtist(artist, autoPlay)

					// The updates request is built only when the config flag is on. Otherwise
					// onResume skips it.
					if(config.artistUpdatesEnabled)
					{
						artistUpdatesRequest =
							artistFacade.artistRepository.getArtistUpdates(artist.id).scheduled()
					}

					// Asks for the follow state of the restored artist.
					contentRequest = artistFacade.artistRepository.isFollowing(artist.id).scheduled()
				}
			}
			else if(it.containsKey(ARTIST_ID))
			{
				// With only an id, the artist is loaded and mapped here. Receivers 5 and 6 get the
				// result once onResume subscribes.
				artistRequest =
					loadArtist(artistFacade.artistRepository, it.getInt(ARTIST_ID))
						.map(TrackMapper.EMBED_ARTIST_CONTENT)
						.scheduled()
			}
		}
	}

	// Each request is subscribed with its own pair of receiver numbers. The safe calls skip
	// requests that were never built.
	override fun onResume()
	{
		artistSubscriptionDisposable =
			artistRequest?.subscribeWith(
				FollowUserReceiver(this, 5),
				FollowUserReceiver(this, 6)
			)

		artistUpdatesSubscription =
			artistUpdatesRequest?.subscribeWith(
				FollowUserReceiver(this, 1),
				FollowUserReceiver(this, 2)
			)

		contentSubscription =
			contentRequest?.subscribeWith(
				FollowUserReceiver(this, 3),
				FollowUserReceiver(this, 4)
			)

		// After a toggle, following already holds the new state. !following therefore hands the
		// error callback the state from before the tap, as toggleFollow does.
		artistSubscription =
			followRequest?.subscribeWith(
				FollowUserReceiver(this, 0),
				ResultCallback(this, !following, 12)
			)

		// The hint overlay is shown on every resume for which the checker answers yes.
		if(artistFacade.shouldShowHint())
		{
			view.binding.hintOverlay.showView(null)
		}
	}

	override fun onPause()
	{
		// Only subscriptions are disposed here. The request fields remain so onResume can
		// subscribe anew.
		artistSubscriptionDisposable?.dispose()
		artistUpdatesSubscription?.dispose()
		contentSubscription?.dispose()
		artistSubscription?.dispose()
	}

	override fun onDestroy()
	{
	}

	// The artist screen's share button opens the artist's share dialog.
	fun onShareClicked() = showArtistDialog()

	// The artwork opens the artist's image full size (ArtistLoadCoroutine's step 2; nothing without an image).
	fun onArtworkClicked() = ArtistLoadCoroutine(view, 2).invokeSuspend()
}
