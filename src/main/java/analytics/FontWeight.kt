package analytics

import com.galraro.R

/**
 * The app's font weights, heaviest first; FontLoader falls back from a weight to the next lighter
 * one that loads.
 */
enum class FontWeight(val resId: Int) {
    BLACK(R.font.black),
    BOLD(R.font.bold),
    SEMI_BOLD(R.font.semi_bold),
    MEDIUM(R.font.medium),
    REGULAR(R.font.regular),
    LIGHT(R.font.light),
    THIN(R.font.thin)
}
