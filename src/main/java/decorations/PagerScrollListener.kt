package decorations

/** The carousel's page spacing, under the name HomeView imports. */
typealias PagerScrollListener = app.pager.PagerScrollListener
