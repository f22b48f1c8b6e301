/*
 * A product id plus a mutable location, cache path, session and timestamp, each null until set.
 */
package com.galraro.data.stream.model

open class MediaAsset(val id: Int, var location: String? = null, var cachePath: String? = null,
                      var sessionId: String? = null, var streamLocationTimestamp: Long? = null)
