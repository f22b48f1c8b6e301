/*
 * Rewrites a page's content items in place for the current user and returns the same Content.
 * Route options get user data filled in, and campaign routes can report a cost id. Banner ads and
 * subscription-gated images are hidden by setting their type to UNSUPPORTED, and any hidden item
 * also hides the items before it back to an earlier index.
 */
package app.mapping

import com.galraro.data.page.model.Content
import com.galraro.data.page.model.Content.Item.Type.BANNER_AD
import com.galraro.data.page.model.Content.Item.Type.HEADING
import com.galraro.data.page.model.Content.Item.Type.IMAGE_BY_SUB_PACKAGE
import com.galraro.data.page.model.Content.Item.Type.UNSUPPORTED
import com.galraro.data.user.model.User
import extensions.ModelUtils
import app.notification2.ContentIndexUtils.findPreviousContentIndex
import java.util.Date

class ContentItemFilter(val user: User, val context: SessionDependencies3) : io.reactivex.rxjava3.functions.Function<Content, Content> {
    override fun apply(content: Content): Content {
        content.items.forEachIndexed { index, item ->
            val options = item.options
            if (options?.containsKey("Route") == true) {
                // The first replace is case-sensitive and the next two ignore case. A circle of
                // "a-b" gives "NGO_a_b", and a null circle gives "NGO_".
                options["Route"] = options["Route"]!!.replace("[user_id]", user.userId.toString(), false)
                options["Route"] = options["Route"]!!.replace("NGO_[Circle]", "NGO_${user.circle?.replace("-", "_") ?: ""}", true)
                options["Route"] = options["Route"]!!.replace("[PhoneNumber]", ModelUtils.phoneNumber(user.logins) ?: "", true)
            }

            if (item.options?.containsKey("Route") == true && context.config.enableTrackCampaign && content.isCampaign) {
                val route = item.options!!["Route"]!!
                if (route.contains("plans/")) {
                    // For a route ending in "plans/42" the cost id is "42": everything after the
                    // first "plans/" is sent, including any further path.
                    val packageCostId = route.substringAfter("plans/")
                    context.userRepository.trackCampaign(packageCostId)
                }
            }

            if (item.type == BANNER_AD) {
                if (!context.config.enableBannerAd) {
                    item.type = UNSUPPORTED
                }
                // For subscribers, a banner stays visible only when DisplayAlways parses to true.
                // This check runs even if the item was already hidden above.
                if (user.hasActiveSub) {
                    val displayBanner = item.options?.get("DisplayAlways")?.toBoolean()
                    if (displayBanner == null || !displayBanner) {
                        item.type = UNSUPPORTED
                    }
                }
            }

            if (item.type == IMAGE_BY_SUB_PACKAGE) {
                val packageCostId = item.options?.get("PackageCostId")
                val displayAndroid = item.options?.get("DisplayAndroid")?.toBoolean()
                // Takes the first subscription that is unexpired or auto-renewing. Its cost id, or
                // the stored token's cost id when that is null, is compared with each entry in the
                // list.
                val activeSub = user.subscriptions.firstOrNull { it.endDate.after(Date()) || it.isAutoRenew }
                // without an active subscription only an empty cost id matches; otherwise any listed cost id must match
                val hasPackage = (activeSub == null && packageCostId != null && packageCostId.isEmpty()) ||
                        (activeSub != null && packageCostId != null && packageCostId.split(",").any { costId ->
                            costId.trim() == (activeSub.packageCostId
                                    ?: context.authenticationTokenRepository.loadStoredToken()?.costId).toString()
                        })
                if (displayAndroid != true || !hasPackage) {
                    item.type = UNSUPPORTED
                }
            }
            // Items after the index that findPreviousContentIndex returns, up to and including
            // this one, become UNSUPPORTED. If that index is a heading, the search runs again from
            // it so the heading is hidden too. A null result hides everything from item 0.
            if (item.type == null || item.type == UNSUPPORTED) {
                //reset previous heading and itself
                var previousHeadingIndex = findPreviousContentIndex(index, content.items) ?: -1
                if (previousHeadingIndex >= 0 && content.items[previousHeadingIndex].type == HEADING) {
                    previousHeadingIndex = findPreviousContentIndex(previousHeadingIndex, content.items)
                            ?: -1
                }
                (previousHeadingIndex + 1..index).forEach { content.items[it].type = UNSUPPORTED }
            }
        }

        return content
    }
}
