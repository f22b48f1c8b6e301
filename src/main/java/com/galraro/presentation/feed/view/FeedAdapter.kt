package com.galraro.presentation.feed.view

/** The recent feed's list adapter: RecentFeedAdapter, under the name the feed view uses. */
typealias FeedAdapter = app.feed.view.RecentFeedAdapter
