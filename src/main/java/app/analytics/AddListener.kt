package app.analytics

/** Yields the value its implementation is set up for (a flag, a count or a built object). */
interface AddListener {
    fun create(): Any
}
