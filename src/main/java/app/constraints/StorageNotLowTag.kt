/*
 * Holds only the prefixed log tag under the StorageNotLowTracker name.
 */
package app.constraints

import androidx.work.Logger

object StorageNotLowTag {
    val TAG = Logger.tagWithPrefix("StorageNotLowTracker")
}
