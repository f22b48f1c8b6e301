package entries

import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/** The base of the entry lists whose rows swipe open; SwipeLayoutListener keeps one row open in it. */
abstract class EntrySwipeAdapter : RecyclerSwipeAdapter<RecyclerView.ViewHolder>()
