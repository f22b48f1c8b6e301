// Library code that R8 merged into ProviderFactory: no project code creates kind 15 or calls these members. Left
// out of the build: they copy the non-public internals of AndroidX emoji2's EmojiProcessor (the metadata trie walk,
// glyph checks and whole-emoji deletion; MetadataNode, EmojiStateMachine and the exclusion callback are its own).
package app.work2

import android.text.Editable
import android.text.Selection
import android.util.SparseArray
import android.view.KeyEvent
import androidx.emoji2.text.MetadataRepo as q_2
import emoji.EmojiProcessCallback
import androidx.emoji2.text.EmojiCompat.GlyphChecker
import emoji.MetadataNode
import androidx.emoji2.text.TypefaceEmojiRasterizer as SpanStyle
import androidx.emoji2.text.EmojiSpan as SpanWrapper
import exclusion.ExclusionCallback
import androidx.emoji2.text.EmojiCompat.SpanFactory
import textprocessing.EmojiStateMachine

/**
 * Keeps a kind tag and three untyped slots; kind 15 stores the span factory in base, the metadata
 * repo in second and the glyph checker in third. The methods below cast those slots back, so they
 * work only on an object built by this constructor.
 */
class ProviderFactoryLibraryKinds {
    @JvmField
    var kind: Int = 0
    @JvmField
    var base: Any? = null
    /**
     * segmentEmoji reads it as the metadata repo and uses its d field as the root of the trie.
     */
    @JvmField
    var second: Any? = null
    /**
     * checkGlyphSupport casts it back to GlyphChecker.
     */
    @JvmField
    var third: Any? = null

    /**
     * Each element of the set is an IntArray of code points; it becomes a string that is run
     * through segmentEmoji with a limit of 1, animation disabled and an ExclusionCallback built
     * with 6.
     */
    constructor(metadataSource: q_2, spanFactory: SpanFactory, glyphChecker: GlyphChecker, set: Set<*>) {
        this.kind = 15
        this.base = spanFactory
        this.second = metadataSource
        this.third = glyphChecker
        // An empty set skips the loop; otherwise every element must be an IntArray, or reading it
        // throws ClassCastException.
        if (!set.isEmpty()) {
            for (codePoints in set as Set<IntArray>) {
                // Code points above the basic plane become surrogate pairs, so text.length can be
                // greater than codePoints.size.
                val text = String(codePoints, 0, codePoints.size)
                val exclusion = ExclusionCallback(text, 6)
                // The slots are filled before this loop because segmentEmoji reads second.
                segmentEmoji(text, 0, text.length, 1, true, exclusion)
            }
        }
    }

