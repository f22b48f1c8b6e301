package app.binding

/** The follow-user screen's binding: FollowUserBinding2, under the name the activity imports. */
typealias ActivityFollowUserBinding = FollowUserBinding2
