// Access helper, not library code: kotlinx-serialization-json keeps its escape tables internal to its
// module; Java sees them, so this hands them to app.dispatch3.MultiModeDispatcher's JSON string writer.
package kotlinx.serialization.json.internal;

public final class StringEscapes {
    private StringEscapes() {}

    public static final byte[] markers = StringOpsKt.getESCAPE_MARKERS();

    public static final String[] replacements = StringOpsKt.getESCAPE_STRINGS();
}
