package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

/**
 * Form screen with email and password inputs, their rows, a submit row, a loader, and title,
 * subtitle, error and footer texts. The root is a ConstraintLayout.
 */
public final class FormScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final FrameLayout formContainer;
    public final ImageView logoImage;
    public final LinearLayout emailRow;
    public final LinearLayout passwordRow;
    public final LinearLayout submitRow;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView errorText;
    public final TextView footerText;

    /**
     * emailInput and passwordInput are adjacent EditText parameters, and the last four parameters
     * are all TextViews. Swapping any of these still compiles but wires the wrong view to the
     * field.
     */
    public FormScreenBinding(
            ConstraintLayout root,
            EditText emailInput,
            EditText passwordInput,
            FrameLayout formContainer,
            ImageView logoImage,
            LinearLayout emailRow,
            LinearLayout passwordRow,
            LinearLayout submitRow,
            AVLoadingIndicatorView loadingIndicator,
            TextView titleText,
            TextView subtitleText,
            TextView errorText,
            TextView footerText) {
        this.root = root;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.formContainer = formContainer;
        this.logoImage = logoImage;
        this.emailRow = emailRow;
        this.passwordRow = passwordRow;
        this.submitRow = submitRow;
        this.loadingIndicator = loadingIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
