package helpers

/** String helpers that the catalogue code calls in the static form. */
object CommonHelpers {

    /** The three strings one after the other, e.g. ("AM", ":", "morning") gives "AM:morning". */
    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String = first + second + third
}
