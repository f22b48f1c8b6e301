/*
 * Drives a screen that shows one tag's content as several independently paged sections, each
 * fetched through TagContentSource and either loaded or hidden according to an AppConfig flag.
 * Each section keeps a Single request, a Disposable subscription, an offset and an item list, and
 * its loader builds a request only while that section's request field is null. onCreate reads the
 * tag and display options from a Bundle and calls refresh(false), so requests are built but not
 * started. When onResume later runs it subscribes every non-null request, and onPause disposes the
 * subscriptions while keeping the requests for the next resume.
 */
package app.tag.callbacks

import io.reactivex.rxjava3.disposables.Disposable
import adex.config.AppConfig
import android.os.Build
import android.os.Bundle
import app.base.Presenter
import app.callbacks.IntentExtras
import app.contents.CardShape
import app.mapping.HistoryTrackMapper
import app.mapping.TagContentSource
import app.notification2.ViewUtils
import app.notification2.applySchedulers
import app.notification2.ViewUtils.subscribeWithHandlers
import app.tag.coroutine.TagShelfLambda
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.tag.view.TagActivity
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList

class TagPresenter(
   val facade: TagContentSource,
   val config: AppConfig
) : Presenter {
   /**
    * Must be set before onCreate, refresh or hideProgress runs, since they call the view or its
    * binding; reading it earlier throws UninitializedPropertyAccessException.
    */
   lateinit var view: TagActivity
   lateinit var router: TagActivity
   var host: TagActivity? = null
   /**
    * A non-null request both blocks a new load for its section and is what onResume subscribes to
    * again, so it outlives onPause.
    */
   var tagByNameRequest: Single<*>? = null
   /**
    * Subscriptions are disposed in onPause and replaced in onResume, so a field may still hold a
    * disposed one.
    */
   var tagByNameSubscription: Disposable? = null
   var albumsRequest: Single<*>? = null
   var albumsSubscription: Disposable? = null
   var bannersRequest: Single<*>? = null
   var bannersSubscription: Disposable? = null
   var videosRequest: Single<*>? = null
   var videosSubscription: Disposable? = null
   var contentsRequest: Single<*>? = null
   var contentsSubscription: Disposable? = null
   var playlistsRequest: Single<*>? = null
   var playlistsSubscription: Disposable? = null
   var artistsRequest: Single<*>? = null
   var artistsSubscription: Disposable? = null
   var tagContentRequest: Single<*>? = null
   var tagContentSubscription: Disposable? = null

   val contentItems = ArrayList<Any>()
   val videoItems = ArrayList<Any>()
   val albumPageItems = ArrayList<Any>()
   val bannerItems = ArrayList<Any>()

   val artistItems = ArrayList<Any>()
   val albumItems = ArrayList<Any>()


   /**
    * Offsets start at 1 and advance by the page size of 10 on each next-page load, so pages begin
    * at 1, 11, 21 and so on.
    */
   var albumsOffset = 1
   var videosOffset = 1
   var contentsOffset = 1
   var bannersOffset = 1
   var playlistsOffset = 1
   var artistsOffset = 1

   var tag: Tag? = null
   /**
    * These defaults stay in force when onCreate receives a null bundle.
    */
   var displayType: CardShape = CardShape.LANDSCAPE
   var displayTitle: Boolean = true
   /**
    * When false, refresh hides contentView and requests no tag page.
    */
   var includeAdditionalContent: Boolean = false


   /**
    * Clears every item list and resets every offset to 1 but leaves request fields alone, so a
    * section whose request is still set keeps it and its loader returns without building a new
    * one. With subscribe false, requests are only built and wait for onResume to start them.
    */
   fun refresh(subscribe: Boolean) {
      contentItems.clear()
      videoItems.clear()
      albumPageItems.clear()
      bannerItems.clear()

      artistItems.clear()
      albumItems.clear()

      albumsOffset = 1
      videosOffset = 1
      contentsOffset = 1
      bannersOffset = 1
      playlistsOffset = 1
      artistsOffset = 1


      // Each section is either loaded from its first page or hidden, and each has its own
      // AppConfig flag.
      if (config.showTagAlbums) loadAlbums(subscribe, false)
      else view.hideAlbums()

      if (config.showTagVideos) loadVideos(subscribe, false)
      else view.hideVideos()

      if (config.showTagContents) loadContents(subscribe, false)
      else view.hideContents()

      if (config.showTagBanners) loadBanners(subscribe, false)
      else view.hideBanners()

      if (config.showTagPlaylists) loadPlaylists(subscribe, false)
      else view.hidePlaylists()

      if (config.showTagArtists) loadArtists(subscribe, false)
      else view.hideArtists()

      if (!includeAdditionalContent) {
         ViewUtils.hide(view.binding.contentView, null)
      } else {
         // The tag page is built at most once while its field is set; its id is "tag_" plus the
         // tag name, so a tag named jazz requests "tag_jazz".
         if (tagContentRequest == null) {
            val request = facade.pageRepository
               .getPage("tag_" + tag!!.name)
               .map(HistoryTrackMapper.CONTENT_EMBEDDED)
               .applySchedulers()
            tagContentRequest = request
            // Uses handler codes 14 and 15, the same pair onResume attaches, so both paths deliver
            // to the same handlers.
            if (subscribe) tagContentSubscription =
               request.subscribeWithHandlers(TagPageHandler(this, 14), TagPageHandler(this, 15))
         }
      }
   }

   override fun onDestroy() {

   }

   /**
    * Swaps the progress bar for the shelf content only when all seven section request fields are
    * null; while any one is set, nothing changes. tagByNameRequest is not part of this check.
    */
   fun hideProgress() {
      if (albumsRequest == null
         && videosRequest == null
         && contentsRequest == null
         && bannersRequest == null
         && playlistsRequest == null
         && artistsRequest == null
         && tagContentRequest == null) {
         ViewUtils.hide(view.binding.contentProgressBar, null)
         ViewUtils.show(view.binding.llShelfContent, null)
      }
   }

   override fun onCreate(bundle: Bundle?) {
      if (bundle != null) {
         // On API 34 and above the tag is read through IntentExtras.getTag; older versions read
         // the "tag" parcelable directly.
         tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            IntentExtras.getTag(bundle) as Tag?
         else
            bundle.getParcelable("tag")
         val tagName = bundle.getString("tag_name")
         // LANDSCAPE is passed as the fallback for the stored display type.
         displayType = CardShape.fromValueOrDefault(
            bundle.getString("tag_display_type"), CardShape.LANDSCAPE)
         displayTitle = bundle.getBoolean("display_title", true)
         includeAdditionalContent = bundle.getBoolean("include_additional_tag_content", false)

         // A parcelled tag is shown at once and its sections are built without subscribing;
         // otherwise the tag name decides between an alert and a lookup.
         if (tag != null) {
            view.showTag(tag!!, displayType, displayTitle)
            refresh(false)
         } else if (tagName.isNullOrBlank()) {
            // Neither a tag nor a tag name to look it up by
            ViewUtils.showAlert(
               view,
               TagShelfLambda(
                  view,
                  20
               )
            )
         } else {
            // Only the request is stored; tag stays null on this path and every loader
            // dereferences tag with !!, so calling refresh before tag is set throws
            // NullPointerException.
            val request = facade.tagRepository.getTagByName(tagName)
            tagByNameRequest = request.applySchedulers()
         }
      }
   }


   /**
    * Requests 10 items from getTagAlbums starting at contentsOffset. While contentsRequest is set
    * it does nothing, so a repeated or next-page call can neither start a second request nor
    * advance the offset.
    */
   fun loadContents(subscribe: Boolean, nextPage: Boolean) {
      if (contentsRequest == null) {
         if (nextPage) {
            // The offset moves only when a request is really built; from 1, a next-page call asks
            // for items from 11.
            contentsOffset += 10
         }

         val offset = contentsOffset

         val request = facade.tagRepository
            .getTagAlbums(offset, 10, tag!!.name, null)
            .doOnSubscribe(TagLoadingConsumer(offset, this, 0))
            .applySchedulers()
         contentsRequest = request
         if (subscribe) contentsSubscription = request.subscribeWithHandlers(
            TagPageHandler(this, 10), TagPageHandler(this, 11))
      }
   }

   /**
    * Same pattern as loadContents, using getTagArtists, videosOffset, loading code 1 and handler
    * codes 12 and 13.
    */
   fun loadVideos(subscribe: Boolean, nextPage: Boolean) {
      if (videosRequest == null) {
         if (nextPage) {
            videosOffset += 10
         }
         val offset = videosOffset

         val request = facade.tagRepository
            .getTagArtists(offset, 10, tag!!.name)
            .doOnSubscribe(TagLoadingConsumer(offset, this, 1))
            .applySchedulers()
         videosRequest = request
         if (subscribe) videosSubscription = request.subscribeWithHandlers(
            TagPageHandler(this, 12), TagPageHandler(this, 13))
      }
   }

   /**
    * Same pattern, using getTagAudiobooks, artistsOffset, loading code 2 and handler codes 0 and
    * 7.
    */
   fun loadArtists(subscribe: Boolean, nextPage: Boolean) {
      if (artistsRequest == null) {
         if (nextPage) {
            artistsOffset += 10
         }
         val offset = artistsOffset
         val request = facade.tagRepository
            .getTagAudiobooks(offset, 10, tag!!.name)
            .doOnSubscribe(TagLoadingConsumer(offset, this, 2))
            .applySchedulers()
         artistsRequest = request
         if (subscribe) artistsSubscription = request.subscribeWithHandlers(
            TagPageHandler(this, 0), TagPageHandler(this, 7))
      }
   }

   /**
    * Same pattern, but tracksByTag is called on the facade itself; loading code 3 and handler
    * codes 3 and 4.
    */
   fun loadBanners(subscribe: Boolean, nextPage: Boolean) {
      if (bannersRequest == null) {
         if (nextPage) {
            bannersOffset += 10
         }
         val offset = bannersOffset
         val request = facade.tracksByTag(
               offset, 10, tag!!.name)
            .doOnSubscribe(TagLoadingConsumer(offset, this, 3))
            .applySchedulers()
         bannersRequest = request
         if (subscribe) bannersSubscription = request.subscribeWithHandlers(
            TagPageHandler(this, 3), TagPageHandler(this, 4))
      }
   }

   /**
    * Same pattern, using getTagPodcasts, playlistsOffset, loading code 4 and handler codes 1 and
    * 2.
    */
   fun loadPlaylists(subscribe: Boolean, nextPage: Boolean) {
      if (playlistsRequest == null) {
         if (nextPage) {
            playlistsOffset += 10
         }

         val offset = playlistsOffset
         val request = facade.tagRepository
            .getTagPodcasts(offset, 10, tag!!.name)
            .doOnSubscribe(TagLoadingConsumer(offset, this, 4))
            .applySchedulers()

         playlistsRequest = request
         if (subscribe) playlistsSubscription = request.subscribeWithHandlers(
            TagPageHandler(this, 1), TagPageHandler(this, 2))
      }
   }

   /**
    * Same pattern, calling contentByTag on the facade; loading code 5 and handler codes 8 and 9.
    */
   fun loadAlbums(subscribe: Boolean, nextPage: Boolean) {
      if (albumsRequest == null) {
         if (nextPage) {
            albumsOffset += 10
         }

         val offset = albumsOffset
         val request = facade.contentByTag(
               offset, 10, tag!!.name)
            .doOnSubscribe(TagLoadingConsumer(offset, this, 5))
            .applySchedulers()
         albumsRequest = request
         if (subscribe) albumsSubscription = request.subscribeWithHandlers(
            TagPageHandler(this, 8), TagPageHandler(this, 9))
      }
   }

   /**
    * Restarts only the banner section from offset 1 with an emptied list and a request that is
    * subscribed at once, whatever state the other sections are in.
    */
   fun refreshBanners() {
      // Disposing the subscription stops delivery, and bannersRequest is cleared because
      // loadBanners starts a new request only when that field is null.
      if (bannersSubscription != null) {
         bannersSubscription!!.dispose()
      }
      bannersRequest = null

      bannersOffset = 1
      bannerItems.clear()
      loadBanners(true, false)
   }

   /**
    * Disposes every subscription but leaves the request fields set, which is what lets onResume
    * subscribe to the same requests again.
    */
   override fun onPause() {
      if (tagByNameSubscription != null) {
         tagByNameSubscription!!.dispose()
      }

      if (contentsSubscription != null) {
         contentsSubscription!!.dispose()
      }

      if (videosSubscription != null) {
         videosSubscription!!.dispose()
      }

      if (bannersSubscription != null) {
         bannersSubscription!!.dispose()
      }

      if (albumsSubscription != null) {
         albumsSubscription!!.dispose()
      }

      if (playlistsSubscription != null) {
         playlistsSubscription!!.dispose()
      }

      if (artistsSubscription != null) {
         artistsSubscription!!.dispose()
      }

      if (tagContentSubscription != null) {
         tagContentSubscription!!.dispose()
      }
   }

   /**
    * Each section reuses the handler codes from its loader, so results reach the same handlers
    * whether subscribed here or at load time; the tag lookup, with codes 5 and 6, is subscribed
    * only here.
    */
   override fun onResume() {
      // Re-attaches to requests that are still pending; clears the others
      tagByNameSubscription =
         tagByNameRequest?.subscribeWithHandlers(TagPageHandler(this, 5), TagPageHandler(this, 6))

      contentsSubscription =
         contentsRequest?.subscribeWithHandlers(TagPageHandler(this, 10), TagPageHandler(this, 11))

      videosSubscription =
         videosRequest?.subscribeWithHandlers(TagPageHandler(this, 12), TagPageHandler(this, 13))

      bannersSubscription =
         bannersRequest?.subscribeWithHandlers(TagPageHandler(this, 3), TagPageHandler(this, 4))

      albumsSubscription =
         albumsRequest?.subscribeWithHandlers(TagPageHandler(this, 8), TagPageHandler(this, 9))

      playlistsSubscription =
         playlistsRequest?.subscribeWithHandlers(TagPageHandler(this, 1), TagPageHandler(this, 2))

      artistsSubscription =
         artistsRequest?.subscribeWithHandlers(TagPageHandler(this, 0), TagPageHandler(this, 7))

      // When includeAdditionalContent is false no tag page request is built, so this leaves
      // tagContentSubscription null.
      tagContentSubscription =
         tagContentRequest?.subscribeWithHandlers(TagPageHandler(this, 14), TagPageHandler(this, 15))
   }
}
