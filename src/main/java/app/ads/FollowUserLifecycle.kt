/*
 * Forwards stop, pause and resume to a follow-user view. On arguments, it adds the list type name
 * and the tag to the bundle before handing the bundle on, and it never consumes back presses.
 */
package app.ads

import android.os.Bundle
import app.feed.UserListType
import app.notification2.ViewUtils
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.feed.view.FollowUserView

class FollowUserLifecycle(private val followUserView: FollowUserView, private val listType: UserListType?, private val tag: Tag?) : LifecycleComponent {

    override fun onStop() {
        followUserView.dispatchStop()
    }

    override fun onArguments(arguments: Bundle) {
        ViewUtils.putPairs(arguments, "user_list_type" to listType?.name,
            "tag" to tag)

        followUserView.dispatchArguments(arguments)
    }

    override fun onPause() {
        followUserView.dispatchPause()
    }

    override fun onResume() {
        followUserView.dispatchResume()
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
