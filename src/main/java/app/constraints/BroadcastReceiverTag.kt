package app.constraints

import app.work2.Logger

/**
 * Shared log tag used by BroadcastConstraintTracker2 when registering and unregistering receivers.
 */
val BROADCAST_RECEIVER_TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
