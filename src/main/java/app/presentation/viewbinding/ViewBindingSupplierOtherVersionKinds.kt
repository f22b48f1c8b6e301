// ViewBindingSupplier's types 2 (a pending action), 12 (a user-agent string), 16 (the user repository's data source, with
// its two-argument constructor), 25 (the product action sheet's binding), 26 (a video web view's refresh) and the else
// branch (the similar shelf's vertical title), moved here verbatim: they come from another version of the app (classes
// and members that exist nowhere here), and no project code constructs ViewBindingSupplier with these types (only 0,
// 15, 21, 22 and 23).
package app.presentation.viewbinding

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.ProductActionBinding
import app.callbacks.PendingAction
import app.device.UserAgentProvider
import app.layout.LayoutUtils
import app.notification2.ViewUtils
import app.podcast.host.SimilarShelfViewHolder
import app.productpicker.ProductSheet
import app.resources.ResourceUtils
import app.webview.VideoWebView
import androidx.viewbinding.ViewBindings
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.Settings

/**
 * Returns, for one type code, the result of work on target: Unit for 2, 16 and the default branch,
 * a String for 12, a ProductActionBinding for 25 and the controller's current state for 26. target
 * must be of the class that its branch casts to, or a ClassCastException is thrown.
 */
class ViewBindingSupplierOtherVersionKinds(@JvmField val target: Any?, @JvmField val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            2 -> {
                (target as PendingAction).invoke()
                Unit
            }
            12 -> {
                // User agent: "<app> / <version>(<code>); <installer>; (<maker>; <model>; SDK n; Android r)"
                val context = (target as UserAgentProvider).context
                val packageManager = context.packageManager
                // Stays as this placeholder when the lookup throws NameNotFoundException; a null
                // versionName from the lookup is appended as the text null.
                var versionName: String? = "nameNotFound"
                try {
                    versionName = ViewUtils.getPackageInfoCompat(context, context.packageName).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                }
                var versionCode = "versionCodeNotFound"
                try {
                    // getLongVersionCode joins the major version and the version code into one
                    // long, which is written out in decimal.
                    versionCode = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                        ViewUtils.getPackageInfoCompat(context, context.packageName)
                    ).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                }
                val appName = context.getString(2131951720)
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                val sdkInt = Build.VERSION.SDK_INT
                val release = Build.VERSION.RELEASE
                val installer = ViewUtils.getInstallerPackageName(packageManager, context) ?: "StandAloneInstall"
                // Every append changes the same builder, and the last toString is the branch's
                // value, for example App / 2.1(210); StandAloneInstall; (Maker; Model; SDK 33;
                // Android 13) when the installer name is null.
                val builder = StringBuilder()
                builder.append(appName)
                builder.append(" / ")
                builder.append(versionName)
                builder.append("(")
                builder.append(versionCode)
                builder.append("); ").append(installer).append("; (").append(manufacturer)
                builder.append("; ").append(model).append("; SDK ").append(sdkInt)
                    .append("; Android ").append(release).append(")")
                    .toString()
            }
            // The !! throws NullPointerException when dataSource is null; otherwise only Unit
            // comes back.
            16 -> {
                (target as UserRepository).dataSource!!
                Unit
            }
            25 -> {
                // Inflated without a parent. Each child after it is looked up by id, and the first
                // one missing throws NullPointerException naming its resource before any binding
                // is built.
                val view = (target as ProductSheet).layoutInflater.inflate(2131558526, null, false)
                val constraint1 = requireChild(view, 2131362224) as ConstraintLayout
                val editText1 = requireChild(view, 2131362365) as EditText
                val frame1 = requireChild(view, 2131362515) as FrameLayout
                val frame2 = requireChild(view, 2131362516) as FrameLayout
                val frame3 = requireChild(view, 2131362517) as FrameLayout
                val frame4 = requireChild(view, 2131362518) as FrameLayout
                val frame5 = requireChild(view, 2131362519) as FrameLayout
                val image1 = requireChild(view, 2131362726) as ImageView
                val image2 = requireChild(view, 2131362727) as ImageView
                val image3 = requireChild(view, 2131362728) as ImageView
                val image4 = requireChild(view, 2131362729) as ImageView
                val image5 = requireChild(view, 2131362745) as ImageView
                val rootLayout = view as LinearLayout
                // This lookup and the three other lookups whose result is not kept only make the
                // branch fail when that view is absent.
                requireChild(view, 2131363156) as LinearLayout
                requireChild(view, 2131364051) as TextView
                val text1 = requireChild(view, 2131364160) as TextView
                val text2 = requireChild(view, 2131364161) as TextView
                val text3 = requireChild(view, 2131364162) as TextView
                val text4 = requireChild(view, 2131364163) as TextView
                requireChild(view, 2131364164) as TextView
                requireChild(view, 2131364264) as TextView
                // Arguments follow the constructor's order: the root, the constraint layout, the
                // edit text, five frames, five images, then four texts.
                ProductActionBinding(
                    rootLayout, constraint1, editText1, frame1, frame2, frame3, frame4, frame5, image1, image2,
                    image3, image4, image5, text1, text2, text3, text4
                )
            }
            26 -> {
                val webView = target as VideoWebView
                // refresh runs first, so the state returned is the one after it.
                webView.controller.refresh()
                webView.controller.currentState()
            }
            else -> {
                // Every type without its own branch lands here, with target taken as a
                // SimilarShelfViewHolder.
                val holder = target as SimilarShelfViewHolder
                val verticalSimilarTitle = holder.binding.verticalSimilarTitle
                ViewUtils.showAnimated(verticalSimilarTitle, null, 3)
                val binding = holder.binding
                // Both measure specs are 0, which is UNSPECIFIED, so the container reports the
                // width it wants before any layout pass.
                binding.similarTitleContainer.measure(0, 0)
                val rvSimilar = binding.rvSimilar
                val measuredWidth = binding.similarTitleContainer.measuredWidth
                val root = binding.root
                val context = root.context
                // Leave room for the vertical title before the list starts.
                LayoutUtils.setMarginStart(rvSimilar, measuredWidth - ResourceUtils.getDimen(2131165422, context))
                rvSimilar.setLeftFadingEdgeEnabled(true)
                val context1 = root.context
                rvSimilar.setFadingEdgeLength(ResourceUtils.getDimen(2131165422, context1))
                Unit
            }
        }
    }

    /**
     * Returns the child with this id under root, or throws NullPointerException whose message
     * names the id's resource entry.
     */
    private fun requireChild(root: View, id: Int): View =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * Builds the type 16 supplier with the repository as target.
     */
    constructor(userRepository: UserRepository, settings: Settings) : this(userRepository, 16)
}
