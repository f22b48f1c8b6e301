package app.actions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home2.HomeView2

/** Pull to refresh on the library home ([HomeView2], kind 13): every shelf is loaded again. */
class RefreshAction(private val view: HomeView2, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        view.presenter.refresh()
    }
}
