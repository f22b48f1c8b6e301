package app.contents

/**
 * LayoutStyle's companion: finds a style by its string value.
 */
class ErrorCallback {
    /**
     * Matching is exact; an unknown value gives null and the caller picks the default.
     */
    fun fromValue(value: String): LayoutStyle? = LayoutStyle.entries.find { it.value == value }
}
