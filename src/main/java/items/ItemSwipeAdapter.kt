package items

import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/** The base of the product lists whose rows swipe open; SwipeLayoutListener keeps one row open in it. */
abstract class ItemSwipeAdapter : RecyclerSwipeAdapter<RecyclerView.ViewHolder>()
