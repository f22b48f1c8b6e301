/*
 * Handles the results of the artist selection screen's requests, with action choosing the branch.
 * Actions 0 and 1 take pages of the user's artists, and 2 and 3 take pages of kids artists. Action
 * 4 and 5 take the updateRequest answer, while 6 and every other number take the followedRequest
 * answer. Each branch first clears its request field on the presenter, which marks that request as
 * finished. For branches 4 to 7, only the request that ends last tells the router, and
 * autoPlayPending records a failure so that the last one stays quiet.
 */
package app.artist

import com.galraro.data.artist.model.Artist
import retrofit2.HttpException
import app.extensions.showMessage
import app.notification2.subscribeWith

class ArtistSelectionCallback2
	(
	val presenter : ArtistSelectionPresenter,
	val action : Int
) : Function1<Any?, Unit>
{

	override fun invoke(args : Any?)
	{
		when(action)
		{
			0 ->
			{
					// Unchecked cast: the stream behind actions 0 and 1 must emit a List of
					// Artist.
					args as List<Artist>

					val artists = args

					presenter.nextPageRequest = null

					val artistIds = presenter.selectedArtists
					// Ids accumulate across pages in selectedArtists, the list the view receives
					// as already chosen.
					artistIds.addAll(artists.map { it.id })

					// A page shorter than 99 is the last one. Example: pages of 99 and then 40
					// artists hand 139 ids to the view.
					if(artists.size < presenter.maxPageSize)
					{
						presenter.view.setSelectedArtists(artistIds)
					}
					else
					{
						//full page, load the next one
						if(presenter.nextPageRequest == null)
						{
							// nextPage grows by the page size, for example from 1 to 100 after a
							// full first page. The new subscription replaces the old one in
							// nextPageSubscription.
							presenter.nextPage += presenter.maxPageSize
							presenter.nextPageRequest =
								presenter.loadUserArtists(
									presenter.nextPage,
									presenter.maxPageSize)

							presenter.nextPageSubscription =
								presenter.nextPageRequest
									?.subscribeWith(
                                        ArtistSelectionCallback2(presenter, 0),
                                        ArtistSelectionCallback2(presenter, 1))
						}
					}
			}
			1 ->
			{
					args as Throwable

					val e = args

					presenter.nextPageRequest = null

					// Only a 404 ends paging by showing the ids gathered so far. Any other failure
					// leaves the view unchanged.
					if(e is HttpException)
					{
						if(e.code() == 404)
						{
							presenter.view.setSelectedArtists(presenter.selectedArtists)
						}
					}
			}
			2 ->
			{
					args as List<Artist>

					val artists = args

					presenter.kidsRequest = null

					val artistList = presenter.artists
					artistList.addAll(artists)

					// A full page of 12 means more may follow. Example: 12 artists give true, 7
					// give false.
					val more = artists.size >= presenter.pageSize

					presenter.view.showArtists(artistList, more)
			}
			3 ->
			{
					args as Throwable

					val e = args

					presenter.kidsRequest = null

					if(e is HttpException)
					{
						// A 404 means there are no more pages. The artists gathered so far are
						// shown with no "more" flag, or an error is shown if none arrived.
						if(e.code() == 404)
						{
							val artists = presenter.artists
							if(artists.isNotEmpty())
							{
								presenter.view.showArtists(artists, false)
							}
							else
							{
								presenter.view.showError()
							}
						}
						else
						{
							presenter.view.showError()
						}
					}
					else
					{
						presenter.view.showError()
					}
			}
			4 ->
			{
					presenter.updateRequest = null

					//notify update if followed not in progress or already finished
					if(presenter.followedRequest == null)
					{
						// A failed partner request set autoPlayPending. In that case the last
						// request resets the flag instead of notifying, so one failure blocks the
						// shelf update. Example: the update fails, the followed request succeeds,
						// the flag returns to false and nothing is sent.
						if(!presenter.autoPlayPending)
						{
							presenter.router.notifyShelfUpdated()
						}
						else
						{
							presenter.autoPlayPending = false
						}
					}
			}
			5 ->
			{
					args as Throwable

					val e = args

					presenter.updateRequest = null

					if(e is HttpException)
					{
						// A 304 counts as success and joins the other request just as branch 4
						// does.
						if(e.code() == 304)
						{
							if(presenter.followedRequest == null)
							{
								if(!presenter.autoPlayPending)
								{
									presenter.router.notifyShelfUpdated()
								}
								else
								{
									presenter.autoPlayPending = false
								}
							}
						}
						else
						{
							// Other failures mark the pair as failed and show the message at once.
							// If both requests fail, the flag stays true.
							presenter.autoPlayPending = true

							showMessage(2131951889, presenter.view, 0)
						}
					}
					else
					{
						presenter.autoPlayPending = true

						showMessage(2131951889, presenter.view, 0)
					}
			}
			6 ->
			{
					presenter.followedRequest = null

					//notify update if update not in progress or already finished
					if(presenter.updateRequest == null)
					{
						if(!presenter.autoPlayPending)
						{
							presenter.router.notifyShelfUpdated()
						}
						else
						{
							presenter.autoPlayPending = false
						}
					}
			}
			else ->
			{
					args as Throwable

					val e = args

					presenter.followedRequest = null

					// Mirrors branch 5 with the two request fields swapped.
					if(e is HttpException)
					{
						if(e.code() == 304)
						{
							if(presenter.updateRequest == null)
							{
								if(!presenter.autoPlayPending)
								{
									presenter.router.notifyShelfUpdated()
								}
								else
								{
									presenter.autoPlayPending = false
								}
							}
						}
						else
						{
							presenter.autoPlayPending = true

							showMessage(2131951889, presenter.view, 0)
						}
					}
					else
					{
						presenter.autoPlayPending = true

						showMessage(2131951889, presenter.view, 0)
					}
			}
		}
	}

}
