/*
 * Applies a finished load to the screen that asked for it, chosen by kind. Kind 0 advances
 * DraneraIQ after more mix tracks arrive. Kind 1 swaps the home carousel's pages, restarts
 * auto-scroll and tells the adapter what changed. Any other kind fills the profile name and an
 * optional first and last name line. The value must have the type its kind expects.
 */
package app.lanranex

import app.dispatch4.Logger
import app.notification2.screenWidth
import app.notification2.ViewUtils.showIf
import app.home.pages.HomePagesFragment
import app.ops.ClickAction
import app.settings.MyProfileBinder
import app.resources.ResourceUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.galraro.dranera.DraneraIQ
import com.galraro.data.page.model.Page
import com.galraro.data.user.model.User
import app.home2.PageAdapter
import com.galraro.presentation.myprofile.view.MyProfileActivity

class UiUpdateCallback : Function0<Unit> {
    /**
     * General constructor; kind 0 is reachable only through it, since the others fix kind to 1 or
     * 3.
     */
    constructor(kind: Int, target: Any, value: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.value = value
        this.flag = flag
    }
    constructor(target: HomePagesFragment, value: List<Page>, flag: Boolean) : this(1, target, value, flag)
    /**
     * Fixes kind to 3, which is handled by the default branch.
     */
    constructor(target: MyProfileActivity, flag: Boolean, value: User) : this(3, target, value, flag)

    val kind: Int
    val value: Any?
    val flag: Boolean
    val target: Any

    override fun invoke() {
        when(kind) {
            0 -> {
                // With flag false, kind 0 does nothing, not even logging.
                if (flag) {
                    val t = target as PlaybackController
                    t.saveProgressForAsset(null)
                    val list = value as List<*>
                    Logger.info(
                        "Dranera --> MSG: loaded " + list.size + " more mix tracks and play next"
                    )
                    DraneraIQ.getInstance()?.next(onError = DraneraErrorHandler(t, 22))
                }
            }
            1 -> {
                val t = target as HomePagesFragment
                val carousel = t.binding.carousel
                val adapter = carousel.adapter as PageAdapter
                // The old pages are copied before setPages, so the comparison below still sees the
                // old contents even if the adapter changes its own list.
                val map1 = ArrayList<Page?>()
                map1.addAll(adapter.pages)

                val pages = (value as List<Page>)
                adapter.setPages(pages)

                t.autoScrollEnabled = true

                val handler = t.handler
                val runnable = t.pageRunnable
                // Every run posts the page runnable again with the carousel interval as its delay.
                handler.postDelayed(runnable, t.carouselIntervalMs)

                // Without flag, the adapter redraws everything; with it, rows are compared one by
                // one by equality.
                if (!flag) {
                    adapter.notifyDataSetChanged()
                } else {
                    // Same size: only indices whose page no longer equals the old one are redrawn.
                    if (map1.size == pages.size) {
                        pages.forEachIndexed { i, page ->
                            if (page != map1[i]) {
                                adapter.notifyItemChanged(i)
                            }
                        }
                    } else if (map1.size < pages.size) {
                        // Growth: the shared prefix is compared, then the tail is inserted, so 3
                        // old and 5 new pages insert 2 rows starting at position 3.
                        map1.forEachIndexed { i, page ->
                            if (page != pages[i]) {
                                adapter.notifyItemChanged(i)
                            }
                        }
                        val itemCount = map1.size
                        val insertCount = pages.size - map1.size
                        adapter.notifyItemRangeInserted(itemCount, insertCount)
                        t.binding.carouselContainer.requestLayout()
                    } else if (map1.size > pages.size) {
                        pages.forEachIndexed { i, page ->
                            if (page != map1[i]) {
                                adapter.notifyItemChanged(i)
                            }
                        }
                        val layoutManager = t.binding.carousel.layoutManager as LinearLayoutManager
                        // A view scrolled to a row that no longer exists is sent back to the first
                        // page.
                        if (layoutManager.findFirstVisibleItemPosition() >= pages.size) {
                            t.binding.carousel.scrollToPosition(0)
                        }
                        val itemCount8 = pages.size
                        val removeCount8 = map1.size - pages.size
                        adapter.notifyItemRangeRemoved(itemCount8, removeCount8)
                        t.binding.carouselContainer.requestLayout()
                    }
                }
            }
            else -> {
                val t = target as MyProfileActivity
                val textView = t.binding.textName
                val v = value as User

                // flag shows the fixed string in place of the user's display name.
                val text = if (flag) t.getString(2131952221)
                                else v.displayName
                textView.text = text

                val builder = StringBuilder()
                // Each present name gets a trailing space, so firstName "Ann" and lastName "Lee"
                // give "Ann Lee ".
                if (v.firstName != null) {
                    builder.append(v.firstName + " ")
                }
                if (v.lastName != null) {
                    builder.append(v.lastName + " ")
                }
                val s = builder.toString()

                val larFirstLastName = t.binding.textViewUserDetails
                // The text is blank when both names are null or empty, and that blank check is the
                // condition passed to showIf.
                showIf(larFirstLastName, !s.isBlank(), ClickAction(28, t, s), 2)
            }
        }
    }
}
