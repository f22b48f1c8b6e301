/*
 * Rejects typed or pasted text that contains certain characters by handing back the last accepted
 * text instead, and remembers each accepted input. Its only state, lastAccepted, links one filter
 * call to the next.
 */
package app.productpicker;

import android.text.InputFilter;
import android.text.Spanned;

public final class SymbolInputFilter  implements InputFilter {

    public String lastAccepted;

    /**
     * Input containing surrogates, other-symbol characters or listed symbols is replaced by the
     * previously accepted text (or an empty string); any other input is accepted and remembered.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null) {
            // Scans the whole source, not just start to end, and the first disallowed character
            // ends the scan.
            for (int i = 0; i < source.length(); i++) {
                char ch = source.charAt(i);
                int type = Character.getType(ch);
                if (type != 19 && type != 28
                        && !kotlin.text.StringsKt.contains("@\u2116#\u20b9$\u00a5\u20b1\u20ac\u00a2\u00a3\u0e3f&\u00b1+[<{()}>]/\u2020\u2605\u2021*\u201e\u201c\u201d\u00ab\u00bb\"\u201a\u2018\u2019\u2039\u203a':;\u00a1!\u00bf\u203d?\u2026~`|\u2663\u2660\u266a\u2665\u2666\u2022\u221a\u03a9\u03a0\u03bc\u03c0\u00f7\u00d7\u00a7\u00b6\u2206\u00a3\u00a2\u20ac\u00a5\u2190\u2191\u2193\u2192^\u2032\u2033\u00b0\u221e\u2260\u2248=({)}\\\u2030\u2105%\u00a9\u00ae\u2122\u2713,.\uffe6\u300a\u300b\u00a4\u20a9\u2264\u2265\u27e8\u27e9",
                        ch, false)) {
                    continue;
                }
                // Reset to empty when the stored text is not shorter than the new source. For
                // example, stored "ab" with source "!" returns "", while with source "abc!" it
                // returns "ab".
                if (this.lastAccepted == null || this.lastAccepted.length() >= source.length()) {
                    this.lastAccepted = "";
                }
                return this.lastAccepted;
            }
        }
        this.lastAccepted = String.valueOf(source);
        // Returning null keeps the input unchanged.
        return null;
    }

}
