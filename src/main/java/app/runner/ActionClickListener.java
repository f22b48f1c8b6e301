/*
 * Handles clicks for many unrelated owners through one listener class, choosing the behaviour from
 * an integer actionType fixed at construction and casting the stored target to the type that
 * branch expects. Some branches compare the clicked view against the owner's own buttons or read
 * an index from its tag, while others ignore it. The branches cover track selection, finishing an
 * activity, closing a bottom sheet on an outside tap, menu item selection and forwarding swipe-row
 * taps to a list. They also cover in-app notification buttons, switching a calendar between year
 * and day, dialog buttons and collapsing a toolbar's expanded action view. A target whose type
 * does not match its branch fails with ClassCastException.
 */
package app.runner;

import app.productpicker.BaseBottomSheet;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;

import com.clevertap.android.sdk.inapp.CTInAppAction;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;
import com.clevertap.android.sdk.inapp.D_2;
import com.clevertap.android.sdk.inapp.J_2;
import com.clevertap.android.sdk.inapp.O_2;
import com.clevertap.android.sdk.inapp.b_2;
import com.clevertap.android.sdk.inapp.d_2;
import com.clevertap.android.sdk.inapp.o_2;
import com.clevertap.android.sdk.inapp.p_2;
import com.clevertap.android.sdk.inapp.u_2;
import com.clevertap.android.sdk.inapp.x_2;
import com.clevertap.android.sdk.inbox.CTInboxActivity;
import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector$SelectionOverride;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import app.bootstrap.NotificationCallback;

import dialog.DialogController;
import handler.ClickHandler;
import host.ActivityHost;
import menu.MenuEntry;
import navigation.NavigationItemView;
import navigation.NavigationMenuView;