    companion object {

        /**
         * Deletes a whole SpanWrapper span in one key press and returns true when it did. For a
         * span covering 4 to 6, backspace triggers with the cursor at 5 or 6, and forward delete
         * with it at 4 or 5. Only the first matching span is removed.
         */
        @JvmStatic
        fun handleDeleteKey(editable: Editable, keyEvent: KeyEvent, isBackspace: Boolean): Boolean {
            // A key pressed with any modifier, Shift or Alt included, is left to normal handling.
            if (KeyEvent.metaStateHasNoModifiers(keyEvent.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // -1 means the editable has no selection.
                if (selectionStart != -1 && selectionEnd != -1) {
                    // Only a collapsed cursor qualifies; a selected range falls through to false.
                    if (selectionStart == selectionEnd) {
                        val spans =
                            editable.getSpans(selectionStart, selectionEnd, SpanWrapper::class.java)
                        if (spans != null && spans.isNotEmpty()) {
                            for (span in spans) {
                                val start = editable.getSpanStart(span)
                                val end = editable.getSpanEnd(span)
                                val shouldDelete = if (isBackspace) {
                                    end == selectionStart || selectionStart in (start + 1)..<end
                                } else {
                                    start == selectionStart || selectionStart in (start + 1)..<end
                                }
                                if (shouldDelete) {
                                    // Removes the span's whole text, not one character, and
                                    // returns at once.
                                    editable.delete(start, end)
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * The served rasterizer caches the result: 0 means unchecked, 2 means a glyph exists and 1 means
     * none, its exclusion bit kept; the served glyph checker draws the code points with its paint.
     */
    fun checkGlyphSupport(result: CharSequence, start: Int, end: Int, s: SpanStyle): Boolean {
        // The check runs once per rasterizer; later calls reuse the cached value.
        if (s.hasGlyph == 0) {
            val glyphChecker = this.third as GlyphChecker
            // sdkAdded is passed to the checker as an Int.
            s.setHasGlyph(glyphChecker.hasGlyph(result, start, end, s.sdkAdded.toInt()))
        }
        return s.hasGlyph == 2
    }

    /**
     * Walks [start, end) one code point at a time through the metadata trie and passes each emoji
     * found to the callback, stopping after maxEmojiToAnimate emojis or when the callback returns
     * false; returns callback.getResult().
     */
    fun segmentEmoji(
        result: CharSequence,
        start: Int,
        end: Int,
        maxEmojiToAnimate: Int,
        disableAnimation: Boolean,
        callback: EmojiProcessCallback
    ): Any? {
        // A new state machine on each call, so no match state carries over between calls.
        val emoji = EmojiStateMachine((this.second as q_2).d as MetadataNode)
        // Reads a code point before any bounds check, so start must be below result.length even
        // when start equals end.
        var codePoint = Character.codePointAt(result, start)
        var shouldContinue = true
        var processed = 0
        var currentIndex = start

        // The inner loop handles one candidate; the outer loop starts it again, and once the inner
        // loop exits the method always returns.
        main@ while (true) {
            val currentStart = currentIndex
            while (currentIndex < end && processed < maxEmojiToAnimate && shouldContinue) {
                val children: SparseArray<*>? = (emoji.currentNode as MetadataNode).children
                val node = if (children == null) null else children.get(codePoint) as MetadataNode?
                // action: 1 = no emoji here, 2 = keep matching, 3 = emoji found
                val action: Int

                // With no match under way (state not 2), a trie child starts one at depth 1;
                // without one this code point is no emoji.
                if (emoji.state != 2) {
                    if (node == null) {
                        emoji.reset()
                        action = 1
                    } else {
                        emoji.state = 2
                        emoji.currentNode = node
                        emoji.currentDepth = 1
                        action = 2
                    }
                } else if (node != null) {
                    emoji.currentNode = node
                    emoji.currentDepth++
                    action = 2
                } else if (codePoint == 65038) {
                    emoji.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = emoji.currentNode as MetadataNode
                    if (current.data != null) {
                        if (emoji.currentDepth == 1) {
                            if (!emoji.isEmojiStyle()) {
                                emoji.reset()
                                action = 1
                            } else {
                                // The node is saved before reset clears the current one.
                                emoji.flushNode = emoji.currentNode
                                emoji.reset()
                                action = 3
                            }
                        } else {
                            emoji.flushNode = current
                            emoji.reset()
                            action = 3
                        }
                    } else {
                        emoji.reset()
                        action = 1
                    }
                } else {
                    // 65039 adds no trie step and leaves depth unchanged, yet the index still
                    // moves past it.
                    action = 2
                }

                emoji.lastCodepoint = codePoint

                when (action) {
                    1 -> {
                        // Restarts one code point after where the candidate began, so code points
                        // used by a failed partial match are scanned again as new starts.
                        currentIndex = Character.charCount(Character.codePointAt(result, currentStart)) + currentStart
                        if (currentIndex < end) {
                            codePoint = Character.codePointAt(result, currentIndex)
                        }
                        continue@main
                    }
                    2 -> {
                        currentIndex = Character.charCount(codePoint) + currentIndex
                        if (currentIndex < end) {
                            codePoint = Character.codePointAt(result, currentIndex)
                        }
                    }
                    3 -> {
                        // currentIndex stays on the code point that ended the match, so it opens
                        // the next candidate; with animation on and a glyph present, the emoji is
                        // skipped uncounted.
                        if (!disableAnimation && checkGlyphSupport(result, currentStart, currentIndex, (emoji.flushNode as MetadataNode).data)) {
                            continue@main
                        }
                        shouldContinue = callback.handleEmoji(result, currentStart, currentIndex, (emoji.flushNode as MetadataNode).data)
                        // The callback's answer decides whether scanning goes on.
                        processed++
                        continue@main
                    }
                }
            }

            // A match still open when the loop stops is flushed under the same rules: data
            // present, longer than one or emoji style, limit not reached, and no glyph unless
            // animation is disabled.
            if (emoji.state == 2 &&
                (emoji.currentNode as MetadataNode).data != null &&
                (emoji.currentDepth > 1 || emoji.isEmojiStyle()) &&
                processed < maxEmojiToAnimate && shouldContinue &&
                (disableAnimation || !checkGlyphSupport(result, currentStart, currentIndex, (emoji.currentNode as MetadataNode).data))
            ) {
                callback.handleEmoji(result, currentStart, currentIndex, (emoji.currentNode as MetadataNode).data)
            }
            // The constructor ignores this value for its ExclusionCallback runs.
            return callback.getResult()
        }
    }
}
