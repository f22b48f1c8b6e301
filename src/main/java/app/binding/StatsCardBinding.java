/*
 * Binds a playlist card of four images and two texts. bind takes an already inflated card and
 * resolves six child ids in a nested chain, where each lookup runs only if the previous one found
 * its view, and it throws naming the first view that is missing. The getters expose the fields
 * under the card's own names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class StatsCardBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final TextView valueText;
    public final TextView labelText;

    /**
     * The images arrive in the order bind resolves them, and no argument is checked.
     */
    public StatsCardBinding(
            LinearLayout root,
            ImageView iconFirst,
            ImageView iconSecond,
            ImageView iconThird,
            ImageView iconFourth,
            TextView valueText,
            TextView labelText) {
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    public static StatsCardBinding bind(View view) {
        // viewId is set just before each lookup. For example, if iconFourth (2131363432) is
        // missing while the three earlier images were found, viewId already holds that id when
        // control drops to the throw, so the message names it.
        int viewId = 2131362110;
        ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(view, 2131362110);
        if (iconFirst != null) {
            viewId = 2131362791;
            ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(view, 2131362791);
            if (iconSecond != null) {
                viewId = 2131362793;
                ImageView iconThird = (ImageView) ViewBindings.findChildViewById(view, 2131362793);
                if (iconThird != null) {
                    viewId = 2131363432;
                    ImageView iconFourth = (ImageView) ViewBindings.findChildViewById(view, 2131363432);
                    if (iconFourth != null) {
                        viewId = 2131363917;
                        TextView valueText = (TextView) ViewBindings.findChildViewById(view, 2131363917);
                        if (valueText != null) {
                            viewId = 2131363918;
                            TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131363918);
                            if (labelText != null) {
                                // The return sits innermost, so it runs only after all six lookups
                                // succeed. A root that is not a LinearLayout makes the cast throw
                                // ClassCastException.
                                return new StatsCardBinding(
                                        (LinearLayout) view,
                                        iconFirst,
                                        iconSecond,
                                        iconThird,
                                        iconFourth,
                                        valueText,
                                        labelText);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup. getResourceName turns the stored numeric id
        // into the name shown in the message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The playlist grid card (PlaylistAdapter) under its views' names.
    public final ImageView getBtnMore() { return iconFirst; }
    /**
     * The more button is iconFirst, and the lock and type images are iconSecond and iconThird.
     */
    public final ImageView getIvPlaylistLock() { return iconSecond; }
    public final ImageView getIvPlaylistType() { return iconThird; }
    /**
     * The playlist picture is iconFourth, the last image in the chain.
     */
    public final ImageView getPlaylistImage() { return iconFourth; }
    public final TextView getTextViewPlaylistName() { return valueText; }
    /**
     * valueText holds the playlist name, and labelText holds its track count.
     */
    public final TextView getTextViewPlaylistNumTracks() { return labelText; }

    @Override
    public final View getRoot() {
        return root;
    }
}
