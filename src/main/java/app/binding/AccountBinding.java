/*
 * Holds typed references to the views of layout_support_settings, so screen code needs no lookups
 * of its own. inflate builds the layout, adds it to the parent only when asked, and hands the root
 * to bind. bind finds each child by id and passes the views to the constructor in one fixed order,
 * and the constructor stores them in the public fields. getRoot returns the NestedScrollView that
 * holds the whole layout. Most fields come in pairs of a row container and its tappable text,
 * grouped by section.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of layout_support_settings (SupportSettingsView): the account, legal, support and social rows and the version. */
public final class AccountBinding implements ViewBinding {
    /**
     * Set from the root that bind receives, cast to NestedScrollView; a root of any other type
     * throws ClassCastException in bind.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Account section: the user id label and value, the cancel-subscription row and its text, and
     * the delete-account text, which has no container field of its own.
     */
    @NonNull
    public final LinearLayout llSectionAccount;

    @NonNull
    public final TextView tvUserIdPrefixLabel;

    @NonNull
    public final TextView tvUserIdValue;

    @NonNull
    public final LinearLayout layoutCancelSubInfo;

    @NonNull
    public final TextView buttonCancelSubInfo;

    @NonNull
    public final TextView buttonDeleteAccount;

    /**
     * Legal section: each entry is a LinearLayout row field followed by the TextView inside it, in
     * the order terms, privacy, privacy terms, imprint, broadcast licence.
     */
    @NonNull
    public final LinearLayout llSectionLegal;

    @NonNull
    public final LinearLayout layoutTerms;

    @NonNull
    public final TextView buttonTerms;

    @NonNull
    public final LinearLayout layoutPrivacy;

    @NonNull
    public final TextView buttonPrivacy;

    @NonNull
    public final LinearLayout layoutPrivacyTerms;

    @NonNull
    public final TextView buttonPrivacyTerms;

    @NonNull
    public final LinearLayout layoutImprint;

    @NonNull
    public final TextView buttonImprint;

    @NonNull
    public final LinearLayout layoutBroadcastLicence;

    @NonNull
    public final TextView buttonBroadcastLicence;

    @NonNull
    public final LinearLayout llSectionSupport;

    /**
     * Support section: two TextViews, FAQs and contact support, with no row containers.
     */
    @NonNull
    public final TextView buttonFAQs;

    @NonNull
    public final TextView buttonContactSupport;

    /**
     * Social section: one row and one text per network, six pairs in all.
     */
    @NonNull
    public final LinearLayout llSectionSocial;

    @NonNull
    public final LinearLayout llRowFacebook;

    @NonNull
    public final TextView buttonFacebook;

    @NonNull
    public final LinearLayout llRowTwitter;

    @NonNull
    public final TextView buttonTwitter;

    @NonNull
    public final LinearLayout llRowInstagram;

    @NonNull
    public final TextView buttonInstagram;

    @NonNull
    public final LinearLayout llRowYoutube;

    @NonNull
    public final TextView buttonYoutube;

    @NonNull
    public final LinearLayout llRowLinkedIn;

    @NonNull
    public final TextView buttonLinkedIn;

    @NonNull
    public final LinearLayout llRowTikTok;

    @NonNull
    public final TextView buttonTikTok;

    /**
     * The binding only holds this view; any text it shows is set by the code that uses the
     * binding.
     */
    @NonNull
    public final TextView textViewVersionDetails;

