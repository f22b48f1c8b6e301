/*
 * Acts as a zero-argument callback for the product picker sheet, with the kind fixed at
 * construction choosing one of two jobs. Kind 1 inflates the sheet's layout, looks up each child
 * view by ID and returns the filled LayoutBinding, or throws if a required view is absent. Every
 * other kind reports dismissal: it clears the sheet's dismissHandled flag and passes the sheet's
 * dismissResult to its onDismissed callback when one is set.
 */
package app.productpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BindingAction implements Function0 {

    /**
     * Selects the branch in invoke: 1 builds the binding, while 0 and any other value run the
     * dismissal path.
     */
    public final int kind;
    public final BottomSheetProductPicker sheet;

   public BindingAction(BottomSheetProductPicker sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    /**
     * Returns Unit.INSTANCE for the dismissal kinds and a LayoutBinding for kind 1, so the result
     * type depends on kind.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                BottomSheetProductPicker dismissedSheet = this.sheet;
                // The flag is cleared before the callback runs, so code called from onDismissed
                // already sees it false.
                dismissedSheet.dismissHandled = false;
                Function1 dismissCallback = dismissedSheet.onDismissed;
                // With no callback set, only the flag changes and Unit is still returned.
                if (dismissCallback != null) {
                    dismissCallback.invoke(dismissedSheet.dismissResult);
                }
                return Unit.INSTANCE;
            case 1:
                // Inflates the picker layout and binds its views
                BottomSheetProductPicker sheet = this.sheet;
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root view, which is cast to LinearLayout further down.
                View root = sheet.getLayoutInflater().inflate(2131558533, null, false);
                // Holds the ID of the first required view found missing; it is read only on the
                // failure path, to build the error message.
                int i;
                // Lookups with no null check after them (title, progress, action row, second icon,
                // badge, scroll view, footer) are optional, and a missing one does not stop
                // binding.
                TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131361989);
                LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(root, 2131361990);
                LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131361991);
                ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(root, 2131362750);
                // Required views are checked in a fixed order, and the first null ends the chain
                // with its ID stored in i, so only one missing view is reported. For example, if
                // both avatarImage and recyclerView are missing, the message names the avatar's
                // ID.
                if (iconFirst != null) {
                    ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(root, 2131362778);
                    ImageView iconThird = (ImageView) ViewBindings.findChildViewById(root, 2131362802);
                    if (iconThird != null) {
                        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(root, 2131362803);
                        if (avatarImage != null) {
                            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362805);
                            // The root must itself be a LinearLayout; otherwise this cast throws
                            // ClassCastException before the remaining lookups run.
                            LinearLayout logoRoot = (LinearLayout) root;
                            LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(root, 2131362992);
                            if (leftColumn != null) {
                                LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(root, 2131363004);
                                if (rightColumn != null) {
                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, 2131363316);
                                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131363486);
                                    AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, 2131363497);
                                    if (loadingIndicator != null) {
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131363621);
                                        if (recyclerView != null) {
                                            TextView labelOne = (TextView) ViewBindings.findChildViewById(root, 2131364065);
                                            if (labelOne != null) {
                                                TextView labelTwo = (TextView) ViewBindings.findChildViewById(root, 2131364066);
                                                if (labelTwo != null) {
                                                    TextView labelThree = (TextView) ViewBindings.findChildViewById(root, 2131364254);
                                                    if (labelThree != null) {
                                                        TextView labelFour = (TextView) ViewBindings.findChildViewById(root, 2131364264);
                                                        if (labelFour != null) {
                                                            // The root is passed twice in the constructor call,
                                                            // once as the binding's root and once as logoRoot.
                                                            return new LayoutBinding(logoRoot, titleText, progressIndicator, actionRow, iconFirst, iconSecond, iconThird, avatarImage, badgeIcon, logoRoot, leftColumn, rightColumn, scrollView, loadingIndicator, recyclerView, labelOne, labelTwo, labelThree, labelFour);
                                                        }
                                                        i = 2131364264;
                                                    } else {
                                                        i = 2131364254;
                                                    }
                                                } else {
                                                    i = 2131364066;
                                                }
                                            } else {
                                                i = 2131364065;
                                            }
                                        } else {
                                            i = 2131363621;
                                        }
                                    } else {
                                        i = 2131363497;
                                    }
                                } else {
                                    i = 2131363004;
                                }
                            } else {
                                i = 2131362992;
                            }
                        } else {
                            i = 2131362803;
                        }
                    } else {
                        i = 2131362802;
                    }
                } else {
                    i = 2131362750;
                }
                // getResourceName turns the numeric ID into its resource name so the message is
                // readable.
                String missingId = root.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            // Any kind other than 0 and 1 repeats the kind 0 dismissal steps exactly.
            default:
                BottomSheetProductPicker sheet2 = this.sheet;
                sheet2.dismissHandled = false;
                Function1 onDismissed = sheet2.onDismissed;
                if (onDismissed != null) {
                    onDismissed.invoke(sheet2.dismissResult);
                }
                return Unit.INSTANCE;
        }
    }

}
