package profile

/** The tab a user's profile screen opens on, named by its "selected_tab" extra. */
enum class ProfileTab {
    OVERVIEW
}
