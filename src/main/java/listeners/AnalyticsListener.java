package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs the outcome of the Firebase installation id lookup under the ANALYTICS tag, beside the
 * other analytics lines.
 */
public final class AnalyticsListener implements OnCompleteListener {
    public final int kind;

    /** The byte only tells this constructor apart; it carries nothing. */
    public AnalyticsListener(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.i("ANALYTICS", "Firebase installation id: " + task.getResult());
        } else {
            Log.w("ANALYTICS", "Firebase installation id unavailable", task.getException());
        }
    }
}
