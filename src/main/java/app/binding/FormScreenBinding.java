/*
 * Binds a create-account form: two text inputs, a tappable frame, a back image, three rows, a
 * loading indicator and four texts. inflate builds the layout detached and looks each view up by
 * id in constructor order. The getters give the screen's names for these fields. The field names
 * and getter names differ: emailRow is read as the country container and errorText as the create
 * label. So trace a view through its getter, not its field name, and note that two pairs of
 * getters return the very same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

import com.galraro.R;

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
     * The parameters are positional, with runs of same-typed LinearLayouts and TextViews, so a
     * swapped pair compiles and binds the wrong view. No argument is checked.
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

    /**
     * Inflates the create-account form and binds its views in the order CreateAccountViewInflater
     * kind 0 passes them.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater) {
        // The form is inflated with no parent, so the returned root is the form itself and is not
        // attached anywhere yet.
        View root = inflater.inflate(R.layout.layout_create_account_view_inflater, null, false);
        // Ids pair with parameters by position. view_create_account_view_inflater becomes
        // emailInput, input_edit_text1 becomes passwordInput and image1_4 becomes logoImage, and
        // the remaining numbered ids fill the other fields in order. No lookup is null-checked, so
        // an id absent from the layout leaves its field null.
        return new FormScreenBinding((ConstraintLayout) root,
                root.findViewById(R.id.view_create_account_view_inflater),
                root.findViewById(R.id.input_edit_text1),
                root.findViewById(R.id.view_create_account_view_inflater_2),
                root.findViewById(R.id.image1_4),
                root.findViewById(R.id.view_create_account_view_inflater_3),
                root.findViewById(R.id.view_create_account_view_inflater_4),
                root.findViewById(R.id.view_create_account_view_inflater_6),
                root.findViewById(R.id.view_create_account_view_inflater_7),
                root.findViewById(R.id.view_create_account_view_inflater_8),
                root.findViewById(R.id.view_create_account_view_inflater_9),
                root.findViewById(R.id.view_create_account_view_inflater_10),
                root.findViewById(R.id.view_create_account_view_inflater_11));
    }

    // The create-account screen reads the views under their layout names (a binding lists its
    // views in the order of their names).
    public EditText getEtEmail() {
        return emailInput;
    }

    public EditText getEtPassword() {
        return passwordInput;
    }

    /** The create button's frame, which takes the taps. */
    public FrameLayout getFlCreate() {
        // The frame, not a Button, is what this getter and getBtnCreate hand out.
        return formContainer;
    }

    public FrameLayout getBtnCreate() {
        // This is the same frame as getFlCreate, so a listener set through either getter lands on
        // the one view.
        return formContainer;
    }

    public ImageView getIvBack() {
        return logoImage;
    }

    public ImageView getBtnBack() {
        // This is the same image as getIvBack.
        return logoImage;
    }

    public LinearLayout getLlCountryContainer() {
        // The row read as the country container is the emailRow field.
        return emailRow;
    }

    public AVLoadingIndicatorView getPbCreate() {
        // The progress shown for the create step is loadingIndicator.
        return loadingIndicator;
    }

    public TextView getTvCountry() {
        // The country label is titleText, and its fine print, in the next getter, is subtitleText.
        return titleText;
    }

    public TextView getTvCountryFinePrint() {
        return subtitleText;
    }

    public TextView getTvCreate() {
        // The create button's text is errorText, whatever the field's name suggests.
        return errorText;
    }

    public TextView getTvEmail() {
        // The email label is footerText.
        return footerText;
    }
}
