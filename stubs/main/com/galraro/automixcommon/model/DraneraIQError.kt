// Stand-in for the automix SDK's error codes (not served); see com.galraro.dranera.DraneraIQ.
package com.galraro.automixcommon.model

enum class DraneraIQError {
    REORDER_MISSING_TRACK,
    SEEK_NO_TRACK_AVAILABLE,
    STOP_LOOPING_NO_LOOPING_TRACK
}
