/*
 * Declares an open FrameLayout subclass that needs only a Context to construct.
 */
package app.views

import android.content.Context
import android.widget.FrameLayout

open class ContextFrameLayout(ctx: Context) : FrameLayout(ctx)
