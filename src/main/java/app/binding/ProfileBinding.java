/*
 * Collects the views of the profile layout into public final fields, so the account page code
 * reaches each row, button and list without its own lookups. inflate inflates with an optional
 * parent and passes the root to bind. bind does every findViewById and passes the results in a
 * fixed order to the public constructor, which only stores them. After storing its arguments, the
 * constructor copies etInput and tvProfileCount into extra fields, so several names reach one
 * view. The root is private and reached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding of profile (the account page that FenriRixSettingsView shows): the profile and personal detail rows, the
 * premium and sign-in sections, promo code, inbox, listening hours, parental control with the family profiles, and sign out.
 */
public final class ProfileBinding implements ViewBinding {
    /**
     * Held privately and reached only through getRoot, unlike every other field, which is public.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Containers such as this are typed LinearLayout, so the layout must put a LinearLayout or a
     * subclass at each such id, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout layoutProfile;

    @NonNull
    public final LinearLayout layoutEditProfile;

    @NonNull
    public final LinearLayout layoutUserDetails;

    /**
     * The personal detail rows, from display name through age, are held as seven pairs of a
     * LinearLayout and a TextView. Each member of a pair is looked up by its own id.
     */
    @NonNull
    public final LinearLayout layoutDisplayName;

    @NonNull
    public final TextView tvDisplayName;

    @NonNull
    public final LinearLayout layoutFirstName;

    @NonNull
    public final TextView tvFirstName;

    @NonNull
    public final LinearLayout layoutLastName;

    @NonNull
    public final TextView tvLastName;

    @NonNull
    public final LinearLayout layoutPhoneNumber;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final LinearLayout layoutEmail;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final LinearLayout layoutGender;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final LinearLayout layoutAge;

    @NonNull
    public final TextView tvAge;

    /** The promo code input, cleared once the account has reloaded after a redeemed code: etInput. */
    @NonNull
    public final EditText etDetailsInput;

    /**
     * The premium fields from layoutPremium to layoutCustomPremium are separate lookups. btUpgrade
     * is a Button and tvUpgrade a TextView, found by different ids, so the two are different
     * views.
     */
    @NonNull
    public final LinearLayout layoutPremium;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSubDetail;

    @NonNull
    public final TextView tvSubDescription;

    @NonNull
    public final Button btUpgrade;

    @NonNull
    public final TextView tvUpgrade;

    @NonNull
    public final LinearLayout layoutManageSub;

    @NonNull
    public final LinearLayout layoutCustomPremium;

    /**
     * Two login containers are held: llPlernLoginButtonContainer, followed by btnLogin,
     * tvAltOptionLabel and btnGetPremium, and llHPLoginButtonContainer, followed by btnHPLogin and
     * btnHPEmailRegister. Each button is looked up on its own, so nothing in this class ties a
     * button to its container.
     */
    @NonNull
    public final LinearLayout llLoginOrUpgrade;

    @NonNull
    public final TextView tvLoginOrUpgradeTitle;

    @NonNull
    public final TextView tvLoginOrUpgradeDescription;

    @NonNull
    public final LinearLayout llPlernLoginButtonContainer;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final TextView tvAltOptionLabel;

    @NonNull
    public final Button btnGetPremium;

    @NonNull
    public final LinearLayout llHPLoginButtonContainer;

    @NonNull
    public final Button btnHPLogin;

    @NonNull
    public final Button btnHPEmailRegister;

    @NonNull
    public final TextView tvLoginSectionFooter;

    /**
     * The promo code section is this container plus the EditText etInput. That input is reachable
     * under four field names in total.
     */
    @NonNull
    public final LinearLayout layoutPromoCode;

    /**
     * Found by R.id.etInput, the same id bind uses for etDetailsInput. Both fields and the aliases
     * etPromoCode and etCode therefore hold one EditText, and text set through any of them shows
     * in all.
     */
    @NonNull
    public final EditText etInput;

    @NonNull
    public final LinearLayout layoutInbox;

    @NonNull
    public final TextView inboxTitle;

    @NonNull
    public final TextView inboxDescription;

    @NonNull
    public final TextView tvInboxCount;

