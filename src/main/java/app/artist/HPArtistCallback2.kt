/*
 * Handles the results of ArtistPresenter3's requests, with action choosing the branch. Action 0
 * ends the follow request, 1 and 2 take album tracks for playback, and 3 and 4 take pages of the
 * artist's albums. Actions 5 and 6 take the artist, 7 and 8 the follow state, and 9 and every
 * other number the related content. Branch 5 starts the follow-state, tracks and (when missing)
 * content requests, and wires the follow-state and content requests to branches 7 to 10. Branches
 * 3 and 4 may start further loads. The shared LoadingDialogHelper.loadingDialog is dismissed and
 * cleared when playback starts or fails, or when paging fails.
 */
package app.artist

import app.download.RetryAdapter
import androidx.recyclerview.widget.ConcatAdapter
import callbacks.ActivityCallback
import app.callbacks.MusicServiceConnection2
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.page.model.Content
import com.galraro.service.music.MusicPlayerServiceImpl
import app.ui.dialog.LoadingDialogHelper
import app.mapping.CatalogMapper
import retrofit2.HttpException
import app.notification2.ViewUtils.bindService as connectToService
import app.notification2.applySchedulers as scheduled
import app.extensions.showErrorDialog
import app.notification2.ViewUtils.showMessage
import app.notification2.ViewUtils.showMessage as showMessageText
import app.notification2.showView
import app.notification2.subscribeWith

