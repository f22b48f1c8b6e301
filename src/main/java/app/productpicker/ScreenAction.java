/*
 * Holds a deferred action tied to an AddProductDialog, and the mode picks what invoke does. Modes
 * 0 and 1, and every value other than 2, stop the dialog's preview with the argument true and
 * return Unit. Mode 2 inflates the tabbed sheet layout, checks that each required child is
 * present, and returns a TabbedSheetBinding over them. A missing child makes mode 2 throw
 * NullPointerException naming that child's resource. Any change to the layout's children has to be
 * matched in both the lookup chain and the binding constructor call.
 */
package app.productpicker;

import com.galraro.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.binding.TabbedSheetBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenAction implements Function0 {
    public final AddProductDialog dialog;
    public final int mode;

    public ScreenAction(AddProductDialog addProductDialog, int i2) {
        this.mode = i2;
        this.dialog = addProductDialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                this.dialog.stopPreview(true);
                return unit;
            case 1:
                this.dialog.stopPreview(true);
                return unit;
            case 2:
                AddProductDialog addProductDialog = this.dialog;
                // The layout is inflated with a null parent and attachToRoot false, so the root is
                // left detached for the caller to place.
                View inflate = addProductDialog.getLayoutInflater().inflate(2131558520, null, false);
                // i3 moves to each id just before its lookup, so the exception after the nest
                // names the first view not found. For example, if dialogFrameLayout and
                // expandedFrameLayout exist but frameLayout does not, the message names
                // frameLayout.
                int i3 = R.id.dialogFrameLayout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.dialogFrameLayout);
                if (frameLayout != null) {
                    i3 = R.id.expandedFrameLayout;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.expandedFrameLayout);
                    if (frameLayout2 != null) {
                        i3 = R.id.frameLayout;
                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.frameLayout);
                        if (frameLayout3 != null) {
                            i3 = R.id.imgHeaderImage3;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgHeaderImage3);
                            if (imageView != null) {
                                // The root is cast to LinearLayout without a check and becomes the
                                // binding root, so a layout with another root type throws
                                // ClassCastException here.
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                i3 = R.id.sheetContainer;
                                // sheetContainer and progressBar3 are only checked for presence.
                                // Neither view is passed to the binding, but if either is missing
                                // the call still throws.
                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.sheetContainer)) != null) {
                                    i3 = R.id.progressBar3;
                                    if (((AVLoadingIndicatorView) ViewBindings.findChildViewById(inflate, R.id.progressBar3)) != null) {
                                        i3 = R.id.tabLayout;
                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayout);
                                        if (tabLayout != null) {
                                            i3 = R.id.txtTitle2;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtTitle2);
                                            if (textView != null) {
                                                i3 = R.id.txtVersion2;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtVersion2);
                                                if (textView2 != null) {
                                                    i3 = R.id.viewPager;
                                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.viewPager);
                                                    if (viewPager2 != null) {
                                                        // The nine arguments follow a fixed order: the root,
                                                        // the three frame layouts, the header image, the
                                                        // tabs, the title and version texts, and the pager.
                                                        return new TabbedSheetBinding(linearLayout, frameLayout, frameLayout2, frameLayout3, imageView, tabLayout, textView, textView2, viewPager2);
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
                // This line is reached only when a lookup returned null, and getResourceName turns
                // the stored i3 into the resource name shown in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
            default:
                this.dialog.stopPreview(true);
                return unit;
        }
    }
}