    @NonNull
    public final LinearLayout llListeningHours;

    @NonNull
    public final TextView tvListeningHours;

    /**
     * The parental control section is split into the switch, an options container and the passcode
     * row, each looked up separately. This class adds no listener, so tying the switch to the
     * options is left to its users.
     */
    @NonNull
    public final LinearLayout layoutParentalControl;

    /**
     * Typed as the androidx SwitchCompat, so a platform Switch at this id would fail the cast in
     * bind.
     */
    @NonNull
    public final SwitchCompat swEnableParentalControl;

    @NonNull
    public final LinearLayout llParentalControlOptions;

    @NonNull
    public final LinearLayout llRowPasscode;

    @NonNull
    public final TextView tvProfileCount;

    /**
     * Typed as AVLoadingIndicatorView, so the layout must declare that library view, or a
     * subclass, at familyProfilesLoader.
     */
    @NonNull
    public final AVLoadingIndicatorView familyProfilesLoader;

    @NonNull
    public final RecyclerView rvFamilyProfiles;

    /**
     * The family profiles area is held as four separate fields: loader, list, error layout and
     * retry button. This class sets no visibility on any of them, so which one shows is decided by
     * the code using the binding.
     */
    @NonNull
    public final LinearLayout familyProfilesError;

    @NonNull
    public final Button familyProfilesErrorRetryButton;

    @NonNull
    public final LinearLayout layoutSignOut;

    /**
     * Both sign-out spacers are typed as plain View, so any view class at those ids binds without
     * a cast failure. Only btnSignOut must be a Button.
     */
    @NonNull
    public final View signOutBtnStartSpace;

    @NonNull
    public final Button btnSignOut;

    @NonNull
    public final View signOutBtnEndSpace;

    /** The profile count, as the profile results name it: tvProfileCount. */
    @NonNull
    public final TextView tvFamilyProfilesCount;

    /** The promo code input, as the code's editor action reads it: etInput. */
    @NonNull
    public final EditText etPromoCode;

    /** The promo code input, cleared once a code is accepted: etInput. */
    @NonNull
    public final EditText etCode;

