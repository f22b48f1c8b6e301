/*
 * Provides a Function0 whose invoke runs one of four branches chosen by the type code given at
 * construction. Codes 0 and 1 rewrite bottom margins on views of the activity's binding and return
 * Unit, code 2 inflates a new ArtistActivityBinding, and any other code turns the activity's
 * nullable isFollowing flag into a CollectionStatus.
 */
package app.callbacks

import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.ArtistActivityBinding
import bottomsheet.CollectionStatus
import app.notification2.dp
import app.resources.ResourceUtils
import com.galraro.R
import com.galraro.presentation.artist.view.ArtistActivity

/**
 * Runs one of the [ArtistActivity] actions, picked by [type].
 */
class ArtistActivityAction(
   private val activity: ArtistActivity,
   private val type: Int
) : Function0<Any> {
   override fun invoke(): Any {
      return when (type) {
         // Sets the toolbar's bottom margin to zero and passes the params back through
         // setLayoutParams so the view lays out again with the new margin.
         0 -> {
            activity.binding.run {
               (toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                  bottomMargin = 0
               }.run(toolbar::setLayoutParams)
            }
         }
         1 -> {
            activity.binding.run {
               (artistArtContainer.layoutParams as FrameLayout.LayoutParams).apply {
                  // The art container gets dp(24) below it and the toolbar gets the _16sdp
                  // dimension, each written back through setLayoutParams.
                  bottomMargin = activity.resources.dp(24)
               }.run(artistArtContainer::setLayoutParams)
               (toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                  bottomMargin = ResourceUtils.dimen(R.dimen._16sdp, activity)
               }.run(toolbar::setLayoutParams)
            }
         }
         2 -> {
            // The new binding uses the activity's layout inflater and is returned without being
            // attached to any parent here.
            ArtistActivityBinding.inflate(activity.layoutInflater)
         }
         else -> {
            // A null isFollowing gives PENDING_UPDATE, true gives IN_COLLECTION and false gives
            // NOT_IN_COLLECTION.
            activity.isFollowing?.let {
               when (it) {
                  true -> CollectionStatus.IN_COLLECTION
                  else -> CollectionStatus.NOT_IN_COLLECTION
               }
            } ?: CollectionStatus.PENDING_UPDATE
         }
      }
   }
}
