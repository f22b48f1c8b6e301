package com.galraro.presentation.page.view

import androidx.recyclerview.widget.LinearLayoutManager
import carousel.CarouselView

/**
 * The orientation is fixed to horizontal at construction.
 */
class CarouselLayoutManager(val state: CarouselView) : LinearLayoutManager(state.context, HORIZONTAL, false) {

    // Scrolling is only allowed while the carousel state permits it.
    override fun canScrollHorizontally(): Boolean {
        return super.canScrollHorizontally() && state.autoScrollEnabled
    }
}
