// Stand-in for the Play Billing service behind com.android.billingclient:billing's BillingClient. The library is
// served and stays (its results, purchases and params are used as they are); only this class is replaced, because
// its service is the Play Store app, which is not here. The stand-in answers as an account that has paid nothing:
// the connection is made, nothing is owned, and no product has details, so no purchase flow completes. Only a
// test's own call (makePurchase) records a purchase as made, as the Play Store does after the user paid: the
// client reports it to its listener and then takes its acknowledgement. Callbacks arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static BillingClient latest;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Purchase> owned = new ArrayList<>();
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Every call succeeds and no disconnection is ever reported, while the library's answer comes
     * from the Play Store service and can be an error or a later onBillingServiceDisconnected.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        synchronized (BillingClient.class) {
            latest = this;
        }
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /**
     * The params are ignored, so every owned purchase comes back whatever product type was asked
     * for. The library answers for the requested type only.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), ownedPurchases()));
    }

    /** No product is on sale here: the answer is OK with no details. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
                QueryProductDetailsResult.create(Collections.emptyList(), Collections.emptyList())));
    }

    /** There is no Play Store to show a purchase screen: the flow ends at once, unpaid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult unavailable = result(BillingResponseCode.BILLING_UNAVAILABLE, "No Play Store on this device");
        main.post(() -> listener.onPurchasesUpdated(unavailable, null));
        return unavailable;
    }

    /**
     * The answer is decided here rather than by the service: only a PURCHASED purchase from
     * makePurchase with the same token gets OK, and anything else, a pending one included, gets
     * ITEM_NOT_OWNED.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (owned) {
            for (int i = 0; i < owned.size(); i++) {
                Purchase purchase = owned.get(i);
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    owned.set(i, purchase(purchase.getProducts().get(0), purchase.getPurchaseToken(), 0, true));
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult answer = result(code, code == BillingResponseCode.OK ? "" : "Item not owned");
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    /**
     * For tests only: the Play Store completed a purchase of productId on this account, in the given
     * Purchase.PurchaseState (PURCHASED or PENDING), not yet acknowledged. The client connected last reports it.
     */
    public static void makePurchase(String productId, int purchaseState) {
        BillingClient client;
        synchronized (BillingClient.class) {
            client = latest;
        }
        Purchase purchase = purchase(productId, "token-" + productId + "-" + System.nanoTime(),
                purchaseState == Purchase.PurchaseState.PENDING ? 4 : 0, false);
        synchronized (client.owned) {
            client.owned.add(purchase);
        }
        client.main.post(() -> client.listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
    }

    private List<Purchase> ownedPurchases() {
        synchronized (owned) {
            return new ArrayList<>(owned);
        }
    }

    private static Purchase purchase(String productId, String token, int jsonState, boolean acknowledged) {
        try {
            JSONObject json = new JSONObject().put("productId", productId).put("purchaseToken", token)
                    .put("purchaseState", jsonState).put("acknowledged", acknowledged).put("quantity", 1)
                    .put("purchaseTime", System.currentTimeMillis());
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * Builds with a null listener and without enablePendingPurchases having been called. The
         * library's build throws IllegalArgumentException in both cases. The Context is never
         * used.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
