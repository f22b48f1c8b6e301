/*
 * Runs one of two actions chosen by mode. Mode 0 inflates a layout through the activity's inflater
 * and builds a FormScreenBinding from its root and twelve child views; it checks each required
 * child by id and throws if one is absent. Mode 1 and every other value call submit on the
 * activity's presenter and return Unit. The activity is held for its layout inflater and its
 * presenter, so it must be usable whenever invoke runs.
 */
package app.callbacks3;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FormScreenBinding;
import androidx.viewbinding.ViewBindings;

import com.galraro.presentation.tplogin.view.CreateAccountActivity;
import com.wang.avi.AVLoadingIndicatorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateAccountViewInflater implements Function0 {
    /**
     * 0 selects inflation and returns the binding; any other value submits and returns Unit, so
     * the result type depends on mode.
     */
    public final int mode;
    public final CreateAccountActivity activity;

    /**
     * Parameter order is activity then mode, the reverse of the field order.
     */
    public CreateAccountViewInflater(CreateAccountActivity createAccountActivity, int i) {
        this.mode = i;
        this.activity = createAccountActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                int token = CreateAccountActivity.classInitToken;
                // Inflated with no parent and attachToRoot false, so the view tree is detached; it
                // appears only once something attaches the binding's root.
                View inflate = this.activity.getLayoutInflater().inflate(2131558439, null, false);
                // i always holds the id of the lookup in progress, so when a lookup returns null
                // the chain falls through to the throw with that id still in i.
                int i = 2131362361;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, i);
                if (editText != null) {
                    i = 2131362366;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, i);
                    if (editText2 != null) {
                        i = 2131362477;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
                        if (frameLayout != null) {
                            i = 2131362735;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                            if (imageView != null) {
                                i = 2131362990;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                if (linearLayout != null) {
                                    i = 2131362994;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                    if (linearLayout2 != null) {
                                        i = 2131362998;
                                        // Checked for presence only: this view is neither kept nor
                                        // passed to the binding, as with two later lookups.
                                        if ((LinearLayout) ViewBindings.findChildViewById(inflate, i) != null) {
                                            i = 2131363066;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                            if (linearLayout3 != null) {
                                                i = 2131363352;
                                                if ((ImageView) ViewBindings.findChildViewById(inflate, i) != null) {
                                                    i = 2131363376;
                                                    AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(inflate, i);
                                                    if (aVLoadingIndicatorView != null) {
                                                        i = 2131364021;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                        if (textView != null) {
                                                            i = 2131364023;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                            if (textView2 != null) {
                                                                i = 2131364024;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                if (textView3 != null) {
                                                                    i = 2131364049;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                    if (textView4 != null) {
                                                                        i = 2131364130;
                                                                        if ((TextView) ViewBindings.findChildViewById(inflate, i) != null) {
                                                                            // All fifteen lookups succeeded. The root is cast to
                                                                            // ConstraintLayout, which throws ClassCastException
                                                                            // if the layout's root is another type, and twelve
                                                                            // children are passed in lookup order.
                                                                            return new FormScreenBinding((ConstraintLayout) inflate, editText, editText2, frameLayout, imageView, linearLayout, linearLayout2, linearLayout3, aVLoadingIndicatorView, textView, textView2, textView3, textView4);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: if the first EditText is found but the second lookup returns null, i
                // still holds the second id and the message ends with that resource's name from
                // getResourceName.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            // Mode 1 and the default branch do the same thing: both submit through the presenter
            // fetched from the activity at call time.
            case 1:
                int token2 = CreateAccountActivity.classInitToken;
                this.activity.getPresenter().submit();
                return Unit.INSTANCE;
            default:
                int token3 = CreateAccountActivity.classInitToken;
                this.activity.getPresenter().submit();
                return Unit.INSTANCE;
        }
    }
}
