// Stand-in for Google Analytics for Firebase's consent-source type under its shrunk name: the
// served measurement 21.3.0 has none (and its implementation is not on the classpath). It names
// where a consent setting came from; the app's consent map (TaggedDelegate kind 22) stores one per
// consent type and writes each as the one-character code zza gives.
package q4

enum class f_2 {
    UNSET,
    API,
    MANIFEST,
    INITIALIZATION,
    TCF;

    companion object {
        /** The source's one-character code in the consent string: its position, "0" for UNSET. */
        @JvmStatic
        fun zza(source: f_2): Char = '0' + source.ordinal
    }
}
