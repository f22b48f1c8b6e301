package account

/** The support page as AccountPresenter2 drives it: the user's details load behind a progress state. */
interface SupportView {
    /** The user's details are being loaded. */
    fun loading()

    /** The load ended, with or without the details. */
    fun loaded()
}
