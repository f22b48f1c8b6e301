package app.options

/** A ticked-sheet option whose label is a string resource. */
interface ResourceOption {
    val res: Int
}
