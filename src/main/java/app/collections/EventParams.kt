package app.collections

/** The parameters an analytics event sends when it has none of its own. */
fun defaultParams(): Map<String, Any?> = emptyMap()
