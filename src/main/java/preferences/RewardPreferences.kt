package preferences

/**
 * The launch state the offline reward screens read: the first launch lasts until the tour or the
 * landing screen marks it done.
 */
interface RewardPreferences {
    fun isFirstLaunchDone(): Boolean

    val isFirstLaunch: Boolean
        get() = !isFirstLaunchDone()
}
