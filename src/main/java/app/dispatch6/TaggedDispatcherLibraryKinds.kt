// The library's own helpers that R8 merged into TaggedDispatcher: no project code creates these
// flags or calls these members (the project builds it for its loading consumers, mappers and
// video player callbacks, flags 8 and 10 among them). Left out of the build for good because they
// copy the non-public internals of Glide's TranscoderRegistry (flag 15) and a phone-number
// pattern matcher (its regex cache).
// The lines stand as they were in TaggedDispatcher; `TaggedDispatcher` in them means this class.
package app.dispatch6



class TaggedDispatcherLibraryKinds(
    @JvmField val _source: Any,
    @JvmField val flags: Int
) {

    /**
     * Flag 15 gets an empty list, read as the entry table by findTranscoder and
     * findTranscodeClasses. Flag 16 gets the Ac.e_2 that a() returns, and every other flag gets
     * the A4.c_2 used by matchesPattern.
     */
    constructor(flags: Int) : this(
        when (flags) {
            15 -> ArrayList<Any?>()
            16 -> Ac.e_2(14)
            else -> A4.c_2(28)
        },
        flags
    )

    @Synchronized
    fun findTranscoder(resourceClass: Class<*>, transcodeClass: Class<*>): Y1.a_2 {
        // When the resource type already satisfies the target, no registered entry is consulted.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return Y1.c_2.b
        }
        val entries = _source as ArrayList<*>
        val size = entries.size
        var index = 0
        while (index < size) {
            val entry = entries[index] as Y1.b_2
            index++
            if (entry.a.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.b)) {
                return entry.c
            }
        }
        throw IllegalArgumentException("No transcoder registered to transcode from $resourceClass to $transcodeClass")
    }

    @Synchronized
    fun findTranscodeClasses(resourceClass: Class<*>, transcodeClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            list.add(transcodeClass)
            return list
        }
        val entries = _source as ArrayList<*>
        val size = entries.size
        var index = 0
        while (index < size) {
            val entry = entries[index] as Y1.b_2
            index++
            if (entry.a.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.b) && !list.contains(entry.b)) {
                list.add(entry.b)
            }
        }
        return list
    }

    fun matchesPattern(sequence: CharSequence, description: Qa.i_2): Boolean {
        val pattern = description.b
        // An empty pattern returns false, even for an empty sequence.
        if (pattern.length != 0) {
            val matcher = (_source as A4.c_2).b(pattern).matcher(sequence)
            // A prefix match is not enough; true needs the whole sequence to match.
            if (matcher.lookingAt()) {
                if (matcher.matches()) {
                    return true
                }
                return false
            }
        }
        return false
    }

}
