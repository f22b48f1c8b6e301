/*
 * Closes a Realm instance when invoked and returns Unit, so it fits a Kotlin no-argument callback.
 * Mode 0 closes it silently. Any other mode also times the close and logs the elapsed milliseconds
 * with the name of the calling thread.
 */
package app.notification2;

import io.realm.BaseRealm;
import io.realm.Realm;

import java.util.regex.Pattern;

import analytics.PatternHolder;
import app.dispatch4.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RealmCloseAction implements Function0 {

    public final int mode;
    public final Realm realm;

    public RealmCloseAction(Realm realm, int mode) {
        this.mode = mode;
        this.realm = realm;
    }

    @Override
    public final Object invoke() {
        BaseRealm baseRealm = this.realm;
        switch (this.mode) {
            case 0:
                // Realm instances are bound to the thread that opened them, so this must run on
                // that thread. Closing from another thread throws IllegalStateException.
                baseRealm.close();
                return Unit.INSTANCE;
            default:
                long timeInMillis = System.currentTimeMillis();
                baseRealm.close();
                Pattern pattern = PatternHolder.PATTERN;
                // Only the close itself is timed, because timeInMillis is read immediately before
                // it.
                Logger.log("Realm CLOSE on " + Thread.currentThread().getName() + " in " + (System.currentTimeMillis() - timeInMillis) + "ms");
                return Unit.INSTANCE;
        }
    }
}
