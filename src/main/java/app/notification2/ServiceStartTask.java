/*
 * Starts a service from a Runnable, and the mode decides whether a plain startService is tried
 * first. Modes 0 and 2 call startService and fall back to
 * ExpandedPlayerCallback.startServiceFallback only when the platform rejects the call with
 * IllegalStateException. Mode 1 and every other value go straight to the fallback. Only
 * IllegalStateException is caught, so other exceptions from startService, such as
 * SecurityException, propagate to whoever runs the task.
 */
package app.notification2;

import android.content.Context;
import android.content.Intent;

public final class ServiceStartTask implements Runnable {
    public final Context context;
    public final Intent intent;
    public final int mode;

    public ServiceStartTask(Context context, Intent intent, int mode) {
        this.mode = mode;

        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Context context;
        Intent intent;
        switch (this.mode) {
            case 0:
                context = this.context;
                intent = this.intent;
                try {
                    // The platform throws IllegalStateException here when the app is not allowed
                    // to start a background service, for example while it is in the background.
                    context.startService(intent);
                } catch (IllegalStateException e) {
                    ExpandedPlayerCallback.startServiceFallback(context, intent);
                }
                return;

            case 1:

                Context context4 = this.context;
                Intent intent4 = this.intent;
                ExpandedPlayerCallback.startServiceFallback(context4, intent4);
                return;

            case 2:
                context = this.context;
                intent = this.intent;
                try {
                    context.startService(intent);
                } catch (IllegalStateException e) {
                    ExpandedPlayerCallback.startServiceFallback(context, intent);
                }
                return;

            default:
                ExpandedPlayerCallback.startServiceFallback(this.context, this.intent);
                return;
        }
    }
}
