package app.lanranex

// Holds the whitespace that is stripped from certificates and fingerprints in the allowed-callers XML.
object Whitespace {
    @JvmField
    val regex = Regex("\\s")
}
