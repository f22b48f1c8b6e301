package com.android.billingclient.api;

import androidx.activity.result.ActivityResult;

/**
 * Access helper, not part of the billing library: ProxyBillingActivityV2's own handlers for its two
 * dialog results (package-private in the served billing 7.1.1), which the app's copies of those
 * result callbacks run. Each sends the billing response code to the waiting receiver, logs a
 * result that is not OK, and finishes the activity.
 */
public final class ProxyBillingActivityAccess {
    private ProxyBillingActivityAccess() {
    }

    /** The alternative-billing-only dialog's result. */
    public static void onAlternativeBillingOnlyResult(ProxyBillingActivityV2 activity, ActivityResult result) {
        activity.zza(result);
    }

    /** The external offer dialog's result. */
    public static void onExternalOfferResult(ProxyBillingActivityV2 activity, ActivityResult result) {
        activity.zzb(result);
    }
}
