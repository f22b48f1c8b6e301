/*
 * Runs one of several screen actions against a MyDownloadsActivity, chosen by the integer action
 * code given at construction, so one function-object type serves many callbacks. Code 0 asks the
 * presenter to refresh. Codes 1 to 5, and any code not listed, style one see-all text view with
 * the activity config. Code 7 recomputes the top padding of the scroll content from the label
 * row's height. Code 6 inflates a layout, looks up each child view the screen binding needs in a
 * fixed order, and returns a new MyDownloadsBinding, throwing if a lookup comes back null. Every
 * branch except 0 and 6 reads activity.binding, and the styling branches also read
 * activity.config, at call time, so those must be ready before invoke runs.
 */
package app.mydownloads2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.binding.LabelRowBinding
import app.binding.MyDownloadsBinding
import app.notification2.ViewUtils
import com.galraro.presentation.common.FadingEdgeRecyclerView
import com.galraro.presentation.common.VerticalTextView
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.wang.avi.AVLoadingIndicatorView
import androidx.viewbinding.ViewBindings
import kotlin.jvm.functions.Function0

class MyDownloadsAction(@JvmField val activity: MyDownloadsActivity, @JvmField val action: Int) : () -> Any? {
    /**
     * Returns Unit for every code except 6, which returns the built binding on success. Callers
     * that want that binding must cast the Any? result; callers of the other codes can ignore it.
     */
    override fun invoke(): Any? {
        val activity = this.activity
        // Codes are matched exactly. Anything not listed, such as 8, 42 or -1, falls into the else
        // branch and styles tvSeeAllAudiobooks, so an unexpected code still styles that view
        // rather than throwing.
        when (action) {
            // The refresh is left entirely to the presenter. No view is touched here and the value
            // refresh returns is not used.
            0 -> activity.presenter.refresh()
            1 -> {
                // Codes 1 through 5 and the else branch share one pattern: take a single see-all
                // text view from the current binding and pass it, with activity.config, to
                // ViewUtils.applySeeAllStyle. Each see-all label gets the same call, and only the
                // target view differs.
                val view = activity.binding.tvSeeAllSongs
                // activity.config is read at the moment invoke runs, so whatever value the
                // activity holds then is what the styling receives.
                ViewUtils.applySeeAllStyle(view, activity.config)
            }
            2 -> {
                val view = activity.binding.tvSeeAllStations
                ViewUtils.applySeeAllStyle(view, activity.config)
            }
            3 -> {
                val view = activity.binding.tvSeeAllPodcasts
                ViewUtils.applySeeAllStyle(view, activity.config)
            }
            4 -> {
                val view = activity.binding.tvSeeAllPlaylists
                ViewUtils.applySeeAllStyle(view, activity.config)
            }
            5 -> {
                // Albums variant of the shared styling call. It passes the view without a local
                // variable, which has the same effect as the other branches.
                ViewUtils.applySeeAllStyle(activity.binding.tvSeeAllAlbums, activity.config)
            }
            // Builds a binding from scratch instead of reading activity.binding, so this branch
            // does not depend on the activity already holding one. It is the only branch whose
            // success path returns something other than Unit.
            6 -> {
                // Inflates the layout and binds every required child view
                val inflated = activity.getLayoutInflater().inflate(2131558463, null, false)
                // missingId always holds the id of the lookup about to run. When a lookup fails,
                // the nested ifs are skipped with that id still stored, and the code after the
                // nest reports exactly that id. Each assignment must stay directly before its
                // lookup, or a failure would be reported under the wrong id.
                var missingId = 2131361911
                // findChildViewById returns null when no view below the root has the id, and the
                // cast to FrameLayout? passes that null through. A view that exists but has a
                // different class makes the cast throw ClassCastException, so it never reaches the
                // missing-view message.
                val albumsFrame = ViewBindings.findChildViewById(inflated, 2131361911) as FrameLayout?
                if (albumsFrame != null) {
                    missingId = 2131361912
                    val albumsTitle = ViewBindings.findChildViewById(inflated, 2131361912) as TextView?
                    if (albumsTitle != null) {
                        missingId = 2131361916
                        // The first five lookups form a group cast to FrameLayout, TextView,
                        // FadingEdgeRecyclerView, TextView and LinearLayout. The same five-type
                        // group repeats for the audiobooks, playlists, podcasts, songs and
                        // stations variables, so a new group of this shape needs its five lookups
                        // here and five matching constructor arguments.
                        val albumsList = ViewBindings.findChildViewById(inflated, 2131361916) as FadingEdgeRecyclerView?
                        if (albumsList != null) {
                            missingId = 2131361919
                            val albumsSubtitle = ViewBindings.findChildViewById(inflated, 2131361919) as TextView?
                            if (albumsSubtitle != null) {
                                missingId = 2131361920
                                val albumsSection = ViewBindings.findChildViewById(inflated, 2131361920) as LinearLayout?
                                if (albumsSection != null) {
                                    missingId = 2131361994
                                    // Audiobooks group, with the same five types as the albums
                                    // group. Its ids are looked up only after every albums view
                                    // has been found.
                                    val audiobooksFrame = ViewBindings.findChildViewById(inflated, 2131361994) as FrameLayout?
                                    if (audiobooksFrame != null) {
                                        missingId = 2131361995
                                        val audiobooksTitle = ViewBindings.findChildViewById(inflated, 2131361995) as TextView?
                                        if (audiobooksTitle != null) {
                                            missingId = 2131361999
                                            val audiobooksList = ViewBindings.findChildViewById(inflated, 2131361999) as FadingEdgeRecyclerView?
                                            if (audiobooksList != null) {
                                                missingId = 2131362001
                                                val audiobooksSubtitle = ViewBindings.findChildViewById(inflated, 2131362001) as TextView?
                                                if (audiobooksSubtitle != null) {
                                                    missingId = 2131362002
                                                    val audiobooksSection = ViewBindings.findChildViewById(inflated, 2131362002) as LinearLayout?
                                                    if (audiobooksSection != null) {
                                                        missingId = 2131362174
                                                        // infoText through nsvContent are single views that
                                                        // sit between the section groups. The nesting grows
                                                        // one level per lookup, so a new view needs its own
                                                        // missingId assignment, lookup and null check,
                                                        // placed where its constructor argument goes.
                                                        val infoText = ViewBindings.findChildViewById(inflated, 2131362174) as TextView?
                                                        if (infoText != null) {
                                                            missingId = 2131362513
                                                            val contentFrame = ViewBindings.findChildViewById(inflated, 2131362513) as FrameLayout?
                                                            if (contentFrame != null) {
                                                                missingId = 2131362636
                                                                val headerLayout = ViewBindings.findChildViewById(inflated, 2131362636) as ConstraintLayout?
                                                                if (headerLayout != null) {
                                                                    missingId = 2131362720
                                                                    // Eight ImageView lookups follow in a row, and their
                                                                    // constructor arguments sit between headerLayout and
                                                                    // iconRow. Because all eight share one type,
                                                                    // swapping two of these ids would still compile and
                                                                    // run but bind each icon to the wrong field.
                                                                    val firstIcon = ViewBindings.findChildViewById(inflated, 2131362720) as ImageView?
                                                                    if (firstIcon != null) {
                                                                        missingId = 2131362733
                                                                        val secondIcon = ViewBindings.findChildViewById(inflated, 2131362733) as ImageView?
                                                                        if (secondIcon != null) {
                                                                            missingId = 2131362763
                                                                            val thirdIcon = ViewBindings.findChildViewById(inflated, 2131362763) as ImageView?
                                                                            if (thirdIcon != null) {
                                                                                missingId = 2131362794
                                                                                val fourthIcon = ViewBindings.findChildViewById(inflated, 2131362794) as ImageView?
                                                                                if (fourthIcon != null) {
                                                                                    missingId = 2131362798
                                                                                    val fifthIcon = ViewBindings.findChildViewById(inflated, 2131362798) as ImageView?
                                                                                    if (fifthIcon != null) {
                                                                                        missingId = 2131362846
                                                                                        val sixthIcon = ViewBindings.findChildViewById(inflated, 2131362846) as ImageView?
                                                                                        if (sixthIcon != null) {
                                                                                            missingId = 2131362852
                                                                                            val seventhIcon = ViewBindings.findChildViewById(inflated, 2131362852) as ImageView?
                                                                                            if (seventhIcon != null) {
                                                                                            missingId = 2131362858
                                                                                            val eighthIcon = ViewBindings.findChildViewById(inflated, 2131362858) as ImageView?
                                                                                            if (eighthIcon != null) {
                                                                                            missingId = 2131362991
                                                                                            val iconRow = ViewBindings.findChildViewById(inflated, 2131362991) as LinearLayout?
                                                                                            if (iconRow != null) {
                                                                                            missingId = 2131363315
                                                                                            // Code 7 later reads a field of this same name from
                                                                                            // activity.binding and sets its padding.
                                                                                            val nsvContent = ViewBindings.findChildViewById(inflated, 2131363315) as NestedScrollView?
                                                                                            if (nsvContent != null) {
                                                                                            missingId = 2131363322
                                                                                            // The label row is fetched as a plain View with no
                                                                                            // cast, because it is wrapped by
                                                                                            // LabelRowBinding.bind into a nested binding and the
                                                                                            // constructor receives that binding, not the view.
                                                                                            // missingId is not changed before bind, so any
                                                                                            // exception bind throws propagates as is, not as the
                                                                                            // missing-view message below.
                                                                                            val labelRowView = ViewBindings.findChildViewById<View>(inflated, 2131363322)
                                                                                            if (labelRowView != null) {
                                                                                            val labelRow = LabelRowBinding.bind(labelRowView)
                                                                                            missingId = 2131363438
                                                                                            // Playlists group, with the same five-type shape as
                                                                                            // the albums group. It is reached only after the
                                                                                            // label row binding has been created.
                                                                                            val playlistsFrame = ViewBindings.findChildViewById(inflated, 2131363438) as FrameLayout?
                                                                                            if (playlistsFrame != null) {
                                                                                            missingId = 2131363439
                                                                                            val playlistsTitle = ViewBindings.findChildViewById(inflated, 2131363439) as TextView?
                                                                                            if (playlistsTitle != null) {
                                                                                            missingId = 2131363442
                                                                                            val playlistsList = ViewBindings.findChildViewById(inflated, 2131363442) as FadingEdgeRecyclerView?
                                                                                            if (playlistsList != null) {
                                                                                            missingId = 2131363443
                                                                                            val playlistsSubtitle = ViewBindings.findChildViewById(inflated, 2131363443) as TextView?
                                                                                            if (playlistsSubtitle != null) {
                                                                                            missingId = 2131363444
                                                                                            val playlistsSection = ViewBindings.findChildViewById(inflated, 2131363444) as LinearLayout?
                                                                                            if (playlistsSection != null) {
                                                                                            missingId = 2131363465
                                                                                            val podcastsFrame = ViewBindings.findChildViewById(inflated, 2131363465) as FrameLayout?
                                                                                            if (podcastsFrame != null) {
                                                                                            missingId = 2131363466
                                                                                            val podcastsTitle = ViewBindings.findChildViewById(inflated, 2131363466) as TextView?
                                                                                            if (podcastsTitle != null) {
                                                                                            missingId = 2131363470
                                                                                            val podcastsList = ViewBindings.findChildViewById(inflated, 2131363470) as FadingEdgeRecyclerView?
                                                                                            if (podcastsList != null) {
                                                                                            missingId = 2131363472
                                                                                            val podcastsSubtitle = ViewBindings.findChildViewById(inflated, 2131363472) as TextView?
                                                                                            if (podcastsSubtitle != null) {
                                                                                            missingId = 2131363473
                                                                                            val podcastsSection = ViewBindings.findChildViewById(inflated, 2131363473) as LinearLayout?
                                                                                            if (podcastsSection != null) {
                                                                                            missingId = 2131363497
                                                                                            // The loading indicator is the only lookup of its
                                                                                            // type. In both lookup order and argument order it
                                                                                            // sits between the podcasts group and the songs
                                                                                            // group.
                                                                                            val loadingIndicator = ViewBindings.findChildViewById(inflated, 2131363497) as AVLoadingIndicatorView?
                                                                                            if (loadingIndicator != null) {
                                                                                            missingId = 2131363753
                                                                                            // Songs group, again the five-type shape, followed
                                                                                            // directly by the stations group.
                                                                                            val songsFrame = ViewBindings.findChildViewById(inflated, 2131363753) as FrameLayout?
                                                                                            if (songsFrame != null) {
                                                                                            missingId = 2131363754
                                                                                            val songsTitle = ViewBindings.findChildViewById(inflated, 2131363754) as TextView?
                                                                                            if (songsTitle != null) {
                                                                                            missingId = 2131363755
                                                                                            val songsList = ViewBindings.findChildViewById(inflated, 2131363755) as FadingEdgeRecyclerView?
                                                                                            if (songsList != null) {
                                                                                            missingId = 2131363756
                                                                                            val songsSubtitle = ViewBindings.findChildViewById(inflated, 2131363756) as TextView?
                                                                                            if (songsSubtitle != null) {
                                                                                            missingId = 2131363757
                                                                                            val songsSection = ViewBindings.findChildViewById(inflated, 2131363757) as LinearLayout?
                                                                                            if (songsSection != null) {
                                                                                            missingId = 2131363812
                                                                                            val stationsFrame = ViewBindings.findChildViewById(inflated, 2131363812) as FrameLayout?
                                                                                            if (stationsFrame != null) {
                                                                                            missingId = 2131363813
                                                                                            val stationsTitle = ViewBindings.findChildViewById(inflated, 2131363813) as TextView?
                                                                                            if (stationsTitle != null) {
                                                                                            missingId = 2131363817
                                                                                            val stationsList = ViewBindings.findChildViewById(inflated, 2131363817) as FadingEdgeRecyclerView?
                                                                                            if (stationsList != null) {
                                                                                            missingId = 2131363819
                                                                                            val stationsSubtitle = ViewBindings.findChildViewById(inflated, 2131363819) as TextView?
                                                                                            if (stationsSubtitle != null) {
                                                                                            missingId = 2131363820
                                                                                            val stationsSection = ViewBindings.findChildViewById(inflated, 2131363820) as LinearLayout?
                                                                                            if (stationsSection != null) {
                                                                                            missingId = 2131363953
                                                                                            // This is the androidx.appcompat Toolbar imported
                                                                                            // above, not android.widget.Toolbar. A layout that
                                                                                            // uses the platform class at this id would fail the
                                                                                            // cast instead of returning null.
                                                                                            val toolbar = ViewBindings.findChildViewById(inflated, 2131363953) as Toolbar?
                                                                                            if (toolbar != null) {
                                                                                            missingId = 2131364200
                                                                                            // The six see-all text views looked up here share
                                                                                            // their names with the fields that codes 1 to 5 and
                                                                                            // the else branch read from activity.binding and
                                                                                            // style.
                                                                                            val tvSeeAllAlbums = ViewBindings.findChildViewById(inflated, 2131364200) as TextView?
                                                                                            if (tvSeeAllAlbums != null) {
                                                                                            missingId = 2131364205
                                                                                            val tvSeeAllAudiobooks = ViewBindings.findChildViewById(inflated, 2131364205) as TextView?
                                                                                            if (tvSeeAllAudiobooks != null) {
                                                                                            missingId = 2131364221
                                                                                            val tvSeeAllPlaylists = ViewBindings.findChildViewById(inflated, 2131364221) as TextView?
                                                                                            if (tvSeeAllPlaylists != null) {
                                                                                            missingId = 2131364224
                                                                                            val tvSeeAllPodcasts = ViewBindings.findChildViewById(inflated, 2131364224) as TextView?
                                                                                            if (tvSeeAllPodcasts != null) {
                                                                                            missingId = 2131364230
                                                                                            val tvSeeAllSongs = ViewBindings.findChildViewById(inflated, 2131364230) as TextView?
                                                                                            if (tvSeeAllSongs != null) {
                                                                                            missingId = 2131364232
                                                                                            val tvSeeAllStations = ViewBindings.findChildViewById(inflated, 2131364232) as TextView?
                                                                                            if (tvSeeAllStations != null) {
                                                                                            missingId = 2131364298
                                                                                            // The last twelve lookups alternate VerticalTextView
                                                                                            // and FrameLayout, one pair per section. They follow
                                                                                            // the same section order as the groups above:
                                                                                            // albums, audiobooks, playlists, podcasts, songs,
                                                                                            // stations.
                                                                                            val albumsVerticalLabel = ViewBindings.findChildViewById(inflated, 2131364298) as VerticalTextView?
                                                                                            if (albumsVerticalLabel != null) {
                                                                                            missingId = 2131364299
                                                                                            val albumsVerticalFrame = ViewBindings.findChildViewById(inflated, 2131364299) as FrameLayout?
                                                                                            if (albumsVerticalFrame != null) {
                                                                                            missingId = 2131364308
                                                                                            val audiobooksVerticalLabel = ViewBindings.findChildViewById(inflated, 2131364308) as VerticalTextView?
                                                                                            if (audiobooksVerticalLabel != null) {
                                                                                            missingId = 2131364309
                                                                                            val audiobooksVerticalFrame = ViewBindings.findChildViewById(inflated, 2131364309) as FrameLayout?
                                                                                            if (audiobooksVerticalFrame != null) {
                                                                                            missingId = 2131364330
                                                                                            val playlistsVerticalLabel = ViewBindings.findChildViewById(inflated, 2131364330) as VerticalTextView?
                                                                                            if (playlistsVerticalLabel != null) {
                                                                                            missingId = 2131364331
                                                                                            val playlistsVerticalFrame = ViewBindings.findChildViewById(inflated, 2131364331) as FrameLayout?
                                                                                            if (playlistsVerticalFrame != null) {
                                                                                            missingId = 2131364334
                                                                                            val podcastsVerticalLabel = ViewBindings.findChildViewById(inflated, 2131364334) as VerticalTextView?
                                                                                            if (podcastsVerticalLabel != null) {
                                                                                            missingId = 2131364335
                                                                                            val podcastsVerticalFrame = ViewBindings.findChildViewById(inflated, 2131364335) as FrameLayout?
                                                                                            if (podcastsVerticalFrame != null) {
                                                                                            missingId = 2131364344
                                                                                            val songsVerticalLabel = ViewBindings.findChildViewById(inflated, 2131364344) as VerticalTextView?
                                                                                            if (songsVerticalLabel != null) {
                                                                                            missingId = 2131364345
                                                                                            val songsVerticalFrame = ViewBindings.findChildViewById(inflated, 2131364345) as FrameLayout?
                                                                                            if (songsVerticalFrame != null) {
                                                                                            missingId = 2131364346
                                                                                            val stationsVerticalLabel = ViewBindings.findChildViewById(inflated, 2131364346) as VerticalTextView?
                                                                                            if (stationsVerticalLabel != null) {
                                                                                            missingId = 2131364347
                                                                                            // This is the final lookup, and its null check is
                                                                                            // the last gate before the binding is built.
                                                                                            val stationsVerticalFrame = ViewBindings.findChildViewById(inflated, 2131364347) as FrameLayout?
                                                                                            if (stationsVerticalFrame != null) {
                                                                                            // Reached only when every lookup has succeeded. The
                                                                                            // root is cast to CoordinatorLayout only at this
                                                                                            // point, so a layout whose root has another class
                                                                                            // passes every child check and then fails here with
                                                                                            // ClassCastException. Arguments are positional and
                                                                                            // follow the lookup order exactly; many share a
                                                                                            // type, so a misordered argument would still
                                                                                            // compile.
                                                                                            return MyDownloadsBinding(inflated as CoordinatorLayout, albumsFrame,
                                                                                                    albumsTitle, albumsList, albumsSubtitle, albumsSection, audiobooksFrame,
                                                                                                    audiobooksTitle, audiobooksList, audiobooksSubtitle, audiobooksSection, infoText,
                                                                                                    contentFrame, headerLayout, firstIcon, secondIcon, thirdIcon,
                                                                                                    fourthIcon, fifthIcon, sixthIcon, seventhIcon, eighthIcon,
                                                                                                    iconRow, nsvContent, labelRow, playlistsFrame, playlistsTitle,
                                                                                                    playlistsList, playlistsSubtitle, playlistsSection, podcastsFrame,
                                                                                                    podcastsTitle, podcastsList, podcastsSubtitle, podcastsSection,
                                                                                                    loadingIndicator, songsFrame, songsTitle, songsList,
                                                                                                    songsSubtitle, songsSection, stationsFrame, stationsTitle,
                                                                                                    stationsList, stationsSubtitle, stationsSection, toolbar,
                                                                                                    tvSeeAllAlbums, tvSeeAllAudiobooks, tvSeeAllPlaylists, tvSeeAllPodcasts, tvSeeAllSongs,
                                                                                                    tvSeeAllStations, albumsVerticalLabel, albumsVerticalFrame, audiobooksVerticalLabel,
                                                                                                    audiobooksVerticalFrame, playlistsVerticalLabel, playlistsVerticalFrame, podcastsVerticalLabel,
                                                                                                    podcastsVerticalFrame, songsVerticalLabel, songsVerticalFrame, stationsVerticalLabel,
                                                                                                    stationsVerticalFrame)
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null, because the success path returns
                // above. getResourceName turns the stored numeric id into its package-qualified
                // name, of the form package:type/entry, for the message. If the id is not in the
                // resources, it throws Resources.NotFoundException instead.
                val resourceName = inflated.getResources().getResourceName(missingId)
                // Throwing means invoke never returns a partial binding. The message names only
                // the first missing view in lookup order.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            7 -> {
                // Pushes the content below the label row plus a 32 unit gap
                val scrollContent = activity.binding.nsvContent
                // getHeight is 0 until the label row has been laid out. Run before the first
                // layout pass, this gives only the fixed gap; after layout, the measured height is
                // included.
                val height = activity.binding.labelRow.root.getHeight()
                val resources = activity.getResources()
                // The padding is recomputed from the label height each time rather than added to
                // the current top padding, so calling code 7 repeatedly does not stack gaps.
                // Example: a 120 px label row and a dpToPx result of 84 give a top padding of 204.
                val padding = ViewUtils.dpToPx(resources, 32) + height
                val currentContent = activity.binding.nsvContent
                // Left and right padding are forced to 0, and only the bottom padding is kept,
                // read from the same nsvContent view. Any horizontal padding the view had is
                // dropped.
                scrollContent.setPadding(0, padding, 0, currentContent.getPaddingBottom())
            }
            else -> ViewUtils.applySeeAllStyle(activity.binding.tvSeeAllAudiobooks, activity.config)
        }
        // Code 6 leaves through its own return or throw; every other branch ends here with Unit.
        return Unit
    }
}
