/*
 * Stand-in for Google Play's billing service (the Play Store app that Play's BillingClient binds to), which can't be
 * had here. It is the billing SDK's store (RevenueCat's BillingAbstract, in the place of its Play wrapper): it holds
 * the store's products, knows no purchase of this device, and completes no purchase (a purchase ends as the store
 * refusing it, so the customer stays unpaid). configure hands it to the SDK as Purchases.configure builds the SDK.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsAccess;
import com.revenuecat.purchases.APIKeyValidator;
import com.revenuecat.purchases.PostReceiptInitiationSource;
import com.revenuecat.purchases.PresentedOfferingContext;
import com.revenuecat.purchases.ProductType;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;
import com.revenuecat.purchases.PurchasesFactory;
import com.revenuecat.purchases.PurchasesState;
import com.revenuecat.purchases.PurchasesStateCache;
import com.revenuecat.purchases.common.BillingAbstract;
import com.revenuecat.purchases.common.ReplaceProductInfo;
import com.revenuecat.purchases.models.InAppMessageType;
import com.revenuecat.purchases.models.PurchasingData;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;
import com.revenuecat.purchases.google.StoreProductConversionsKt;
import com.revenuecat.purchases.utils.DefaultIsDebugBuildProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayStore extends BillingAbstract {

    /** The store's subscriptions, as Play's billing service details them: id, title, description, price (micros, EUR), period. */
    private static final List<StoreProduct> PRODUCTS = StoreProductConversionsKt.toStoreProducts(List.of(
            product("premium_monthly", "Premium monthly", "Ad-free music, offline listening", 4_990_000L, "P1M"),
            product("premium_six_months", "Premium 6 months", "Six months of Premium", 24_990_000L, "P6M"),
            product("premium_annual", "Premium yearly", "A year of Premium", 44_990_000L, "P1Y")));

    /** A subscription with one base plan (its id the product's), renewing at its price every period. */
    private static ProductDetails product(String id, String name, String description, long micros, String period) {
        try {
            JSONObject phase = new JSONObject().put("billingPeriod", period).put("priceCurrencyCode", "EUR")
                    .put("formattedPrice", String.format(Locale.ROOT, "€%.2f", micros / 1e6)).put("priceAmountMicros", micros)
                    .put("recurrenceMode", 1).put("billingCycleCount", 0);
            JSONObject plan = new JSONObject().put("basePlanId", id).put("offerIdToken", id + "-token")
                    .put("pricingPhases", new JSONArray().put(phase)).put("offerTags", new JSONArray());
            return ProductDetailsAccess.fromJson(new JSONObject().put("productId", id).put("type", "subs").put("name", name)
                    .put("title", name + " (Galraro)").put("description", description)
                    .put("subscriptionOfferDetails", new JSONArray().put(plan)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SDK as Purchases.configure builds it, with this store as its billing. */
    public static Purchases configure(PurchasesConfiguration configuration) {
        PurchasesFactory factory = new PurchasesFactory(
                new DefaultIsDebugBuildProvider(configuration.getContext()), new APIKeyValidator());
        Purchases purchases = factory.createPurchases(configuration, Purchases.Companion.getPlatformInfo(),
                Purchases.Companion.getProxyURL(), new PlayStore(), false, false, false);
        Purchases.Companion.setSharedInstance$purchases_defaultsRelease(purchases);
        return purchases;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    public PlayStore() {
        super(new PurchasesStateCache(new PurchasesState()));
    }

    @Override public void startConnectionOnMainThread(long delayMilliseconds) {
        main.postDelayed(this::startConnection, delayMilliseconds);
    }

    @Override public void startConnection() {
        connected = true;
        StateListener listener = getStateListener();
        if (listener != null) listener.onConnected();
    }

    @Override protected void endConnection() {
        connected = false;
    }

    @Override public boolean isConnected() {
        return connected;
    }

    @Override public void queryProductDetailsAsync(ProductType productType, Set<String> productIds,
            Function1<? super List<? extends StoreProduct>, Unit> onReceive, Function1<? super PurchasesError, Unit> onError) {
        List<StoreProduct> found = new ArrayList<>();
        for (StoreProduct p : PRODUCTS) if (productIds.contains(p.getPurchasingData().getProductId()) && p.getType() == productType) found.add(p);
        main.post(() -> onReceive.invoke(found));
    }

    /** No purchase of this device is known to the store. */
    @Override public void queryAllPurchases(String appUserID, Function1<? super List<StoreTransaction>, Unit> onReceive,
            Function1<? super PurchasesError, Unit> onError) {
        main.post(() -> onReceive.invoke(Collections.emptyList()));
    }

    @Override public void queryPurchases(String appUserID, Function1<? super Map<String, StoreTransaction>, Unit> onSuccess,
            Function1<? super PurchasesError, Unit> onError) {
        main.post(() -> onSuccess.invoke(Collections.emptyMap()));
    }

    @Override public void findPurchaseInPurchaseHistory(String appUserID, ProductType productType, String productId,
            Function1<? super StoreTransaction, Unit> onCompletion, Function1<? super PurchasesError, Unit> onError) {
        main.post(() -> onError.invoke(new PurchasesError(PurchasesErrorCode.PurchaseInvalidError, "no purchase of " + productId)));
    }

    /** The store refuses the purchase: the listener hears of its failure, nothing is bought. */
    @Override public void makePurchaseAsync(Activity activity, String appUserID, PurchasingData purchasingData,
            ReplaceProductInfo replaceProductInfo, PresentedOfferingContext presentedOfferingContext, Boolean isPersonalizedPrice) {
        main.post(() -> {
            PurchasesUpdatedListener listener = getPurchasesUpdatedListener();
            if (listener != null) listener.onPurchasesFailedToUpdate(new PurchasesError(
                    PurchasesErrorCode.PurchaseNotAllowedError, "Google Play's billing is not on this device"));
        });
    }

    /** Nothing is bought, so nothing is consumed or acknowledged. */
    @Override public void consumeAndSave(boolean finishTransactions, StoreTransaction purchase, boolean shouldConsume,
            PostReceiptInitiationSource initiationSource) {
    }

    @Override public void showInAppMessagesIfNeeded(Activity activity, List<? extends InAppMessageType> inAppMessageTypes,
            Function0<Unit> subscriptionStatusChange) {
    }

    @Override public void getStorefront(Function1<? super String, Unit> onSuccess, Function1<? super PurchasesError, Unit> onError) {
        main.post(() -> onError.invoke(new PurchasesError(PurchasesErrorCode.StoreProblemError, "no storefront")));
    }
}
