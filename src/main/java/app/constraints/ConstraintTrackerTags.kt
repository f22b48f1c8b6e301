/*
 * Holds the ConstraintTracker log tag, made by WorkManager's Logger.tagWithPrefix.
 */
package app.constraints

import androidx.work.Logger as WorkLogger

object ConstraintTrackerTags {

    val TAG =
        WorkLogger.tagWithPrefix(
            "ConstraintTracker"
        )
}
