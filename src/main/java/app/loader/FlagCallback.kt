/*
 * Holds a shared mutable boolean flag alongside a nullable-bitmap callback.
 */
package app.loader

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

class FlagCallback(val flag: Ref.BooleanRef, val callback: (Bitmap?) -> Unit)
