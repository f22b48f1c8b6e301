package Ja

// Holds the whitespace that is stripped from certificates and fingerprints in the allowed-callers XML.
object f_2 {
    @JvmField
    val a = Regex("\\s")
}
