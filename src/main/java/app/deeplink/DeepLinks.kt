/*
 * Builds deep-link strings for product, content, album and playlist screens. Each link builder
 * starts from buildScreenUri, which sets the scheme from a string resource, a fixed authority, and
 * the product_screen and is_root_tab parameters. The builder then appends its screen-specific
 * query parameters and returns the result as a string. No state is kept between calls.
 */
package app.deeplink

import com.galraro.R
import android.content.Context
import android.net.Uri
import com.galraro.data.productlist.model.ProductListType
import support.MiscHelpers

object DeepLinks {
    /**
     * The two Boolean flags are always appended. A non-null productId is required, because a null
     * productId throws NullPointerException at the !! and no link is returned. Type, tag and sort
     * order are appended only when they are non-null, so a null productTag leaves product_tag out
     * of the link entirely.
     */
    fun productLink(
        context: Context,
        productId: Int?,
        productType: ProductListType?,
        productTag: String?,
        targetTime: Boolean,
        routeToContent: Boolean,
        sortBy: String?
    ): String {
        // Product links always pass false for the root-tab flag. Only contentLink lets the caller
        // choose it.
        val builder =
            buildScreenUri(context, ProductScreen.PRODUCT, false).buildUpon()

        builder.appendQueryParameter(
            "target_time", targetTime.toString()
        )
        builder.appendQueryParameter(
            "route_to_content", routeToContent.toString()
        )
        builder.appendQueryParameter(
            "product_id", productId!!.toString()
        )

        // The product type is written with its toString(), so the parameter text depends on how
        // ProductListType renders itself.
        productType?.let {
            builder.appendQueryParameter(
                "product_type", productType.toString()
            )
        }

        productTag?.let {
            builder.appendQueryParameter(
                "product_tag", productTag
            )
        }

        sortBy?.let {
            builder.appendQueryParameter(
                "sort_by", sortBy
            )
        }

        val uri = builder.build()

        return uri.toString()
    }

    fun contentLink(
        context: Context, screenKey: String, isRootTab: Boolean
    ): String {
        val builder =
            buildScreenUri(context, ProductScreen.CONTENT, isRootTab).buildUpon()

        builder.appendQueryParameter(
            "content_screen_key", screenKey
        )

        val uri = builder.build()

        return uri.toString()
    }

    fun albumLink(productId: Int, context: Context): String {
        val builder =
            buildScreenUri(context, ProductScreen.ALBUM, false).buildUpon()

        builder.appendQueryParameter(
            "product_id", productId.toString()
        )

        val uri = builder.build()

        return uri.toString()
    }

    fun playlistLink(productId: Int, context: Context): String {
        val builder =
            buildScreenUri(context, ProductScreen.PLAYLIST, false).buildUpon()

        builder.appendQueryParameter(
            "product_id", productId.toString()
        )

        val uri = builder.build()

        return uri.toString()
    }

    fun buildScreenUri(
        context: Context, productScreen: ProductScreen, isRootTab: Boolean
    ): Uri {
        // The scheme is made from the deep_link_authority_key resource and "auto" through
        // MiscHelpers.concatStrings, so every link shares that scheme and the fixed authority.
        val authorityKey = context.getString(R.string.deep_link_authority_key)
        val authorityValue = MiscHelpers.concatStrings(authorityKey, "auto")

        val appUri = Uri.Builder().scheme(authorityValue)
            .authority("deeplink.example").build()

        val builder = Uri.parse(appUri.toString()).buildUpon()

        // product_screen and is_root_tab are always added before the caller's own parameters. For
        // example, albumLink(7, context) ends with
        // ?product_screen=<key>&is_root_tab=false&product_id=7.
        builder.appendQueryParameter(
            "product_screen", productScreen.key
        )

        builder.appendQueryParameter(
            "is_root_tab", isRootTab.toString()
        )

        val uri = builder.build()

        return uri
    }

    /** The screen's link as the product models build theirs (see buildScreenUri). */
    fun screenUri(context: Context, productScreen: ProductScreen, isRootTab: Boolean): Uri =
        buildScreenUri(context, productScreen, isRootTab)
}
