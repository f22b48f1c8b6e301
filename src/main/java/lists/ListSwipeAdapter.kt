package lists

import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/** The base of the list lists whose rows swipe open; SwipeLayoutListener keeps one row open in it. */
abstract class ListSwipeAdapter : RecyclerSwipeAdapter<RecyclerView.ViewHolder>()
