package Ja

// A caller allowed to browse the media service: its name, package and known signatures, read by
// app.lanranex.SwitchTask (mode 6) from the allowed-callers XML.
class d_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: MutableSet<e_2>)
