package app.lanranex

// One known signature fingerprint of a caller, and whether it is the release key.
data class KnownSignature(@JvmField val signature: String, @JvmField val release: Boolean)
