package app.lanranex

// A caller allowed to browse the media service: its name, package and known signatures, read by
// app.lanranex.SwitchTask (mode 6) from the allowed-callers XML.
class KnownCallerInfo(
    @JvmField val name: String,
    @JvmField val packageName: String,
    @JvmField val signatures: MutableSet<KnownSignature>
)