    /**
     * Public, and stores its 59 arguments as given, so a binding can also be built from views
     * found elsewhere. The parameter order must match the argument list in bind.
     */
    public ProfileBinding(@NonNull NestedScrollView root,
            @NonNull LinearLayout layoutProfile,
            @NonNull LinearLayout layoutEditProfile,
            @NonNull LinearLayout layoutUserDetails,
            @NonNull LinearLayout layoutDisplayName,
            @NonNull TextView tvDisplayName,
            @NonNull LinearLayout layoutFirstName,
            @NonNull TextView tvFirstName,
            @NonNull LinearLayout layoutLastName,
            @NonNull TextView tvLastName,
            @NonNull LinearLayout layoutPhoneNumber,
            @NonNull TextView tvPhoneNumber,
            @NonNull LinearLayout layoutEmail,
            @NonNull TextView tvEmail,
            @NonNull LinearLayout layoutGender,
            @NonNull TextView tvGender,
            @NonNull LinearLayout layoutAge,
            @NonNull TextView tvAge,
            @NonNull EditText etDetailsInput,
            @NonNull LinearLayout layoutPremium,
            @NonNull TextView tvSubTitle,
            @NonNull TextView tvSubDetail,
            @NonNull TextView tvSubDescription,
            @NonNull Button btUpgrade,
            @NonNull TextView tvUpgrade,
            @NonNull LinearLayout layoutManageSub,
            @NonNull LinearLayout layoutCustomPremium,
            @NonNull LinearLayout llLoginOrUpgrade,
            @NonNull TextView tvLoginOrUpgradeTitle,
            @NonNull TextView tvLoginOrUpgradeDescription,
            @NonNull LinearLayout llPlernLoginButtonContainer,
            @NonNull Button btnLogin,
            @NonNull TextView tvAltOptionLabel,
            @NonNull Button btnGetPremium,
            @NonNull LinearLayout llHPLoginButtonContainer,
            @NonNull Button btnHPLogin,
            @NonNull Button btnHPEmailRegister,
            @NonNull TextView tvLoginSectionFooter,
            @NonNull LinearLayout layoutPromoCode,
            @NonNull EditText etInput,
            @NonNull LinearLayout layoutInbox,
            @NonNull TextView inboxTitle,
            @NonNull TextView inboxDescription,
            @NonNull TextView tvInboxCount,
            @NonNull LinearLayout llListeningHours,
            @NonNull TextView tvListeningHours,
            @NonNull LinearLayout layoutParentalControl,
            @NonNull SwitchCompat swEnableParentalControl,
            @NonNull LinearLayout llParentalControlOptions,
            @NonNull LinearLayout llRowPasscode,
            @NonNull TextView tvProfileCount,
            @NonNull AVLoadingIndicatorView familyProfilesLoader,
            @NonNull RecyclerView rvFamilyProfiles,
            @NonNull LinearLayout familyProfilesError,
            @NonNull Button familyProfilesErrorRetryButton,
            @NonNull LinearLayout layoutSignOut,
            @NonNull View signOutBtnStartSpace,
            @NonNull Button btnSignOut,
            @NonNull View signOutBtnEndSpace) {
        this.rootView = root;
        this.layoutProfile = layoutProfile;
        this.layoutEditProfile = layoutEditProfile;
        this.layoutUserDetails = layoutUserDetails;
        this.layoutDisplayName = layoutDisplayName;
        this.tvDisplayName = tvDisplayName;
        this.layoutFirstName = layoutFirstName;
        this.tvFirstName = tvFirstName;
        this.layoutLastName = layoutLastName;
        this.tvLastName = tvLastName;
        this.layoutPhoneNumber = layoutPhoneNumber;
        this.tvPhoneNumber = tvPhoneNumber;
        this.layoutEmail = layoutEmail;
        this.tvEmail = tvEmail;
        this.layoutGender = layoutGender;
        this.tvGender = tvGender;
        this.layoutAge = layoutAge;
        this.tvAge = tvAge;
        this.etDetailsInput = etDetailsInput;
        this.layoutPremium = layoutPremium;
        this.tvSubTitle = tvSubTitle;
        this.tvSubDetail = tvSubDetail;
        this.tvSubDescription = tvSubDescription;
        this.btUpgrade = btUpgrade;
        this.tvUpgrade = tvUpgrade;
        this.layoutManageSub = layoutManageSub;
        this.layoutCustomPremium = layoutCustomPremium;
        this.llLoginOrUpgrade = llLoginOrUpgrade;
        this.tvLoginOrUpgradeTitle = tvLoginOrUpgradeTitle;
        this.tvLoginOrUpgradeDescription = tvLoginOrUpgradeDescription;
        this.llPlernLoginButtonContainer = llPlernLoginButtonContainer;
        this.btnLogin = btnLogin;
        this.tvAltOptionLabel = tvAltOptionLabel;
        this.btnGetPremium = btnGetPremium;
        this.llHPLoginButtonContainer = llHPLoginButtonContainer;
        this.btnHPLogin = btnHPLogin;
        this.btnHPEmailRegister = btnHPEmailRegister;
        this.tvLoginSectionFooter = tvLoginSectionFooter;
        this.layoutPromoCode = layoutPromoCode;
        this.etInput = etInput;
        this.layoutInbox = layoutInbox;
        this.inboxTitle = inboxTitle;
        this.inboxDescription = inboxDescription;
        this.tvInboxCount = tvInboxCount;
        this.llListeningHours = llListeningHours;
        this.tvListeningHours = tvListeningHours;
        this.layoutParentalControl = layoutParentalControl;
        this.swEnableParentalControl = swEnableParentalControl;
        this.llParentalControlOptions = llParentalControlOptions;
        this.llRowPasscode = llRowPasscode;
        this.tvProfileCount = tvProfileCount;
        this.familyProfilesLoader = familyProfilesLoader;
        this.rvFamilyProfiles = rvFamilyProfiles;
        this.familyProfilesError = familyProfilesError;
        this.familyProfilesErrorRetryButton = familyProfilesErrorRetryButton;
        this.layoutSignOut = layoutSignOut;
        this.signOutBtnStartSpace = signOutBtnStartSpace;
        this.btnSignOut = btnSignOut;
        this.signOutBtnEndSpace = signOutBtnEndSpace;
        // These three fields have no parameter of their own. They copy the tvProfileCount and
        // etInput arguments, so a caller of this constructor cannot give them different views.
        this.tvFamilyProfilesCount = tvProfileCount;
        this.etPromoCode = etInput;
        this.etCode = etInput;
    }