    /**
     * Arguments are positional, so bind must pass them in exactly this order. Nearly all of them
     * are LinearLayout or TextView, so swapping two of the same type still compiles and silently
     * ties a field to the wrong view.
     */
    public AccountBinding(@NonNull NestedScrollView root,
            @NonNull LinearLayout llSectionAccount,
            @NonNull TextView tvUserIdPrefixLabel,
            @NonNull TextView tvUserIdValue,
            @NonNull LinearLayout layoutCancelSubInfo,
            @NonNull TextView buttonCancelSubInfo,
            @NonNull TextView buttonDeleteAccount,
            @NonNull LinearLayout llSectionLegal,
            @NonNull LinearLayout layoutTerms,
            @NonNull TextView buttonTerms,
            @NonNull LinearLayout layoutPrivacy,
            @NonNull TextView buttonPrivacy,
            @NonNull LinearLayout layoutPrivacyTerms,
            @NonNull TextView buttonPrivacyTerms,
            @NonNull LinearLayout layoutImprint,
            @NonNull TextView buttonImprint,
            @NonNull LinearLayout layoutBroadcastLicence,
            @NonNull TextView buttonBroadcastLicence,
            @NonNull LinearLayout llSectionSupport,
            @NonNull TextView buttonFAQs,
            @NonNull TextView buttonContactSupport,
            @NonNull LinearLayout llSectionSocial,
            @NonNull LinearLayout llRowFacebook,
            @NonNull TextView buttonFacebook,
            @NonNull LinearLayout llRowTwitter,
            @NonNull TextView buttonTwitter,
            @NonNull LinearLayout llRowInstagram,
            @NonNull TextView buttonInstagram,
            @NonNull LinearLayout llRowYoutube,
            @NonNull TextView buttonYoutube,
            @NonNull LinearLayout llRowLinkedIn,
            @NonNull TextView buttonLinkedIn,
            @NonNull LinearLayout llRowTikTok,
            @NonNull TextView buttonTikTok,
            @NonNull TextView textViewVersionDetails) {
        // The @NonNull marks are annotations only: each field takes whatever bind passed, and
        // findViewById returns null for an id not found under the root.
        this.rootView = root;
        this.llSectionAccount = llSectionAccount;
        this.tvUserIdPrefixLabel = tvUserIdPrefixLabel;
        this.tvUserIdValue = tvUserIdValue;
        this.layoutCancelSubInfo = layoutCancelSubInfo;
        this.buttonCancelSubInfo = buttonCancelSubInfo;
        this.buttonDeleteAccount = buttonDeleteAccount;
        this.llSectionLegal = llSectionLegal;
        this.layoutTerms = layoutTerms;
        this.buttonTerms = buttonTerms;
        this.layoutPrivacy = layoutPrivacy;
        this.buttonPrivacy = buttonPrivacy;
        this.layoutPrivacyTerms = layoutPrivacyTerms;
        this.buttonPrivacyTerms = buttonPrivacyTerms;
        this.layoutImprint = layoutImprint;
        this.buttonImprint = buttonImprint;
        this.layoutBroadcastLicence = layoutBroadcastLicence;
        this.buttonBroadcastLicence = buttonBroadcastLicence;
        this.llSectionSupport = llSectionSupport;
        this.buttonFAQs = buttonFAQs;
        this.buttonContactSupport = buttonContactSupport;
        this.llSectionSocial = llSectionSocial;
        this.llRowFacebook = llRowFacebook;
        this.buttonFacebook = buttonFacebook;
        this.llRowTwitter = llRowTwitter;
        this.buttonTwitter = buttonTwitter;
        this.llRowInstagram = llRowInstagram;
        this.buttonInstagram = buttonInstagram;
        this.llRowYoutube = llRowYoutube;
        this.buttonYoutube = buttonYoutube;
        this.llRowLinkedIn = llRowLinkedIn;
        this.buttonLinkedIn = buttonLinkedIn;
        this.llRowTikTok = llRowTikTok;
        this.buttonTikTok = buttonTikTok;
        this.textViewVersionDetails = textViewVersionDetails;
    }

    /**
     * The ViewBinding method that hosts call to get the view to place on screen, here the inflated
     * NestedScrollView.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply the root's layout
        // params without adding the root, so the add below happens at most once, and only on
        // request.
        View root = inflater.inflate(R.layout.layout_support_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The views are looked up from root whether or not it was added to parent.
        return bind(root);
    }

    @NonNull
    public static AccountBinding bind(@NonNull View root) {
        // Each findViewById searches root and its descendants and returns the first view with that
        // id. The results feed the constructor in its parameter order, so a new view needs a
        // field, a parameter and a lookup here, each in the matching place.
        return new AccountBinding((NestedScrollView) root,
                root.findViewById(R.id.llSectionAccount),
                root.findViewById(R.id.tvUserIdPrefixLabel),
                root.findViewById(R.id.tvUserIdValue),
                root.findViewById(R.id.layoutCancelSubInfo),
                root.findViewById(R.id.buttonCancelSubInfo),
                root.findViewById(R.id.buttonDeleteAccount),
                root.findViewById(R.id.llSectionLegal),
                root.findViewById(R.id.layoutTerms),
                root.findViewById(R.id.buttonTerms),
                root.findViewById(R.id.layoutPrivacy),
                root.findViewById(R.id.buttonPrivacy),
                root.findViewById(R.id.layoutPrivacyTerms),
                root.findViewById(R.id.buttonPrivacyTerms),
                root.findViewById(R.id.layoutImprint),
                root.findViewById(R.id.buttonImprint),
                root.findViewById(R.id.layoutBroadcastLicence),
                root.findViewById(R.id.buttonBroadcastLicence),
                root.findViewById(R.id.llSectionSupport),
                root.findViewById(R.id.buttonFAQs),
                root.findViewById(R.id.buttonContactSupport),
                root.findViewById(R.id.llSectionSocial),
                root.findViewById(R.id.llRowFacebook),
                root.findViewById(R.id.buttonFacebook),
                root.findViewById(R.id.llRowTwitter),
                root.findViewById(R.id.buttonTwitter),
                root.findViewById(R.id.llRowInstagram),
                root.findViewById(R.id.buttonInstagram),
                root.findViewById(R.id.llRowYoutube),
                root.findViewById(R.id.buttonYoutube),
                root.findViewById(R.id.llRowLinkedIn),
                root.findViewById(R.id.buttonLinkedIn),
                root.findViewById(R.id.llRowTikTok),
                root.findViewById(R.id.buttonTikTok),
                root.findViewById(R.id.textViewVersionDetails));
    }
}
