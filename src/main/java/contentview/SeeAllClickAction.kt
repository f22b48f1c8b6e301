package contentview

import android.view.View
import app.callbacks.SwitchedIntentLambda
import app.notification2.ViewUtils
import com.galraro.data.page.model.Content
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.productlist.view.ProductListActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A content page heading's "see all": opens the product list of the shelf [item] below it, titled
 * as the heading. [completion] is the continuation the compiled lambda was created with.
 */
class SeeAllClickAction(
    val view: ContentView,
    val item: Content.Item,
    val title: String,
    val completion: Continuation<Any?>?
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, clicked: View) {
        ViewUtils.launchActivity(view.context, ProductListActivity::class, SwitchedIntentLambda(item, title, null, 11))
    }
}
