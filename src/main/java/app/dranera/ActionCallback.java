/*
 * Wraps a callback as a Kotlin Function0 that always returns Unit. Kind 0 logs an end-of-session
 * message and then runs the callback; other kinds run it only when it is non-null.
 */
package app.dranera;

import analytics.PatternHolder;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dispatch4.Logger;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Function0 callback;

    public ActionCallback(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Function0 callback = this.callback;
        switch (kind) {
            case 0:
                Pattern pattern = PatternHolder.PATTERN;
                Logger.log("Dranera RadioSDK --> ACTION: end current session completed");
                // Unlike the other kinds there is no null check, so a null callback throws
                // NullPointerException after the message is logged.
                callback.invoke();
                return Unit.INSTANCE;
            case 1:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
