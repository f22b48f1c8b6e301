package com.galraro.presentation.tv.main.view

import androidx.recyclerview.widget.RecyclerView.LayoutManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.pages.HomePagesFragment

class TvHomeLayoutManager(
    val fragment : HomePagesFragment
) : LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false) {

    override fun canScrollHorizontally() : Boolean {
        // True only when the base check passes and the fragment's autoScrollEnabled flag is set;
        // clearing the flag forces false.
        return super.canScrollHorizontally() && fragment.autoScrollEnabled
    }

    // Keeps focus on the row when moving right past the last item (66) or left past the first one (17).
    override fun onInterceptFocusSearch(focused : View, direction : Int) : View? {
        val position = getPosition(focused)
        // Returning null lets the default focus search run for every other position and direction.
        if (position == itemCount - 1 && direction == 66 || position == 0 && direction == 17) return focused
        else return null
    }
}
