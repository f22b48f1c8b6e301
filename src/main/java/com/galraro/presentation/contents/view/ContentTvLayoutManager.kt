package com.galraro.presentation.contents.view

import app.adapters.ContentAdapter

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ContentTvLayoutManager protected constructor() :
	LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false) {

	// Smooth scrolling is not performed; the default implementation is not called
	override fun smoothScrollToPosition(
		recyclerView: RecyclerView?,
		state: RecyclerView.State?,
		position: Int
	) {
		val adapter = recyclerView?.adapter
		if (adapter is ContentAdapter) {
			adapter.run {
			}
		}
	}

	// Keeps the focus on the first and last items of the row
	override fun onInterceptFocusSearch(focused: View, direction: Int): View?  {
		// Returning the focused view keeps focus in place at the row's ends; null falls back to
		// the default focus search.
		val focusPosition = getPosition(focused)
		val elementCount = itemCount

		// With 5 items, FOCUS_RIGHT at position 4 and FOCUS_LEFT at position 0 are blocked.
		return if (focusPosition == (elementCount-1) && direction == View.FOCUS_RIGHT ||
					    focusPosition == 0 && direction == View.FOCUS_LEFT
			) focused else null
	}
}
