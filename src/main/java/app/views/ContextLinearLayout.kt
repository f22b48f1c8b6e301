/*
 * Declares an open LinearLayout subclass that needs only a Context to construct.
 */
package app.views

import android.content.Context
import android.widget.LinearLayout

open class ContextLinearLayout(ctx: Context) : LinearLayout(ctx)
