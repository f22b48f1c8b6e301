/*
 * Adapter that shows a list of pages in one of three holder layouts, picked at creation by
 * useStationLayout, then useCarouselLayout, else a plain image item. The shared pages list is
 * filled by setPages and read by holders and ad listeners by position. Each bind first resets the
 * recycled view to a placeholder, then loads the page image through imageManager or, for ad pages,
 * adds an AdView. Station binds also fill the position-keyed updater maps.
 */
package app.home2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dranera.DraneraCallbacks
import app.loader.ImageManager
import analytics.ActionDispatcher
import app.notification2.ViewUtils.getScreenWidth
import app.notification2.ViewUtils.localise as getLocalizedText
import app.notification2.hideView
import app.notification2.inflate
import app.notification2.showView
import app.ui.dispatch.DispatchRunnable
import app.util.clearImage
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.galraro.R
import com.galraro.data.page.model.Page
import kotlin.math.ceil

/**
 * itemWidth and itemHeight are pixels: they size every holder root and the loaded images, and are
 * divided by density for ad sizes; placeholderMode 0 clears the image view, any other value sets a
 * loading background.
 */
class PageAdapter(
    val context: Context,
    val imageManager: ImageManager,
    val itemWidth: Int,
    var itemHeight: Int,
    val itemSpacing: Int,
    val placeholderMode: Int,
    val adsEnabled: Boolean,
    val onClickListener: (Page?) -> Any?,
    onSecondaryClickListener: DraneraCallbacks? = null,
    val useCarouselLayout: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so it must be set before holders are created; every holder
     * shares one view type, so already created holders keep their layout.
     */
    var useStationLayout = false
    /**
     * Exposed as a two-argument function, which StationPageHolder calls with an action number and
     * the page.
     */
    val onSecondaryClickListener: ((Any?, Any?) -> Any)? = onSecondaryClickListener
    /**
     * Null entries are placeholders; holders and PageAdLoadListener index this list by adapter
     * position, so each change to it needs a matching notify call.
     */
    val pages = ArrayList<Page?>()
    /**
     * Keyed by adapter position and overwritten whenever a station item at that position is bound.
     */
    val primaryActions = LinkedHashMap<Int, PlaybackViewUpdater>()
    val secondaryActions = LinkedHashMap<Int, PlaybackViewUpdater>()

    /**
     * viewType is ignored; station layout wins when both layout flags are set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when {
            useStationLayout -> StationPageHolder(
                adapter = this,
                itemView = parent.inflate(R.layout.station_page),
                onClickListener = onClickListener,
                onSecondaryClickListener = onSecondaryClickListener
            )
            useCarouselLayout -> CarouselPageHolder(
                adapter = this,
                itemView = parent.inflate(R.layout.carousel_page),
                onClickListener = onClickListener
            )
            else -> ImageItemViewHolder(
                adapter = this,
                itemView = parent.inflate(R.layout.page),
                onClickListener = onClickListener
            )
        }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is StationPageHolder -> with(holder) {
                val page = pages[position]
                with(binding) {
                    // A null page keeps the placeholder image and hides the detail panel.
                    if (page == null) {
                        stationPageImage.setImageResource(R.drawable.ic_personal_placeholder)
                        if (placeholderMode == 0) {
                            stationPageImage.clearImage()
                        } else {
                            stationPageImage.setBackgroundResource(R.drawable.bg_loading_image)
                        }
                        flDetails.hideView()
                    } else {
                        flDetails.showView()
                        // Texts are cleared first, because a null localisation leaves the old text
                        // in place and a recycled view would show the previous page's title.
                        tvTitle.text = ""
                        tvSubtitle.text = ""
                        getLocalizedText(root.context, page.title)?.let { tvTitle.text = it }
                        getLocalizedText(root.context, page.subtitle)?.let { tvSubtitle.text = it }
                        ivStar.setImageResource(R.drawable.ic_favorite_unselected)

                        // Placeholder set again before loading, so a recycled view does not show
                        // the previous image while the new one arrives.
                        stationPageImage.setImageResource(R.drawable.ic_personal_placeholder)
                        if (placeholderMode == 0) {
                            stationPageImage.clearImage()
                        } else {
                            stationPageImage.setBackgroundResource(R.drawable.bg_loading_image)
                        }
                        getLocalizedText(root.context, page.image)?.let {
                            // The request is bound to the item root, then the image is loaded,
                            // resized to the item's pixel size and put into the view.
                            with(imageManager) {
                                bind(root)
                                load(it)
                                resize(itemWidth, itemHeight)
                                into(stationPageImage)
                            }
                        }

                        // Both updaters are rebuilt on every bind of a non-null page at this
                        // position, replacing the earlier ones.
                        primaryActions[position] = PlaybackViewUpdater(binding, 0)
                        secondaryActions[position] = PlaybackViewUpdater(binding, 1)
                    }
                }
            }
            holder is CarouselPageHolder -> with(holder) {
                val page = pages[position]
                with(binding) {
                    // Resets image, texts and play button on every bind. A null page is left with just
                    // the placeholder.
                    ivCarouselImage.clearImage()
                    ivCarouselImage.setImageResource(R.drawable.ic_personal_placeholder)
                    llPlayButton.hideView()
                    tvTitle.text = ""
                    tvSubtitle.text = ""
                    if (page != null) {
                        // Assigned directly, so a null localisation shows empty text here, unlike
                        // the station branch.
                        tvTitle.text = getLocalizedText(context, page.title)
                        tvSubtitle.text = getLocalizedText(context, page.subtitle)
                        getLocalizedText(root.context, page.image)?.let {
                            with(imageManager) {
                                bind(root)
                                load(it)
                                resize(itemWidth, itemHeight)
                                into(
                                    ivCarouselImage,
                                    ActionDispatcher(binding, 4)
                                )
                            }
                        }
                    }
                }
            }
            holder is ImageItemViewHolder -> with(holder) {
                val page = pages[position]
                with(binding) {
                    if (placeholderMode == 0) {
                        (secondView as ImageView).clearImage()
                    } else {
                        secondView.setBackgroundResource(R.drawable.bg_loading_image)
                    }
                    (secondView as ImageView).setImageResource(R.drawable.ic_personal_placeholder)
                    val frameLayout = container as FrameLayout
                    // An ad view added on an earlier bind sits at index 2
                    if (frameLayout.childCount > 2) {
                        (frameLayout.getChildAt(2) as? AdView)?.destroy()
                        // Destroying before removal releases the old ad; the removal brings the
                        // container back to two children, so a non-ad page never shows a stale ad.
                        frameLayout.removeViewAt(2)
                    }
                    if (page != null) {
                        // Only a page with an ad unit, showAdToAllUsers set to false and ads
                        // enabled goes to the posted runnable; for example an ad unit with
                        // showAdToAllUsers null builds an AdView here.
                        if (page.adUnitId == null || page.showAdToAllUsers != false || !adsEnabled) {
                            if (page.adUnitId == null) {
                                getLocalizedText(firstView.context, page.image)?.let {
                                    with(imageManager) {
                                        bind(firstView)
                                        load(it)
                                        resize(itemWidth, itemHeight)
                                        into(secondView)
                                    }
                                }
                            } else {
                                val adView = AdView(context)
                                adView.adUnitId = page.adUnitId
                                // AdSize takes dp, so pixels are divided by density and truncated:
                                // 330 px at density 2.75 gives 120 dp.
                                adView.adSize = AdSize(
                                    (itemWidth / context.resources.displayMetrics.density).toInt(),
                                    (itemHeight / context.resources.displayMetrics.density).toInt()
                                )
                                // The listener takes the page at this position now, so a failure
                                // can still find it after the list shifts.
                                adView.adListener = PageAdLoadListener(
                                    adapter = this@PageAdapter,
                                    position = position,
                                    holder = binding
                                )
                                frameLayout.addView(adView)
                                val adRequest =
                                    AdRequest.Builder().build()
                                adView.loadAd(adRequest)
                            }
                        } else {
                            // Posting to the main looper runs the runnable after the current bind
                            // returns instead of during it.
                            Handler(Looper.getMainLooper()).post(DispatchRunnable(this@PageAdapter, position, 2))
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the list contents but does not notify the RecyclerView.
     */
    fun setPages(value: List<Page?>) {
        pages.clear()
        if (value.isEmpty()) {
            // Fill the visible width with empty placeholder items
            val displayWidth = getScreenWidth(context)
            // For example, a 1080 px screen, 16 px spacing and 300 px items give (1080 - 16) / 316
            // = 3.37, rounded up to 4 placeholders so a partly visible item is covered.
            val pageCount =
                ceil((displayWidth - itemSpacing).toDouble() / (itemWidth + itemSpacing)).toInt()
            for (i in 0 until pageCount) {
                pages.add(null)
            }
        } else {
            pages.addAll(value)
        }
    }
}
