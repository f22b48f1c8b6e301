/*
 * Kinds of stream. The repository sends these names, e.g. "Podcast", as query strings.
 */
package com.galraro.data.stream.model

enum class StreamType {
    Music, Podcast, Audiobook
}
