package app.base

/**
 * Whether a sign-in screen may stay when it opens the landing screen: when the landing screen is
 * already in the stack, bringing it to the top clears the screens above it, this one included.
 */
fun shouldKeepLoginOpen(): Boolean = BaseActivity.isLandingActivityInStack()
