package com.galraro.presentation.page.view

import androidx.recyclerview.widget.LinearLayoutManager
import carousel.CarouselState

/**
 * The orientation is fixed to horizontal at construction.
 */
class CarouselLayoutManager(val state: CarouselState) : LinearLayoutManager(HORIZONTAL) {

    // Scrolling is only allowed while the carousel state permits it.
    override fun e(): Boolean {
        return super.e() && state.autoScrollEnabled
    }
}
