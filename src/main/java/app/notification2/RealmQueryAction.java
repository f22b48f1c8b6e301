/*
 * Runs a function supplied by the caller against a Realm and pushes its return value into a
 * ResultSink, in one of four ways chosen by mode. Modes 0 and 1 run the function directly, and
 * mode 0 also logs the elapsed time. Mode 2 hands sink, function and realm to a TimedRealmQuery,
 * and every other mode hands them to a RealmWriteTask; both run inside executeTransaction. The two
 * constructors store the same fields and differ only in parameter order.
 */
package app.notification2;

import io.realm.Realm;

import java.util.regex.Pattern;

import analytics.PatternHolder;
import app.dispatch4.Logger;
import app.single.zip.ResultSink;
import querytasks.TimedRealmQuery;
import writetasks.RealmWriteTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RealmQueryAction implements Function0 {

    public final Realm realm;

    public final ResultSink sink;

    public final Function1 query;

    public final int mode;

    public RealmQueryAction(ResultSink sink, Function1 query, Realm realm, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.query = query;
        this.realm = realm;
    }

    public RealmQueryAction(Realm realm, ResultSink sink, Function1 query, int mode) {
        this.mode = mode;
        this.realm = realm;
        this.sink = sink;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        ResultSink sink;
        Function1 query;
        Realm realm = this.realm;

        switch (this.mode){
            case 0:
                sink = this.sink;
                query = this.query;
                long timeInMillis = System.currentTimeMillis();
                // emit receives whatever the function returns, null included. The logged time
                // covers both the query and the emit.
                sink.emit(query.invoke(realm));
                Pattern pattern = PatternHolder.PATTERN;
                Logger.log("Realm QUERY on " + Thread.currentThread().getName() + " in " + (System.currentTimeMillis() - timeInMillis) + "ms");
                return Unit.INSTANCE;

            case 1:
                // Same work as mode 0, without timing or logging.
                this.sink.emit(this.query.invoke(realm));
                return Unit.INSTANCE;

            case 2:
                ResultSink sink2 = this.sink;
                Function1 query2 = this.query;
                // executeTransaction runs the task on this thread inside a write transaction,
                // committing if it succeeds and cancelling if it throws. It throws
                // IllegalStateException if this realm is already inside a transaction.
                realm.executeTransaction(new TimedRealmQuery(sink2, query2, realm, System.currentTimeMillis(), 2));
                return Unit.INSTANCE;


            default:
                RealmWriteTask writeTask = new RealmWriteTask(this.sink, this.query, realm, 5);
                realm.executeTransaction(writeTask);
                return Unit.INSTANCE;
        }
    }
}