    /**
     * Returns the root with its NestedScrollView type. The interface needs only a View, so the
     * narrower return lets callers use scroll methods directly.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // There is no one-argument inflate here, so callers always pass parent and attachToParent.
        // parent only lends layout params to the inflater, and addView attaches afterwards, which
        // fails with a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View root) {
        // Arguments are positional, and each findViewById result takes its type from the matching
        // constructor parameter, so the lookups must stay in constructor order. A swapped line
        // still compiles in every case. It throws ClassCastException only when the found view's
        // class does not fit the parameter; otherwise it silently binds the wrong view.
        return new ProfileBinding((NestedScrollView) root,
                root.findViewById(R.id.layoutProfile),
                root.findViewById(R.id.layoutEditProfile),
                root.findViewById(R.id.layoutUserDetails),
                root.findViewById(R.id.layoutDisplayName),
                root.findViewById(R.id.tvDisplayName),
                root.findViewById(R.id.layoutFirstName),
                root.findViewById(R.id.tvFirstName),
                root.findViewById(R.id.layoutLastName),
                root.findViewById(R.id.tvLastName),
                root.findViewById(R.id.layoutPhoneNumber),
                root.findViewById(R.id.tvPhoneNumber),
                root.findViewById(R.id.layoutEmail),
                root.findViewById(R.id.tvEmail),
                root.findViewById(R.id.layoutGender),
                root.findViewById(R.id.tvGender),
                root.findViewById(R.id.layoutAge),
                root.findViewById(R.id.tvAge),
                root.findViewById(R.id.etInput),
                root.findViewById(R.id.layoutPremium),
                root.findViewById(R.id.tvSubTitle),
                root.findViewById(R.id.tvSubDetail),
                root.findViewById(R.id.tvSubDescription),
                root.findViewById(R.id.btUpgrade),
                root.findViewById(R.id.tvUpgrade),
                root.findViewById(R.id.layoutManageSub),
                root.findViewById(R.id.layoutCustomPremium),
                root.findViewById(R.id.llLoginOrUpgrade),
                root.findViewById(R.id.tvLoginOrUpgradeTitle),
                root.findViewById(R.id.tvLoginOrUpgradeDescription),
                root.findViewById(R.id.llPlernLoginButtonContainer),
                root.findViewById(R.id.btnLogin),
                root.findViewById(R.id.tvAltOptionLabel),
                root.findViewById(R.id.btnGetPremium),
                root.findViewById(R.id.llHPLoginButtonContainer),
                root.findViewById(R.id.btnHPLogin),
                root.findViewById(R.id.btnHPEmailRegister),
                root.findViewById(R.id.tvLoginSectionFooter),
                root.findViewById(R.id.layoutPromoCode),
                root.findViewById(R.id.etInput),
                root.findViewById(R.id.layoutInbox),
                root.findViewById(R.id.inboxTitle),
                root.findViewById(R.id.inboxDescription),
                root.findViewById(R.id.tvInboxCount),
                root.findViewById(R.id.llListeningHours),
                root.findViewById(R.id.tvListeningHours),
                root.findViewById(R.id.layoutParentalControl),
                root.findViewById(R.id.swEnableParentalControl),
                root.findViewById(R.id.llParentalControlOptions),
                root.findViewById(R.id.llRowPasscode),
                root.findViewById(R.id.tvProfileCount),
                root.findViewById(R.id.familyProfilesLoader),
                root.findViewById(R.id.rvFamilyProfiles),
                root.findViewById(R.id.familyProfilesError),
                root.findViewById(R.id.familyProfilesErrorRetryButton),
                root.findViewById(R.id.layoutSignOut),
                root.findViewById(R.id.signOutBtnStartSpace),
                root.findViewById(R.id.btnSignOut),
                root.findViewById(R.id.signOutBtnEndSpace));
    }
}
