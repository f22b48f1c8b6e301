package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

/**
 * Binding shared by several layouts, told apart by variant: 0 an alarm row (artist_item), 1 a filter
 * artist row (layout_artist_adapter), 2 the pages carousel (carousel_pages), 3 a picked product
 * row, 4 a credit row, 5 the expandable text (expandable_text), 6 an artist grid item, 10 the radio
 * button of the floating player, 11 a picker option. The views after the root are kept in the
 * slots in the order of each variant's constructor call.
 */
public final class ArtistItemBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class is bound.
    public final int variant;

    @NonNull
    public final ViewGroup firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    public final View fifthView;

    public final View sixthView;

    public final View seventhView;

    public ArtistItemBinding(@NonNull ViewGroup root, View secondView, View thirdView,
            View fourthView, View fifthView, View sixthView, View seventhView, int variant) {
        this.variant = variant;
        this.firstView = root;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    public ArtistItemBinding(@NonNull ViewGroup root, View secondView, View thirdView,
            View fourthView, int variant) {
        this(root, secondView, thirdView, fourthView, null, null, null, variant);
    }

    // A picker option: its icon, the row itself and its label.
    public ArtistItemBinding(@NonNull ViewGroup root, View secondView, View thirdView,
            View fourthView) {
        this(root, secondView, thirdView, fourthView, 11);
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return firstView;
    }

    @NonNull
    public TextView getAlarmTime() {
        return (TextView) secondView;
    }

    @NonNull
    public TextView getAlarmRingtone() {
        return (TextView) thirdView;
    }

    @NonNull
    public SwitchCompat getAlarmSwitch() {
        return (SwitchCompat) fourthView;
    }

    @NonNull
    public FrameLayout getFlArtistImage() {
        return (FrameLayout) secondView;
    }

    @NonNull
    public ImageView getIvArtistImage() {
        return (ImageView) thirdView;
    }

    @NonNull
    public ImageView getIvPlaceholderImage() {
        return (ImageView) fourthView;
    }

    @NonNull
    public TextView getTvCountry() {
        return (TextView) fifthView;
    }

    @NonNull
    public TextView getTvGenre() {
        return (TextView) sixthView;
    }

    @NonNull
    public TextView getTvName() {
        return (TextView) seventhView;
    }

    @NonNull
    public IndefinitePagerIndicator getInnerPagerIndicator() {
        return (IndefinitePagerIndicator) secondView;
    }

    @NonNull
    public IndefinitePagerIndicator getOutterPagerIndicator() {
        return (IndefinitePagerIndicator) thirdView;
    }

    @NonNull
    public FrameLayout getPagesContainer() {
        return (FrameLayout) fourthView;
    }

    @NonNull
    public LinearLayout getPagesError() {
        return (LinearLayout) fifthView;
    }

    @NonNull
    public Button getPagesErrorRetryButton() {
        return (Button) sixthView;
    }

    @NonNull
    public RecyclerView getPagesList() {
        return (RecyclerView) seventhView;
    }

    @NonNull
    public View getBtnRemove() {
        return secondView;
    }

    @NonNull
    public View getCoverImage() {
        return thirdView;
    }

    @NonNull
    public View getLabel() {
        return fourthView;
    }

    // Variant 4 holds the name, the arrow and the role in that order.
    @NonNull
    public View getNameText() {
        return secondView;
    }

    @NonNull
    public View getArrowImage() {
        return thirdView;
    }

    @NonNull
    public View getRoleText() {
        return fourthView;
    }

    @NonNull
    public TextView getTvShortDescriptionStart() {
        return (TextView) secondView;
    }

    @NonNull
    public TextView getTvShortDescriptionEnd() {
        return (TextView) thirdView;
    }

    @NonNull
    public TextView getTvFullDescription() {
        return (TextView) fourthView;
    }

    @NonNull
    public ImageView getArtistImage() {
        return (ImageView) secondView;
    }

    @NonNull
    public TextView getArtistName() {
        return (TextView) thirdView;
    }

    @NonNull
    public ImageView getArtistAuthenticated() {
        return (ImageView) fourthView;
    }

    @NonNull
    public ImageView getRadioFabIcon() {
        return (ImageView) secondView;
    }

    @NonNull
    public ImageView getRadioFabImage() {
        return (ImageView) thirdView;
    }

    @NonNull
    public ImageView getRadioFabPlusIcon() {
        return (ImageView) fourthView;
    }

    @NonNull
    public ImageView getIvIcon() {
        return (ImageView) secondView;
    }

    @NonNull
    public TextView getTvLabel() {
        return (TextView) fourthView;
    }

    // The ticked option rows keep their tick in the image slot; the artist grid item (6) in its badge.
    @NonNull
    public ImageView getIvTick() {
        return (ImageView) (variant == 6 ? fourthView : thirdView);
    }

    // The rows that show a title keep it in the label slot.
    @NonNull
    public View getTitleText() {
        return fourthView;
    }

    /** The pages carousel. */
    @NonNull
    public static ArtistItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.carousel_pages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ArtistItemBinding((ViewGroup) root, root.findViewById(R.id.inner_pager_indicator),
                root.findViewById(R.id.outter_pager_indicator), root.findViewById(R.id.pages_container),
                root.findViewById(R.id.pages_error), root.findViewById(R.id.pages_error_retry_button),
                root.findViewById(R.id.pages_list), 2);
    }

    /** The expandable text, merged into parent. */
    @NonNull
    public static ArtistItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.expandable_text, parent);
        return new ArtistItemBinding(parent, parent.findViewById(R.id.tv_short_description_start),
                parent.findViewById(R.id.tv_short_description_end),
                parent.findViewById(R.id.tv_full_description), 5);
    }

    /** An alarm row, or a filter artist row when the view has no alarm switch. */
    @NonNull
    public static ArtistItemBinding bind(@NonNull View rootView) {
        View alarmSwitch = rootView.findViewById(R.id.alarm_switch);
        if (alarmSwitch != null) {
            return new ArtistItemBinding((ViewGroup) rootView, rootView.findViewById(R.id.alarm_time),
                    rootView.findViewById(R.id.alarm_ringtone), alarmSwitch, 0);
        }
        return new ArtistItemBinding((ViewGroup) rootView, rootView.findViewById(R.id.fl_artist_image),
                rootView.findViewById(R.id.iv_artist_image),
                rootView.findViewById(R.id.iv_placeholder_image), rootView.findViewById(R.id.tv_country),
                rootView.findViewById(R.id.tv_genre), rootView.findViewById(R.id.tv_name), 1);
    }
}
