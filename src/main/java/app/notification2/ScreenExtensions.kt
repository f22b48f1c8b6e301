package app.notification2

import android.content.Context

// Screen measures in the forms the reward screens call them.

/** The display's width in pixels. */
fun screenWidth(context: Context): Int = ViewUtils.screenWidth(context)

/** The navigation bar's height in pixels, or 0 when the device shows none. */
fun getNavigationBarHeight(context: Context): Int = ViewUtils.navigationBarHeight(context)