class HPArtistCallback2
	(
	val presenter : ArtistPresenter3,
	val action : Int
) : Function1<Any?, Unit>
{

	override fun invoke(args : Any?)
	{
		when(action)
		{
			0 ->
			{

					presenter.followRequest = null

					if(presenter.following)
					{
						// The noun in the message depends on whether config is in property or
						// property group mode. The same choice feeds both the followed and the
						// unfollowed message.
						val object_name =
							if(presenter.view.config.propertyMode || presenter.view.config.propertyGroupMode)
							{
								presenter.view
									.getString(2131952336)
							}
							else
							{
								presenter.view
									.getString(2131952537)
							}

						val message =
							presenter.view
								.getString(
									2131953059,
									object_name)

						showMessageText(presenter.view, message)
					}
					else
					{

						val object_name =
							if(presenter.view.config.propertyMode || presenter.view.config.propertyGroupMode)
							{
								presenter.view
									.getString(2131952336)
							}
							else
							{
								presenter.view
									.getString(2131952537)
							}

						val message =
							presenter.view.getString(
								2131953060, object_name)

						showMessageText(presenter.view, message)

					}

			}
			1 ->
			{

					val tracks = args as List<*>

					presenter.albumTracksRequest = null

					val view = presenter.view
					// album must be set before this branch runs, because a null album throws here.
					val album = presenter.album!!
					val shuffle = presenter.facade.settingRepository.isShufflePlay
					val albums = presenter.sortTracks(presenter.sortOption)

					//stop loading progress dialog
					val dialog = LoadingDialogHelper.loadingDialog
					if(dialog != null)
					{
						// Dismiss errors are swallowed so the static field is still cleared and
						// playback still starts.
						try
						{
							dialog.dismiss()
						}
						catch(ex : Exception)
						{
						}
					}
					LoadingDialogHelper.loadingDialog = null

					// Playback starts through a service bind. MusicServiceConnection2 receives the
					// tracks, the album, the shuffle setting and the sorted album list.
					connectToService(
						view,
						MusicPlayerServiceImpl::class,
                        MusicServiceConnection2(
                            tracks,
                            album,
                            shuffle,
                            albums,
							view)
					)
			}
			2 ->
			{

				args as Throwable

				presenter.albumTracksRequest = null

				val view = presenter.view

				//stop loading progress dialog
				val dialog = LoadingDialogHelper.loadingDialog
				if(dialog != null)
				{
					try
					{
						dialog.dismiss()
					}
					catch(ex : Exception)
					{
					}
				}
				LoadingDialogHelper.loadingDialog = null

				showMessage(2131952205, view, 0)

			}
			3 ->
			{

					val tracks = args as List<Album>

					presenter.tracksRequest = null
					presenter.loadedTracks.addAll(tracks)

					// The page step and the full-page test use the same size: 99 while fullPage is
					// set, and 12 otherwise.
					presenter.page += if(presenter.fullPage)
					{
						99
					}
					else
					{
						12
					}

					// paused is true when the page came back full, meaning more may follow.
					// showAlbums receives it as its second argument.
					presenter.paused = (tracks.size >= if(presenter.fullPage)
					{
						99
					}
					else
					{
						12
					})

					presenter.view.showAlbums(presenter.loadedTracks, presenter.paused)

					// In full-page mode, full pages are chained at once. Example: 99 albums
					// trigger the next request for 99, then a page of 40 ends the run, fullPage
					// turns off and loadAlbumTracks follows.
					if(presenter.fullPage)
					{
						if(presenter.paused)
						{
							val response = presenter.artist

							// A null artist stops the chain without another request.
							if(response != null)
							{
								presenter.tracksRequest = presenter.loadTracks(response)
								presenter.tracksSubscription = presenter.subscribeTracks()
							}

						}
						else
						{
							presenter.fullPage = false
							presenter.loadAlbumTracks()
						}
					}

			}
			4 ->
			{

				args as Throwable
					val e = args

					presenter.tracksRequest = null

					if(e is HttpException && e.code() == 404)
					{
							// With nothing loaded, the dialog is closed and rvContent is shown.
							// Otherwise the sorted list is shown with nothing more to load, and a
							// full-page run still goes on to loadAlbumTracks.
							if(presenter.loadedTracks.isEmpty())
							{
								val view = presenter.view

								//stop loading progress dialog
								val dialog = LoadingDialogHelper.loadingDialog
								if(dialog != null)
								{
									try
									{
										dialog.dismiss()
									}
									catch(ex : Exception)
									{
									}
								}
								LoadingDialogHelper.loadingDialog = null

								view.binding.rvContent.showView(null)
							}
							else
							{
								presenter.view.showAlbums(
									presenter.sortTracks(presenter.sortOption),
									false
									)

								if(presenter.fullPage)
								{
									presenter.loadAlbumTracks()
								}
							}
					}
					else
					{
							val view = presenter.view

							//stop loading progress dialog
							val dialog = LoadingDialogHelper.loadingDialog
							if(dialog != null)
							{
								try
								{
									dialog.dismiss()
								}
								catch(ex : Exception)
								{
								}
							}
							LoadingDialogHelper.loadingDialog = null

							// Other errors expect a ConcatAdapter whose second adapter is the
							// footer. That footer is swapped for view.errorAdapter.
							val recycler = view.binding.rvContent

							val adapter = recycler.adapter as ConcatAdapter

							//error adapter already added
							val adapters = adapter.adapters
								.filter {
									it is RetryAdapter
								}

							// When a RetryAdapter is already present, nothing is swapped, but
							// paused and fullPage are still reset before returning.
							if(adapters.isNotEmpty())
							{
								presenter.paused = false
								presenter.fullPage = false
								return
							}

							//replace the footer with the error adapter
							val footer = adapter.adapters[1]
							adapter.removeAdapter(footer)
							adapter.addAdapter(view.errorAdapter)
					}

					// Each failed page stops both paging and the full-page chain.
					presenter.paused = false
					presenter.fullPage = false
			}
			5 ->
			{

					args as Artist
					val response = args

					presenter.artistRequest = null
					presenter.artist = response

					//follow state
					presenter.artistStatsRequest =
						presenter.facade.artistRepository
							.isFollowing(response.id)
							.scheduled()

					presenter.artistStatsSubscription =
						presenter.artistStatsRequest?.subscribeWith(
                            HPArtistCallback2(presenter, 7),
                            HPArtistCallback2(presenter, 8))

					//artist tracks
					presenter.tracksRequest = presenter.loadTracks(response)
					presenter.tracksSubscription = presenter.subscribeTracks()

					//artist content
					if(response.content == null)
					{
						presenter.artistContentRequest =
							presenter.facade.artistRepository
								.getArtistContent(response.id)
								.map(CatalogMapper.EMBED_CONTENT)
								.scheduled()

						presenter.artistContentSubscription =
							presenter.artistContentRequest?.subscribeWith(
                                HPArtistCallback2(presenter, 9),
                                HPArtistCallback2(presenter, 10))
					}

					presenter.view.showArtist(response)

			}
			6 ->
			{

				args as Throwable

					presenter.artistRequest = null

					val view = presenter.view
					showErrorDialog(view, ActivityCallback(view, 3))

			}
			7 ->
			{

					val isFollowing = args as Boolean

					presenter.artistStatsRequest = null
					presenter.following = isFollowing
					presenter.view.setFollowing(isFollowing)

			}
			8 ->
			{

				args as Throwable
					presenter.artistStatsRequest = null

					// A failed check shows the artist as not followed but leaves
					// presenter.following as it was.
					presenter.view.setFollowing(false)

			}
			9 ->
			{

					args as Content
					val response = args

					presenter.artistContentRequest = null

					//related content
					presenter.artist?.content = response
					presenter.view.showInfoIcon(true)

			}
			else ->
			{

				args as Throwable

					presenter.artistContentRequest = null

					// A failed content load hides the info icon.
					presenter.view.showInfoIcon(false)

			}
		}
	}

}
