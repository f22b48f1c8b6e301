package app.productpicker

import android.text.InputFilter
import android.text.Spanned

/** Drops the typed characters that [blockedCharacters] holds from a title; with none blocked, text passes as typed. */
class EmptyTitleFilter : InputFilter {
    var blockedCharacters: String = ""

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (blockedCharacters.isEmpty()) return null
        val kept = StringBuilder()
        for (i in start until end) {
            if (source[i] !in blockedCharacters) kept.append(source[i])
        }
        return if (kept.length == end - start) null else kept
    }
}
