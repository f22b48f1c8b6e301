// Access helper, not library code: kotlinx-serialization-json keeps its lexer, its literal and its char
// array pool internal to its module; Java sees them, so this hands them to app.dispatch5.MultiTaskHandler's
// JSON tree reader (kind 12) and buffer recycler (kind 11).
package kotlinx.serialization.json.internal;

import kotlinx.serialization.json.JsonLiteral;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonLexerAccess {
    private final AbstractJsonLexer lexer;

    public JsonLexerAccess(AbstractJsonLexer lexer) {
        this.lexer = lexer;
    }

    public byte peekToken() {
        return lexer.peekNextToken();
    }

    public byte consume(byte expected) {
        return lexer.consumeNextToken(expected);
    }

    public byte nextToken() {
        return lexer.consumeNextToken();
    }

    public boolean canConsumeValue() {
        return lexer.canConsumeValue();
    }

    public String consumeString() {
        return lexer.consumeString();
    }

    public String consumeStringLenient() {
        return lexer.consumeStringLenient();
    }

    public int getPosition() {
        return lexer.currentPosition;
    }

    public void fail(String message) {
        lexer.fail(message, lexer.currentPosition, "");
    }

    public void fail(String message, int position) {
        lexer.fail(message, position, "");
    }

    /** A string or unquoted literal as the tree reader builds it. */
    public static JsonPrimitive literal(String body, boolean isString) {
        return new JsonLiteral(body, isString, null);
    }

    /** Returns a buffer to the shared pool, which keeps it while the pool stays under its size limit. */
    public static void releaseChars(char[] chars) {
        CharArrayPool.INSTANCE.release(chars);
    }
}
