package Ja

// One known signature fingerprint of a caller, and whether it is the release key.
data class e_2(@JvmField val a: String, @JvmField val b: Boolean)
