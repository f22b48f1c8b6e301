package app.tabs

import com.google.android.material.tabs.TabLayout

/** Names each tab of a pager's tab row as the app's tab mediator (app.http.HttpClient) adds it. */
fun interface ScrollChangeListener {
    fun configureTab(tab: TabLayout.Tab, position: Int)
}
