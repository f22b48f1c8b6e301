/*
 * Holds a deferred action for a ProductSheet, and the integer mode fixed at construction picks
 * what invoke does. Mode 0 writes a formatted string built from the sheet argument into the
 * credits title of the sheet's existing binding, then returns Unit. Any other mode inflates the
 * credits sheet layout and returns a new SheetLayoutBinding over its children. If a required child
 * view is absent, that mode throws instead.
 */
package app.productpicker;

import com.galraro.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SheetLayoutBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailViewBindingFactory implements Function0 {
    public final ProductSheet sheet;
    public final int mode;

    public DetailViewBindingFactory(ProductSheet sheetDialog, int i2) {
        this.mode = i2;
        this.sheet = sheetDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The sheet argument is cast to String here, so an argument of any other type
                // throws ClassCastException.
                this.sheet.getCreditsBinding().bottomSheetCreditsTitle.setText(this.sheet.getContext().getString(2131951939, (String) this.sheet.getArgument()));
                break;
            default:
                // The layout is inflated with a null parent and attachToRoot false, so the root
                // comes back detached.
                View inflate = this.sheet.getLayoutInflater().inflate(2131558523, null, false);
                // i3 is set to each id just before its lookup, so the exception below names the
                // first view not found; a layout with no title view, for example, reports
                // bottomSheetCreditsTitle.
                int i3 = R.id.bottomSheetCreditsList;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.bottomSheetCreditsList);
                if (recyclerView != null) {
                    i3 = R.id.bottomSheetCreditsTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bottomSheetCreditsTitle);
                    if (textView != null) {
                        i3 = R.id.imgHeaderImage3;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgHeaderImage3);
                        if (imageView != null) {
                            // The inflated root is cast without a check and becomes the binding's
                            // root, so a layout whose root is not a LinearLayout throws
                            // ClassCastException.
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            i3 = R.id.sheetContainer;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.sheetContainer);
                            if (frameLayout != null) {
                                return new SheetLayoutBinding(linearLayout, recyclerView, textView, imageView, frameLayout);
                            }
                        }
                    }
                }
                // This line is reached only after a lookup returned null, and getResourceName
                // turns i3 into a readable name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
        }
        // Mode 0 breaks out of the switch and returns Unit from here.
        return Unit.INSTANCE;
    }
}
