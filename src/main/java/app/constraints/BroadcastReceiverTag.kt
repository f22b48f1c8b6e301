/*
 * Builds the prefixed WorkManager log tag used when trackers register or unregister broadcast
 * receivers.
 */
package app.constraints

import androidx.work.Logger

val BROADCAST_RECEIVER_TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
