package app.formatting

/**
 * Joins a stored entry's parts back into one string (kind 19: a play count's "type:count").
 */
class ListJoiner(val kind: Int) : (List<String>) -> CharSequence {
    override fun invoke(parts: List<String>): CharSequence = parts.joinToString(":")
}
