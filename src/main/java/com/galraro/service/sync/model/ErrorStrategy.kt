/*
 * Names three error-handling choices: SKIP_TRACK, SKIP_PRODUCT and STOP_ALL.
 */
package com.galraro.service.sync.model

enum class ErrorStrategy {
    SKIP_TRACK,
    SKIP_PRODUCT,
    STOP_ALL
}
