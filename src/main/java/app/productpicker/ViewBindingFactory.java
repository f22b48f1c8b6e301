/*
 * Holds a deferred action for an AddToPlaylistSheet with two behaviours, chosen by mode. Mode 0
 * raises the presenter's page by 6 and loads playlists for it, but only while playlistsSource is
 * null, and then returns Unit. Any other mode inflates the product-picker layout, looks up every
 * required child, and returns a ProductPickerBinding. If a child is not found, that mode throws
 * NullPointerException naming the first missing child.
 */
package app.productpicker;

import com.galraro.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.bottomsheet.presenter.AddToPlaylistPresenter3;
import app.binding.ProductPickerBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewBindingFactory implements Function0 {
    public final AddToPlaylistSheet sheet;
    public final int mode;

    public ViewBindingFactory(AddToPlaylistSheet addToPlaylistSheet, int i) {
        this.mode = i;
        this.sheet = addToPlaylistSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AddToPlaylistPresenter3 presenter = this.sheet.getPresenter();
                // The null check means an invoke made while playlistsSource is still set does
                // nothing, so no second load starts.
                if (presenter.playlistsSource == null) {
                    // page is increased by 6 before the call and the new value is passed on.
                    // Starting from page 0, the first load asks for 6 and the next for 12.
                    presenter.playlistsSource = presenter.loadPlaylists(presenter.page += 6);
                    // The subscription is made only after the new source has been stored on the
                    // presenter.
                    presenter.playlistsSubscription = presenter.subscribeToPlaylists();
                    break;
                }
                break;
            default:
                // The layout is inflated without a parent and without attaching, so the root is
                // returned detached.
                View inflate = this.sheet.getLayoutInflater().inflate(2131558521, null, false);
                // i2 holds the id being looked up at each step, so the exception message names the
                // first missing child. If only addToPlaylistSheetList were absent, for example,
                // the message would carry its name.
                int i2 = R.id.addToPlaylistProgressBar;
                AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistProgressBar);
                if (aVLoadingIndicatorView != null) {
                    i2 = R.id.addToPlaylistSheetClose;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistSheetClose);
                    if (imageView != null) {
                        i2 = R.id.addToPlaylistSheetCompletedButton;
                        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistSheetCompletedButton);
                        if (button != null) {
                            i2 = R.id.addToPlaylistSheetCompletedContainer;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistSheetCompletedContainer);
                            if (frameLayout != null) {
                                i2 = R.id.addToPlaylistSheetCompletedImage;
                                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistSheetCompletedImage);
                                if (shapeableImageView != null) {
                                    // The root is cast to LinearLayout without a check and passed
                                    // to the binding twice: first as the root and again as the
                                    // seventh argument.
                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                    i2 = R.id.addToPlaylistSheetContainer;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistSheetContainer);
                                    if (linearLayout2 != null) {
                                        i2 = R.id.addToPlaylistSheetList;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistSheetList);
                                        if (recyclerView != null) {
                                            i2 = R.id.addToPlaylistSheetTitle;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistSheetTitle);
                                            if (textView != null) {
                                                i2 = R.id.addToPlaylistSheetTitleCompleted;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistSheetTitleCompleted);
                                                if (textView2 != null) {
                                                    i2 = R.id.addToPlaylistSheetUnavailableText;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.addToPlaylistSheetUnavailableText);
                                                    if (textView3 != null) {
                                                        // The twelve arguments follow a fixed order that
                                                        // matches the lookups above, so adding or removing a
                                                        // child means updating both the lookups and this
                                                        // call.
                                                        return new ProductPickerBinding(linearLayout, aVLoadingIndicatorView, imageView, button, frameLayout, shapeableImageView, linearLayout, linearLayout2, recyclerView, textView, textView2, textView3);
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
                // This line is reached only after a failed lookup, and getResourceName turns the
                // stored id into its name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
        // Mode 0 breaks out of the switch and returns Unit from here.
        return Unit.INSTANCE;
    }
}