import toolbar.MenuItemHolder;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; values 0 to 15 have their own case and any other value
     * reaches default, which treats target as a Toolbar.
     */
    public final int actionType;
    /**
     * Object the click acts on; its runtime type must match the cast in the branch chosen by
     * actionType.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only case 6 assigns bundle and only case 14 assigns message; every other branch leaves
        // them null.
        Bundle bundle = null;
        Message message = null;
        switch (actionType) {
            case 0: {
                TrackSelectionView selectionView = (TrackSelectionView) target;
                SparseArray overrides = selectionView.c;
                CheckedTextView defaultView = selectionView.b;
                CheckedTextView disableView = selectionView.a;
                // The clicked view is matched by identity: the view held in a sets f and drops
                // every per-group override, the view in b clears the overrides with f false, and
                // any other view carries a Pair tag of group index and track index.
                if (view == disableView) {
                    selectionView.f = true;
                    overrides.clear();
                } else {
                    if (view != defaultView) {
                        selectionView.f = false;
                        Pair tag = (Pair) view.getTag();
                        int groupIndex = (Integer) tag.first;
                        int trackIndex = (Integer) tag.second;
                        DefaultTrackSelector$SelectionOverride override =
                                (DefaultTrackSelector$SelectionOverride) overrides.get(groupIndex);
                        throw null;
                    }
                    selectionView.f = false;
                    overrides.clear();
                }
                // a is checked exactly when f is set, and b only when f is clear and no overrides
                // remain, so the two are never checked together.
                disableView.setChecked(selectionView.f);
                defaultView.setChecked(!selectionView.f && overrides.size() == 0);
                throw null;
            }
            case 1: {
                ActivityHost host = (ActivityHost) target;
                // The host's state is set to 2 before finish() is called on its activity.
                host.state = 2;
                host.activity.finish();
                return;
            }
            case 2:
                ((CTInboxActivity) target).finish();
                return;
            case 3: {
                BaseBottomSheet sheet = (BaseBottomSheet) target;
                // A sheet that is not cancelable or not showing ignores the click.
                if (sheet.cancelable && sheet.isShowing()) {
                    // read the theme's close-on-touch-outside flag once
                    if (!sheet.cancelOnTouchOutsideLoaded) {
                        // The attribute falls back to true when the theme leaves it unset; setting
                        // the loaded flag afterwards means the TypedArray is obtained and recycled
                        // only once per sheet.
                        TypedArray array = sheet.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        sheet.cancelOnTouchOutside = array.getBoolean(0, true);
                        array.recycle();
                        sheet.cancelOnTouchOutsideLoaded = true;
                    }
                    if (sheet.cancelOnTouchOutside) {
                        sheet.cancel();
                    }
                }
                return;
            }
            case 4: {
                MenuEntry itemData = ((NavigationItemView) view).getItemData();
                NavigationMenuView menuView = (NavigationMenuView) target;
                // performItemAction returns false when nothing handled the item, and only then is
                // the entry marked checked here.
                if (!menuView.menu.performItemAction(itemData, menuView.presenter, 0)) {
                    itemData.setChecked(true);
                }
                return;
            }
            case 5: {
                SwipeLayout layout = (SwipeLayout) target;
                // Only a fully closed layout passes the tap on; any other open status ignores it.
                if (layout.getOpenStatus() == SwipeLayout.Status.Close) {
                    ViewParent parent = layout.getParent();
                    if (parent instanceof AdapterView) {
                        AdapterView adapterView = (AdapterView) parent;
                        int position = adapterView.getPositionForView(layout);
                        // getPositionForView gives -1 when the layout is not a current child. The
                        // child index is the adapter position minus the first visible position:
                        // position 12 with first visible 10 picks child 2.
                        if (position != -1) {
                            adapterView.performItemClick(adapterView.getChildAt(position
                                    - adapterView.getFirstVisiblePosition()), position,
                                    adapterView.getAdapter().getItemId(position));
                        }
                    }
                }
                return;
            }
            case 6: {
                // The button's tag holds its index into the notification's button list r0.d.
                int index = (Integer) view.getTag();
                b_2 fragment = (b_2) target;
                try {
                    CTInAppNotificationButton button = (CTInAppNotificationButton) fragment.r0.d.get(index);
                    CTInAppAction action = button.h;
                    // A button without an action is treated as having a CLOSE action.
                    if (action == null) {
                        action = new CTInAppAction(null);
                        action.a = J_2.CLOSE;
                    }
                    String buttonText = button.f;
                    O_2 listener = fragment.Z();
                    if (listener != null) {
                        bundle = listener.j(fragment.r0, action, buttonText, null, fragment.j());
                    }
                    // For the first button of a notification with d0 set, a present callback
                    // receives e0 and the method returns before X is called; without a callback,
                    // handling continues with the permission check.
                    if (index == 0) {
                        CTInAppNotification notification = fragment.r0;
                        if (notification.d0) {
                            NotificationCallback callback = fragment.u0;
                            if (callback != null) {
                                callback.request(notification.e0);
                                return;
                            }
                        }
                    }
                    CTInAppAction buttonAction = button.h;
                    // A REQUEST_FOR_PERMISSIONS button likewise hands its e value to the callback
                    // and returns; otherwise X gets the listener's bundle, which stays null when
                    // there is no listener.
                    if (buttonAction != null && J_2.REQUEST_FOR_PERMISSIONS == buttonAction.a) {
                        NotificationCallback callback = fragment.u0;
                        if (callback != null) {
                            callback.request(buttonAction.e);
                            return;
                        }
                    }
                    fragment.X(bundle);
                } catch (Throwable e) {
                    // Any failure, including a bad tag or index, is logged with its cause and X is
                    // still called, with null.
                    fragment.o0.c().d("Error handling notification button click: " + e.getCause());
                    fragment.X(null);
                }
                return;
            }
            // Cases 7 to 12 each call X(null); cases 8 to 12 then also finish the activity
            // returned by j().
            case 7:
                ((d_2) target).X(null);
                return;
            case 8: {
                o_2 fragment = (o_2) target;
                fragment.X(null);
                fragment.j().finish();
                return;
            }
            case 9: {
                p_2 fragment = (p_2) target;
                fragment.X(null);
                fragment.j().finish();
                return;
            }
            case 10: {
                u_2 fragment = (u_2) target;
                fragment.X(null);
                fragment.j().finish();
                return;
            }
            case 11: {
                x_2 fragment = (x_2) target;
                fragment.X(null);
                fragment.j().finish();
                return;
            }
            case 12: {
                D_2 fragment = (D_2) target;
                fragment.X(null);
                fragment.j().finish();
                return;
            }
            case 13: {
                MaterialCalendar calendar = (MaterialCalendar) target;
                MaterialCalendar.a_2 selector = calendar.r0;
                MaterialCalendar.a_2 year = MaterialCalendar.a_2.YEAR;
                // Toggles YEAR to DAY and DAY to YEAR; any other selector value is left unchanged.
                if (selector == year) {
                    calendar.X(MaterialCalendar.a_2.DAY);
                } else if (selector == MaterialCalendar.a_2.DAY) {
                    calendar.X(year);
                }
                return;
            }
            case 14: {
                DialogController controller = (DialogController) target;
                // A button's message is sent only when that button was clicked and its stored
                // message is non-null; Message.obtain copies it, so the stored template stays
                // reusable.
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    message = Message.obtain(controller.positiveMessage);
                } else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    message = Message.obtain(controller.negativeMessage);
                } else if (view == controller.neutralButton && controller.neutralMessage != null) {
                    message = Message.obtain(controller.neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent for every click, including clicks on none of the three buttons, carrying
                // what 1 and the dialog.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            }
            case 15:
                ((ClickHandler) target).handle();
                return;
            default: {
                MenuEntry expandedItem = null;
                // Collapses the expanded action view only when both the holder and its expanded
                // item exist.
                MenuItemHolder holder = ((Toolbar) target).g0_3;
                if (holder != null) {
                    expandedItem = holder.expandedItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;
            }
        }
    }


}
