/*
 * Binds the profile editing screen: a scroll view of name, email, age and gender inputs with their
 * row layouts, the profile and background images, a done button, a loading indicator and the
 * toolbar. inflate builds layout_edit_profile_action and defers to bind, which finds eighteen
 * child views by id and passes them to the constructor by position. The gender input is exposed
 * twice, as an EditText and as a TextView, and both fields refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of layout_edit_profile_action. */
public final class EditProfileBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot, which returns it typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView buttonDone;

    @NonNull
    public final EditText editTextAge;

    @NonNull
    public final EditText editTextDisplayName;

    @NonNull
    public final EditText editTextEmail;

    @NonNull
    public final EditText editTextFirstName;

    @NonNull
    public final EditText editTextGender;

    @NonNull
    public final EditText editTextLastName;

    @NonNull
    public final ImageView imageViewBackground;

    @NonNull
    public final ImageView imageViewProfile;

    @NonNull
    public final LinearLayout layoutAge;

    @NonNull
    public final LinearLayout layoutBackgroundImage;

    @NonNull
    public final LinearLayout layoutEmail;

    @NonNull
    public final LinearLayout layoutGender;

    @NonNull
    public final LinearLayout layoutLastName;

    @NonNull
    public final LinearLayout layoutProfileImage;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    @NonNull
    public final Toolbar toolbar;

    /** The gender field under the name the gender picker's callback labels it. */
    @NonNull
    public final TextView tvGender;

    /**
     * There is no separate gender TextView parameter. tvGender is filled from editTextGender, so a
     * change made through either field shows in the other.
     */
    public EditProfileBinding(@NonNull CoordinatorLayout root, @NonNull TextView buttonDone,
            @NonNull EditText editTextAge, @NonNull EditText editTextDisplayName,
            @NonNull EditText editTextEmail, @NonNull EditText editTextFirstName,
            @NonNull EditText editTextGender, @NonNull EditText editTextLastName,
            @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewProfile,
            @NonNull LinearLayout layoutAge, @NonNull LinearLayout layoutBackgroundImage,
            @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutGender,
            @NonNull LinearLayout layoutLastName, @NonNull LinearLayout layoutProfileImage,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull Toolbar toolbar) {
        this.rootView = root;
        this.buttonDone = buttonDone;
        this.editTextAge = editTextAge;
        this.editTextDisplayName = editTextDisplayName;
        this.editTextEmail = editTextEmail;
        this.editTextFirstName = editTextFirstName;
        this.editTextGender = editTextGender;
        this.editTextLastName = editTextLastName;
        this.imageViewBackground = imageViewBackground;
        this.imageViewProfile = imageViewProfile;
        this.layoutAge = layoutAge;
        this.layoutBackgroundImage = layoutBackgroundImage;
        this.layoutEmail = layoutEmail;
        this.layoutGender = layoutGender;
        this.layoutLastName = layoutLastName;
        this.layoutProfileImage = layoutProfileImage;
        this.nestedScrollView = nestedScrollView;
        this.loadingIndicator = loadingIndicator;
        this.toolbar = toolbar;
        // EditText extends TextView, so the same gender input fills both fields without a cast.
        this.tvGender = editTextGender;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params, and the view is added explicitly when
        // asked. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_edit_profile_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditProfileBinding bind(@NonNull View root) {
        // The six EditText parameters are consecutive, so the order of ids here alone decides
        // which input becomes age, display name, email, first name, gender and last name. The same
        // holds for the six LinearLayout rows, and the compiler cannot catch a swap between views
        // of the same type.
        return new EditProfileBinding((CoordinatorLayout) root, root.findViewById(R.id.button2_2),
                root.findViewById(R.id.edit_text_age),
                root.findViewById(R.id.view_edit_profile_action_3),
                root.findViewById(R.id.edit_text_email),
                root.findViewById(R.id.view_edit_profile_action_4),
                root.findViewById(R.id.edit_text_gender),
                root.findViewById(R.id.view_edit_profile_action_5),
                root.findViewById(R.id.view_edit_profile_action_6),
                root.findViewById(R.id.view_edit_profile_action_7),
                root.findViewById(R.id.first_layout),
                root.findViewById(R.id.view_edit_profile_action_8),
                root.findViewById(R.id.view_edit_profile_action_9),
                root.findViewById(R.id.view_edit_profile_action_10),
                root.findViewById(R.id.third_layout), root.findViewById(R.id.third_frame_2),
                root.findViewById(R.id.scroll1), root.findViewById(R.id.loading1_7),
                root.findViewById(R.id.toolbar_2));
    }
}
