/*
 * Both actions work on the activity given at construction. The paging action keeps its offset and
 * its in-flight fetch in the presenter's fields. The inflating action gathers the layout's child
 * views into an EditAlarmBinding, or throws with the name of the first required view it cannot
 * find.
 */
package app.alarm2;

import app.notification2.ViewUtils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmEditPresenter;
import app.alarm.ui.TrackLoadLambda;
import app.binding.EditAlarmBinding;
import app.single.zip.DoOnSubscribeObservable;

import com.galraro.presentation.alarm.view.AlarmTimePicker;
import com.galraro.presentation.alarm.view.EditAlarmActivity;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind 0 loads the next page of tracks; any other kind inflates the activity's binding.
public final class EditAlarmInitializer implements Function0 {
    public final int kind;
    public final EditAlarmActivity activity;

    public EditAlarmInitializer(EditAlarmActivity editAlarmActivity, int i) {
        kind = i;
        activity = editAlarmActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EditAlarmActivity editAlarmActivity = activity;
        switch (kind) {
            case 0:
                int i = EditAlarmActivity.initMarker;
                AlarmEditPresenter presenter = editAlarmActivity.getPresenter();
                // A fetch starts only while singleCorners is null. It is set just below, so
                // repeated calls do nothing for as long as it stays non-null.
                if (presenter.singleCorners == null) {
                    // Fetches from offset lastIndex with lastChildCount as the count. The two
                    // TrackLoadLambda instances, kinds 0 and 1, are handed to subscribe, and the
                    // handle it returns is kept in verticalFirstCorners.
                    DoOnSubscribeObservable fetchTracks = presenter.fetchTracks(presenter.lastIndex, presenter.lastChildCount);
                    presenter.singleCorners = fetchTracks;
                    presenter.verticalFirstCorners = ViewUtils.subscribe(fetchTracks, new TrackLoadLambda(presenter, 0), new TrackLoadLambda(presenter, 1));
                    // The offset moves forward as soon as the fetch starts, not when results
                    // arrive. Example: with lastIndex 0 and lastChildCount 20 the call fetches (0,
                    // 20) and leaves lastIndex at 20, so the next fetch asks for (20, 20).
                    presenter.lastIndex += presenter.lastChildCount;
                }
                return Unit.INSTANCE;
            default:
                int i2 = EditAlarmActivity.initMarker;
                // A null parent with attachToRoot false returns the inflated root unattached. That
                // root is later cast to CoordinatorLayout and becomes the binding's root.
                View inflate = editAlarmActivity.getLayoutInflater().inflate(2131558441, null, false);
                // i3 always holds the ID currently being looked up. When any lookup returns null,
                // the exception below therefore names that exact view.
                int i3 = 2131361894;
                AlarmTimePicker alarmTimePicker = (AlarmTimePicker) ViewBindings.findChildViewById(inflate, 2131361894);
                if (alarmTimePicker != null) {
                    i3 = 2131362183;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362183);
                    if (frameLayout != null) {
                        i3 = 2131363497;
                        // This view must be present for the binding to be built, but it is not
                        // kept in the binding; the next lookup supplies the indicator that is.
                        if (((AVLoadingIndicatorView) ViewBindings.findChildViewById(inflate, 2131363497)) != null) {
                            i3 = 2131363499;
                            AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(inflate, 2131363499);
                            if (aVLoadingIndicatorView != null) {
                                i3 = 2131363569;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363569);
                                if (recyclerView != null) {
                                    i3 = 2131363912;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131363912);
                                    if (textView != null) {
                                        i3 = 2131363953;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131363953);
                                        if (toolbar != null) {
                                            return new EditAlarmBinding((CoordinatorLayout) inflate, alarmTimePicker, frameLayout, aVLoadingIndicatorView, recyclerView, textView, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
