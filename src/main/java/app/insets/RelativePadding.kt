package app.insets

import com.google.android.material.internal.ViewUtils

/** The start, top, end and bottom padding a view had before insets were applied (Material's). */
typealias RelativePadding = ViewUtils.RelativePadding
