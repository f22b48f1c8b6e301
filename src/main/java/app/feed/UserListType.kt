package app.feed

/**
 * The kind of user list a follow-user page shows; its name travels in the "user_list_type" extra:
 * the users the user follows, suggested users, and the users of a tag.
 */
enum class UserListType {
    FOLLOWED_USERS,
    SUGGESTED_USERS,
    TAGGED_USERS
}
