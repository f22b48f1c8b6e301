package app.binding

/** The feed screen's binding: FeedBinding, under the name the activity imports. */
typealias ActivityRecentFeedBinding = FeedBinding
