/*
 * Relays ViewPager2 page callbacks either to one pager indicator or to a list of other callbacks,
 * with the mode fixed by whichever constructor ran. The untyped listeners field is cast on every
 * event according to dispatchKind, so the two must stay paired. In list mode each event goes to
 * the callbacks in index order.
 */
package ui.pager;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

/**
 * Kind 0 forwards page events to a single indicator, kind 1 fans them out to a list of callbacks.
 */
public final class PageChangeDispatcher extends OnPageChangeCallback {
    /**
     * Set to 0 by the indicator constructor and 1 by the list constructor; every value other than
     * 0 takes the list path.
     */
    public final int dispatchKind;
    /**
     * Either an IndefinitePagerIndicator or an ArrayList of OnPageChangeCallback, matching
     * dispatchKind.
     */
    public final Object listeners;

    public PageChangeDispatcher(IndefinitePagerIndicator listener) {
        super();
        this.dispatchKind = 0;
        this.listeners = listener;
    }

    public PageChangeDispatcher() {
        super();
        this.dispatchKind = 1;
        // Starts empty with room for three callbacks and grows if more are added.
        this.listeners = new ArrayList(3);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (dispatchKind) {
            case 0:
                // Indicator mode ignores scroll state changes; only scrolled and selected events
                // reach the indicator.
                return;
            default:
                try {
                    ArrayList callbacks = (ArrayList) this.listeners;
                    // The size is read once before the loop, so the loop runs exactly that many
                    // times.
                    int size = callbacks.size();
                    for (int i = 0; i < size; i += 1) {
                        OnPageChangeCallback callback = (OnPageChangeCallback) callbacks.get(i);
                        callback.onPageScrollStateChanged(state);
                    }
                    return;
                }
                catch (ConcurrentModificationException e) {
                    // A ConcurrentModificationException raised during the loop is rethrown as
                    // IllegalStateException, with the original kept as its cause.
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (dispatchKind) {
            // Indicator mode passes position and offset but drops positionOffsetPixels.
            case 0:
                ((IndefinitePagerIndicator) this.listeners).onPageScrolled(position, positionOffset);
                return;
            default:
                try {
                    ArrayList callbacks = (ArrayList) this.listeners;
                    int size = callbacks.size();
                    for (int i = 0; i < size; i += 1) {
                        OnPageChangeCallback callback = (OnPageChangeCallback) callbacks.get(i);
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                }
                catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (dispatchKind) {
            case 0:
                ((IndefinitePagerIndicator) this.listeners).onPageSelected(position);
                return;
            default:
                try {
                    ArrayList callbacks = (ArrayList) this.listeners;
                    int size = callbacks.size();
                    for (int i = 0; i < size; i += 1) {
                        OnPageChangeCallback callback = (OnPageChangeCallback) callbacks.get(i);
                        callback.onPageSelected(position);
                    }
                    return;
                }
                catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }
}
