package com.android.billingclient.api;

import org.json.JSONException;

/**
 * Access helper, not part of the billing library: a product's details from the JSON that Google Play's billing
 * service answers with (ProductDetails' constructor is package-private in the served billing 7.1.1), which the
 * Play store stand-in (com.android.vending.billing.PlayStore) answers its products' queries with.
 */
public final class ProductDetailsAccess {
    private ProductDetailsAccess() {
    }

    public static ProductDetails fromJson(String json) throws JSONException {
        return new ProductDetails(json);
    }
}
