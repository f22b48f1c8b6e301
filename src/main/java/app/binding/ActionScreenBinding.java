/*
 * Holds direct references to the views of a screen with a toolbar header, a list with a loading
 * indicator, a message line and a cancel and confirm button row, so callers reach those views
 * without repeated lookups. Nothing here finds or inflates views. Every reference arrives through
 * the constructor and is kept in a final field, and the coordinator is the root handed back
 * through the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class ActionScreenBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final Button cancelButton;
    public final Button confirmButton;
    public final LinearLayout buttonRow;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RecyclerView recyclerView;
    /**
     * This is another binding object rather than a View, so the header's own views are reached
     * through its fields.
     */
    public final ToolbarHeaderBinding progressState;
    public final TextView messageText;

    /**
     * No argument is checked here, so a null passed in is stored as it is and fails only when a
     * caller touches that field.
     */
    public ActionScreenBinding(
            CoordinatorLayout coordinator,
            Button cancelButton,
            Button confirmButton,
            LinearLayout buttonRow,
            AVLoadingIndicatorView loadingIndicator,
            RecyclerView recyclerView,
            ToolbarHeaderBinding progressState,
            TextView messageText) {
        this.coordinator = coordinator;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.buttonRow = buttonRow;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.progressState = progressState;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return coordinator;
    }
}
