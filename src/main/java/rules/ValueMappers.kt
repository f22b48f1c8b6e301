package rules

import java.util.Locale

/**
 * The element mappings the in-app trigger matcher (app.mapping.ActionDispatcher) applies to a
 * list before comparing: each keeps the elements of one type, as the comparison needs them.
 */
object ValueMappers {

    private fun normalized(value: Any?): String? = (value as? String)?.trim()?.lowercase(Locale.ROOT)

    /** Strings, trimmed and lower-cased, to look for inside the actual text. */
    @JvmField
    val stringsForContains: (Any?) -> String? = { normalized(it) }

    /** Strings, trimmed and lower-cased, to compare with a string value. */
    @JvmField
    val stringsForEquals: (Any?) -> String? = { normalized(it) }

    /** Numbers, to compare with a string value that parses as one. */
    @JvmField
    val numbersForStringEquals: (Any?) -> Number? = { it as? Number }

    /** Numbers, to compare with a number value. */
    @JvmField
    val numbersForNumberEquals: (Any?) -> Number? = { it as? Number }

    /** Strings as they stand; the caller parses them to compare with a number value. */
    @JvmField
    val stringsForNumberEquals: (Any?) -> String? = { it as? String }

    /** Strings, trimmed and lower-cased, to compare with "true" or "false". */
    @JvmField
    val stringsForBooleanEquals: (Any?) -> String? = { normalized(it) }
}
