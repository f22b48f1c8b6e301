/*
 * Runs as a TimerTask, so run executes on the timer's own thread. It builds a DispatchingLambda
 * from code 23, the search view and the query, and passes it with the context to
 * MainThreadKt.runOnUiThread. The view and query are captured at construction, so each scheduled
 * task carries the query current when it was created.
 */
package app.productpicker;

import android.content.Context;

import app.callbacks.DispatchingLambda;
import connectivity.MainThreadKt;

import java.util.TimerTask;

public final class ScheduledRunnableTask extends TimerTask {
    public final Context context;
    public final AddProductSearchView searchView;
    public final String query;

    public ScheduledRunnableTask(Context context, AddProductSearchView addProductSearchView, String str) {
        this.context = context;
        this.searchView = addProductSearchView;
        this.query = str;
    }

    @Override
    public final void run() {
        DispatchingLambda dispatchingLambda = new DispatchingLambda(23, this.searchView, this.query);
        MainThreadKt.runOnUiThread(this.context, dispatchingLambda);
    }
}
