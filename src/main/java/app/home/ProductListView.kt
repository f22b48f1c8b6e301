package app.home

/** A list of products that its screen shows either as a grid or as rows. */
interface ProductListView {
    fun setViewMode(grid: Boolean)
}
