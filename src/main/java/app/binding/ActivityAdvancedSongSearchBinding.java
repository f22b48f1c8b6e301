/*
 * Holds typed references to the views of activity_advanced_song_search. inflate builds the layout
 * and hands its root to bind, which looks up views by generic ids and passes them to the
 * constructor by position. The getters below then give those views the names the search screen's
 * code uses. Several getters return the same view under two names, so any change made through one
 * name is seen through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of activity_advanced_song_search. */
public final class ActivityAdvancedSongSearchBinding implements ViewBinding {
    /**
     * Set from the root that bind receives, cast to CoordinatorLayout; a root of any other type
     * throws ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final TextView buttonClear;

    @NonNull
    public final TextInputEditText editorOne;

    @NonNull
    public final TextInputEditText editorThree;

    @NonNull
    public final TextInputEditText editorTwo;

    @NonNull
    public final LinearLayout llChooseGenre;

    @NonNull
    public final LinearLayout llReleaseDecade;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RecyclerView decadeList;

    @NonNull
    public final RecyclerView genreList;

    @NonNull
    public final SwitchCompat swNewRelease;

    @NonNull
    public final TextInputLayout searchLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The parameter order does not follow the field names: editorThree comes before editorTwo, and
     * decadeList comes before genreList. bind's lookups follow this order, not the names.
     */
    public ActivityAdvancedSongSearchBinding(@NonNull CoordinatorLayout root,
            @NonNull Button btnSearch, @NonNull TextView buttonClear,
            @NonNull TextInputEditText editorOne, @NonNull TextInputEditText editorThree,
            @NonNull TextInputEditText editorTwo, @NonNull LinearLayout llChooseGenre,
            @NonNull LinearLayout llReleaseDecade, @NonNull NestedScrollView nsvContent,
            @NonNull RecyclerView decadeList, @NonNull RecyclerView genreList,
            @NonNull SwitchCompat swNewRelease, @NonNull TextInputLayout searchLayout,
            @NonNull Toolbar toolbar, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = root;
        this.btnSearch = btnSearch;
        this.buttonClear = buttonClear;
        this.editorOne = editorOne;
        this.editorThree = editorThree;
        this.editorTwo = editorTwo;
        this.llChooseGenre = llChooseGenre;
        this.llReleaseDecade = llReleaseDecade;
        this.nsvContent = nsvContent;
        this.decadeList = decadeList;
        this.genreList = genreList;
        this.swNewRelease = swNewRelease;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdvancedSongSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated with no layout params from any
        // parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdvancedSongSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that a given parent supplies layout params. The root is added to
        // the parent only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_advanced_song_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdvancedSongSearchBinding bind(@NonNull View root) {
        // Tracing the positions: first_input fills editorOne, second_input fills editorThree and
        // third_input fills editorTwo; first_list fills decadeList and second_list fills
        // genreList; first_layout_4 and second_layout_4 fill llChooseGenre and llReleaseDecade;
        // second_text_5 and third_text_5 fill secondText and thirdText.
        return new ActivityAdvancedSongSearchBinding((CoordinatorLayout) root,
                root.findViewById(R.id.button_5), root.findViewById(R.id.first_text_3),
                root.findViewById(R.id.first_input), root.findViewById(R.id.second_input),
                root.findViewById(R.id.third_input), root.findViewById(R.id.first_layout_4),
                root.findViewById(R.id.second_layout_4), root.findViewById(R.id.scroll_view_2),
                root.findViewById(R.id.first_list), root.findViewById(R.id.second_list),
                root.findViewById(R.id.switch_compat), root.findViewById(R.id.input_layout),
                root.findViewById(R.id.toolbar_2), root.findViewById(R.id.second_text_5),
                root.findViewById(R.id.third_text_5));
    }

    // The names the advanced song search (its activity, presenter and actions) reads its views by:
    // the song, artist and theme fields, the genre and decade labels and the decade row, and the
    // minimum and maximum tempo lists.
    public TextInputEditText getEtSong() {
        return editorOne;
    }

    public TextInputEditText getEtArtist() {
        // editorThree is the view bound from second_input, so the artist field is the second input
        // in the layout.
        return editorThree;
    }

    public TextInputEditText getEtThematic() {
        // editorTwo is the view bound from third_input.
        return editorTwo;
    }

    public TextView getTvGenre() {
        return secondText;
    }

    /** The genre label again, as the genres' multi-choice dialog writes its selection there. */
    public TextView getTvSelection() {
        return secondText;
    }

    public TextView getTvReleaseDecade() {
        return thirdText;
    }

    public LinearLayout getLayoutReleaseDecade() {
        return llReleaseDecade;
    }

    public RecyclerView getRvMinBpm() {
        // genreList holds the view bound from second_list, so the minimum tempo list is that one.
        return genreList;
    }

    public RecyclerView getRvMaxBpm() {
        // decadeList holds the view bound from first_list.
        return decadeList;
    }

    // The new-releases switch (the presenter's swNewReleases, the search action's cbClean), the
    // song and artist fields under the presenter's names, and the scrolling content.
    public SwitchCompat getSwNewReleases() {
        return swNewRelease;
    }

    public SwitchCompat getCbClean() {
        // The same switch as getSwNewReleases, so both names read and set one checked state.
        return swNewRelease;
    }

    public TextInputEditText getEtSongName() {
        // Same views as getEtSong and getEtArtist; the two sets of names can be used
        // interchangeably.
        return editorOne;
    }

    public TextInputEditText getEtArtistName() {
        return editorThree;
    }

    public NestedScrollView getScrollView() {
        return nsvContent;
    }

    public NestedScrollView getContentLayout() {
        // Same scroll view as getScrollView.
        return nsvContent;
    }
}
