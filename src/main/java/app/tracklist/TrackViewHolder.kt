/*
 * Sets up the listeners of one track row once, when the holder is created. It finds the row's
 * track only when an event happens, through bindingAdapterPosition and the adapter's tracks, so a
 * recycled holder acts on the row it shows now. Taps, long presses and the more button pass the
 * same check first. A track that isn't streamable shows a toast, an explicit track while explicit
 * content is off shows the blocked notice, and otherwise the matching callback runs. The drag
 * handle starts a drag through the adapter's touchHelper, and so does a long press when there is
 * no swipe listener. The delete button hands the track to onRemoveListener and closes the swipe
 * panel.
 */
package app.tracklist

import com.galraro.R
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.SwipeLayoutListener
import app.binding.CountItemBinding
import app.notification2.ViewUtils
import app.notification2.dpToPx
import app.notification2.hide
import com.daimajia.swipe.SwipeLayout
import com.galraro.data.track.model.Track
import app.notification2.onClick
import viewext.ViewExtensions.onLongClick
import viewext.ViewExtensions.onTouch

class TrackViewHolder(

    adapter: TrackListAdapter,
    itemView: View,
    onClickListener : ((Track) -> Any?),
    onSwipeListener :  ((Track, Int) -> Any?)? = null,
    onMoreSelectedListener : (Track, Int) -> Any?
) : RecyclerView.ViewHolder(itemView) {
    val binding = CountItemBinding.bind(itemView)

    init {
        binding.surfaceViewHolder.let {
            // The row's root view must be a SwipeLayout, or this cast throws. Click-to-close lets
            // a tap on the surface shut an open panel.
            val swipeLayout = (itemView as SwipeLayout).apply {
                setClickToClose(true)
            }


            it.onClick {
                val adapterPos = bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    // Ignores a position past the end of tracks, for example after the list has
                    // shrunk.
                    if (adapterPos >= adapter.tracks.size) return@onClick Unit
                    val track = adapter.tracks[adapterPos]

                    when {
                        !track.allowStream -> {
                            ViewUtils.showToast(
                                R.string.not_allow_plugin,
                                itemView.context,
                                0
                            )
                        }

                        track.isExplicit && !adapter.explicitEnabled -> {
                            ViewUtils.showExplicitBlocked(itemView.context)
                        }

                        else -> onClickListener.invoke(track)
                    }




                    // Any open swipe panel is closed after the tap, whichever branch ran.
                    adapter.closeAllItems()
                }
            }

            binding.ivDelete.onClick {
                val adapterPos = bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    val track = adapter.tracks[adapterPos]
                    adapter.onRemoveListener(track)
                    // The track is handed to onRemoveListener before the panel closes. This code
                    // does not take it out of tracks itself.
                    swipeLayout.close(true, true)
                }
            }

            binding.flDragAndDrop.onTouch { event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // The drag starts as soon as the handle is touched, without waiting for a
                        // long press. Returning true on ACTION_DOWN keeps the rest of the gesture
                        // on this handle.
                        adapter.touchHelper.startDrag(this@TrackViewHolder)

                        true
                    }
                    else -> false
                }
            }
            // Without a swipe listener, a long press reorders instead. This is the only long-press
            // handler set in that case, because the later one needs onSwipeListener.
            if(onSwipeListener == null)
            {
                it.onLongClick {
                    // While lyrics are shown, a long press calls onFooterBound instead of starting
                    // a drag, and none of the checks below run.
                    if(adapter.showLyrics) {
                        adapter.onFooterBound?.invoke()
                        return@onLongClick
                    }

                    val adapterPos = bindingAdapterPosition
                    if (adapterPos != RecyclerView.NO_POSITION) {
                        val track = adapter.tracks[adapterPos]


                        val pos = bindingAdapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            if (!track.allowStream) {
                                ViewUtils.showToast(R.string.not_allow_plugin, itemView.context, 0)
                                return@onLongClick

                            }
                            if (track.isExplicit && !adapter.explicitEnabled) {
                                ViewUtils.showExplicitBlocked(itemView.context)
                                return@onLongClick

                            }
                            // Tracks that are blocked can't be dragged by long press, but the drag
                            // handle above still drags them.
                            adapter.touchHelper.startDrag(this@TrackViewHolder)
                            return@onLongClick
                        }

                        adapter.closeAllItems()
                        return@onLongClick
                    }
                }
            }

            val swipeListener = SwipeLayoutListener(adapter)
            swipeLayout.addSwipeListener(swipeListener)


       // When track actions are off, rows that have a swipe listener get no long-press handler at
       // all, and the more button is hidden.
       if(adapter.config.trackActionsEnabled) {
           if (onSwipeListener != null) {
               it.onLongClick {
                   val adapterPos = bindingAdapterPosition
                   if (adapterPos != RecyclerView.NO_POSITION) {

                       if (adapterPos >= adapter.tracks.size) return@onLongClick
                       val track = adapter.tracks[adapterPos]
                       // The current position is passed along with the track, so the callback
                       // knows which row was pressed.
                       when {
                           !track.allowStream -> {
                               ViewUtils.showToast(
                                   R.string.not_allow_plugin,
                                   itemView.context,
                                   0
                               )
                           }

                           track.isExplicit && !adapter.explicitEnabled -> {
                               ViewUtils.showExplicitBlocked(itemView.context)
                           }

                           else -> onSwipeListener.invoke(track, bindingAdapterPosition)
                       }

                       adapter.closeAllItems()
                   }
               }
           }

           // Uses the same check as a tap, but sends playable tracks to onMoreSelectedListener
           // together with their position.
           binding.btnMore.onClick {
               val adapterPos = bindingAdapterPosition
               if (adapterPos != RecyclerView.NO_POSITION) {
                   if (adapterPos >= adapter.tracks.size) return@onClick Unit
                   val track = adapter.tracks[adapterPos]



                   when {
                       !track.allowStream -> ViewUtils.showToast(
                           R.string.not_allow_plugin,
                           itemView.context,
                           0
                       )

                       track.isExplicit && !adapter.explicitEnabled -> ViewUtils.showExplicitBlocked(itemView.context)
                       else -> onMoreSelectedListener.invoke(track, bindingAdapterPosition)
                   }

                   adapter.closeAllItems()
               }
           }
       }else{
           binding.btnMore.apply btn@ {
               this@btn.layoutParams?.apply {
                   width = itemView.resources.dpToPx( 8)
               }
               this@btn.hide()
           }
       }

        }


    }

}
