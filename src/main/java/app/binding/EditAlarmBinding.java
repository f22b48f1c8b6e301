/*
 * Holds the alarm editor's views: the time picker, save button, track list with its progress
 * indicator and error text, and toolbar. The one-argument inflate delegates to the three-argument
 * one, which inflates layout_edit_alarm and hands the root to bind. bind finds each child by id
 * and passes the views to the constructor by position, so the argument order there must match the
 * parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.alarm.view.AlarmTimePicker;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of layout_edit_alarm. */
public final class EditAlarmBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the root only through getRoot, which returns it with its
     * concrete CoordinatorLayout type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AlarmTimePicker timePicker;

    @NonNull
    public final FrameLayout buttonSave;

    @NonNull
    public final AVLoadingIndicatorView progressBarAlarmTracks;

    @NonNull
    public final RecyclerView recyclerViewNewAlarm;

    @NonNull
    public final TextView textViewNewAlarmTrackError;

    @NonNull
    public final Toolbar toolbar;

    public EditAlarmBinding(@NonNull CoordinatorLayout root, @NonNull AlarmTimePicker timePicker,
            @NonNull FrameLayout buttonSave,
            @NonNull AVLoadingIndicatorView progressBarAlarmTracks,
            @NonNull RecyclerView recyclerViewNewAlarm,
            @NonNull TextView textViewNewAlarmTrackError, @NonNull Toolbar toolbar) {
        this.rootView = root;
        this.timePicker = timePicker;
        this.buttonSave = buttonSave;
        this.progressBarAlarmTracks = progressBarAlarmTracks;
        this.recyclerViewNewAlarm = recyclerViewNewAlarm;
        this.textViewNewAlarmTrackError = textViewNewAlarmTrackError;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditAlarmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params for the root, and
        // the view is then added explicitly. A true attachToParent therefore needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_edit_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditAlarmBinding bind(@NonNull View root) {
        // findViewById infers each result's type from the constructor parameter it fills, so a
        // view of the wrong class at an id fails here with ClassCastException.
        return new EditAlarmBinding((CoordinatorLayout) root,
                root.findViewById(R.id.alarm_time_picker), root.findViewById(R.id.text1_2),
                root.findViewById(R.id.a_vloading_indicator_view),
                root.findViewById(R.id.recycler_view_2), root.findViewById(R.id.text_view_3),
                root.findViewById(R.id.toolbar_2));
    }
}
