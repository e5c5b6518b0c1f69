/*
 * Manages Google Play Billing for two one-time products and publishes whether ads are shown
 * through a flag shared by all instances. Construction persists the ads preference, builds a
 * billing client and connects; a successful connection marks the service ready and queries the
 * in-app purchases the account already holds. showPurchase stores the requested product id, loads
 * its details and launches the purchase dialog, and the client then calls onPurchasesUpdated,
 * which acknowledges, records and reports the result and clears that id. Outcomes are logged as
 * Firebase Analytics events and reported with toasts, and views follow the ads flag through
 * observeAdState.
 */
package nl.weldatec.subtitle.downloader.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.Iterables
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.weldatec.subtitle.downloader.ads.NativeAdSlotController
import nl.weldatec.subtitle.downloader.exception.BillingPurchaseFailedException
import nl.weldatec.subtitle.downloader.exception.BillingServiceDisconnected
import nl.weldatec.subtitle.downloader.exception.BillingSetupFailedException
import nl.weldatec.subtitle.downloader.exception.BillingShowProductsFailedException
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils

/**
 * Registered as the billing client's purchases listener, so flow results arrive in
 * onPurchasesUpdated. The injected constructor takes PrefUtils directly; the context-only one
 * fetches it through PrefUtils.getInstance_. Both run the init block, so billing setup starts as
 * soon as an instance exists.
 */
@Singleton
open class AdService @Inject constructor(@JvmField var prefUtils: PrefUtils, val context: Context) : PurchasesUpdatedListener {
    /** For AdService_, which sets prefUtils itself and then calls init(). */
    constructor(context: Context) : this(PrefUtils.getInstance_(context), context)

    /**
     * True only between a billing setup that reports OK and a later disconnection; showPurchase
     * and both canShow methods check it.
     */
    private var initialized: Boolean = false
    /**
     * Assigned in setupBilling during construction, before any other method can reach it through
     * !!.
     */
    private var mBillingClient: BillingClient? = null

    /**
     * Product id that was tried to purchase. Only set while a purchase flow is in progress.
     */
    @Volatile
    private var pendingProductId: String? = null

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this block must
     * stay below the fields; placed above them, the null initialiser of mBillingClient would
     * overwrite the client built by setupBilling.
     */
    init {
        setShowAds(false)
        setupBilling()
    }

    /** Called by AdService_ after it has set its fields: the constructor has already set up the ads state and billing. */
    fun init() {}

    /**
     * Called after setup succeeds to align local flags with purchases the account already holds.
     * The callback ignores the result code and scans the returned list; each lambda is null-safe,
     * so a null Purchase or product list counts as not owned.
     */
    private fun checkIfPurchased() {
        try {
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { _, list ->
                val alreadyPurchased = Iterables.any(
                    list
                ) { arg: Purchase? ->
                    (arg?.products?.contains(PRODUCT_ID_REMOVE_ADS) == true)
                }
                boughtBuyMeACoffee = Iterables.any(
                    list
                ) { arg: Purchase? ->
                    (arg?.products?.contains(PRODUCT_ID_BUY_ME_A_COFFEE) == true)
                }
                setShowAds(false)
            }
        } catch (e: Exception) {
            // The try covers only issuing the query; the callback runs later, outside it.
            FirebaseUtility.logError(e, "Could not check if already purchased", "AdService")
        }
    }

    /**
     * The Play Store returned ITEM_ALREADY_OWNED for the given product, so update state locally.
     */
    private fun handleAlreadyOwnedPurchase(productId: String?) {
        // The id comes from pendingProductId, so it names the product the user just tried to buy,
        // or is null; null falls to else, and logPurchaseEvent then files it under the RemoveAds
        // names, for example RemoveAdsPurchaseAlreadyOwned.
        when (productId) {
            PRODUCT_ID_REMOVE_ADS -> {
                setShowAds(false)
                logPurchaseEvent(productId, PurchaseEventType.ALREADY_OWNED)
                showToast("Ads removed because you already bought them", Toast.LENGTH_LONG)
            }

            PRODUCT_ID_BUY_ME_A_COFFEE -> {
                boughtBuyMeACoffee = true
                logPurchaseEvent(productId, PurchaseEventType.ALREADY_OWNED)
                showToast("Thanks again for the coffee!", Toast.LENGTH_LONG)
            }

            else -> {
                logPurchaseEvent(productId, PurchaseEventType.ALREADY_OWNED)
                showToast("You already own this purchase", Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * Applies the effects of a PURCHASED purchase, either after a successful acknowledgement or
     * when it was already acknowledged. A purchase listing neither known product still gets the
     * coffee thank-you text, because the toast only tests for remove_ads.
     */
    private fun handleCompletedPurchase(purchase: Purchase) {
        val productId = resolvePurchaseProductId(purchase)
        if (purchase.products.contains(PRODUCT_ID_REMOVE_ADS)) {
            setShowAds(false)
        }
        if (purchase.products.contains(PRODUCT_ID_BUY_ME_A_COFFEE)) {
            boughtBuyMeACoffee = true
        }
        logPurchaseEvent(productId, PurchaseEventType.COMPLETED)
        showToast(
            if (purchase.products.contains(PRODUCT_ID_REMOVE_ADS)) "Thanks for your purchase, ads will be removed!"
            else "Thanks for the coffee!",
            Toast.LENGTH_SHORT
        )
    }

    /**
     * Only the coffee id selects BuyMeACoffee names, so remove_ads, an unknown id or null all
     * produce RemoveAds names; for example (null, CANCELED) gives RemoveAdsPurchaseCanceled. The
     * event carries an empty parameter bundle.
     */
    private fun logPurchaseEvent(productId: String?, purchaseEventType: PurchaseEventType) {
        val isBuyMeACoffee = productId == PRODUCT_ID_BUY_ME_A_COFFEE
        val event = if (isBuyMeACoffee) {
            when (purchaseEventType) {
                PurchaseEventType.COMPLETED -> "BuyMeACoffeePurchaseCompleted"
                PurchaseEventType.PENDING -> "BuyMeACoffeePurchasePending"
                PurchaseEventType.FAILED -> "BuyMeACoffeePurchaseFailed"
                PurchaseEventType.CANCELED -> "BuyMeACoffeePurchaseCanceled"
                PurchaseEventType.ALREADY_OWNED -> "BuyMeACoffeePurchaseAlreadyOwned"
            }
        } else {
            when (purchaseEventType) {
                PurchaseEventType.COMPLETED -> "RemoveAdsPurchaseCompleted"
                PurchaseEventType.PENDING -> "RemoveAdsPurchasePending"
                PurchaseEventType.FAILED -> "RemoveAdsPurchaseFailed"
                PurchaseEventType.CANCELED -> "RemoveAdsPurchaseCanceled"
                PurchaseEventType.ALREADY_OWNED -> "RemoveAdsPurchaseAlreadyOwned"
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, Bundle())
    }

    /**
     * Prefers ids found on the purchase itself, remove_ads first when both are present, and falls
     * back to the id stored by showPurchase only when the purchase lists neither.
     */
    private fun resolvePurchaseProductId(purchase: Purchase): String? {
        return when {
            purchase.products.contains(PRODUCT_ID_REMOVE_ADS) -> PRODUCT_ID_REMOVE_ADS
            purchase.products.contains(PRODUCT_ID_BUY_ME_A_COFFEE) -> PRODUCT_ID_BUY_ME_A_COFFEE
            else -> pendingProductId
        }
    }

    /**
     * Enabling pending purchases for one-time products and prepaid plans lets onPurchasesUpdated
     * receive PENDING purchases. startConnection returns at once; readiness is reported later
     * through the listener below.
     */
    private fun setupBilling() {
        mBillingClient = BillingClient.newBuilder(context).setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .enablePrepaidPlans().build()
            ).build()
        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Clears readiness, so the purchase buttons report unavailable and showPurchase
                // returns early until initialized is set again.
                initialized = false
                FirebaseUtility.logError(
                    BillingServiceDisconnected(),
                    "Billing service disconnected",
                    "AdService"
                )
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any non-OK code leaves initialized false, so purchases stay unavailable and no
                // existing purchases are queried.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    initialized = true
                    checkIfPurchased()
                } else {
                    FirebaseUtility.logError(
                        BillingSetupFailedException("Billing not ok: " + billingResult.responseCode),
                        billingResult.debugMessage,
                        "AdService"
                    )
                }
            }
        })
    }

    /**
     * Each read wraps the same companion flow in a read-only view, so all collectors see one
     * shared value.
     */
    val showAdsState: StateFlow<Boolean>
        get() = mutableShowAdsState.asStateFlow()

    /**
     * repeatOnLifecycle starts collecting each time the owner reaches STARTED and cancels
     * collection when it falls below, so the callback is not invoked while the view is stopped. A
     * StateFlow hands its current value to each new collector, so the callback gets the flag again
     * on every restart; the coroutine ends with the owner's lifecycleScope.
     */
    fun observeAdState(viewLifecycleOwner: LifecycleOwner, callback: (Boolean) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                showAdsState.collect { callback(it) }
            }
        }
    }

    /**
     * Forwards flag changes to the controller's onShowAdsStateChanged under the same lifecycle
     * rules.
     */
    fun observeAdState(viewLifecycleOwner: LifecycleOwner, controller: NativeAdSlotController) {
        observeAdState(viewLifecycleOwner, controller::onShowAdsStateChanged)
    }

    /**
     * For an OK result with a list, each purchase is handled by its state; for any other code the
     * outcome is attributed to pendingProductId, the product chosen in showPurchase.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Unacknowledged purchases are granted only once the acknowledgement callback
                    // reports code 0; already acknowledged ones are granted immediately.
                    if (!purchase.isAcknowledged) {
                        // Acknowledge the purchase
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult1 ->
                            if (billingResult1.responseCode == 0) {
                                handleCompletedPurchase(purchase)
                            } else {
                                // A failed acknowledgement grants nothing locally; the user is
                                // asked to contact the developer.
                                logPurchaseEvent(pendingProductId, PurchaseEventType.FAILED)
                                FirebaseUtility.logError(
                                    BillingPurchaseFailedException("Error while verifying your purchase: " + billingResult1.debugMessage),
                                    billingResult1.debugMessage,
                                    "AdService"
                                )
                                showToast(
                                    "Error while verifying your purchase, please contact the developer.",
                                    Toast.LENGTH_SHORT
                                )
                            }
                        }
                    } else {
                        handleCompletedPurchase(purchase)
                    }
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // Pending purchases get the same local effects as completed ones but are not
                    // acknowledged here; only PURCHASED purchases reach the acknowledgement above.
                    if (purchase.products.contains(PRODUCT_ID_REMOVE_ADS)) {
                        setShowAds(false)
                    }
                    if (purchase.products.contains(PRODUCT_ID_BUY_ME_A_COFFEE)) {
                        boughtBuyMeACoffee = true
                    }
                    logPurchaseEvent(resolvePurchaseProductId(purchase), PurchaseEventType.PENDING)
                    showToast(
                        "Thanks! Your purchase is pending for approval.",
                        Toast.LENGTH_SHORT
                    )
                } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    // Only a toast for this state; no analytics event is logged.
                    showToast("Your purchase could not be completed", Toast.LENGTH_SHORT)
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // With no stored id the cancellation is logged under the RemoveAds names.
            logPurchaseEvent(pendingProductId, PurchaseEventType.CANCELED)
            showToast("Purchase cancelled", Toast.LENGTH_SHORT)
        } else if (billingResult.responseCode
            == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
        ) {
            handleAlreadyOwnedPurchase(pendingProductId)
        } else if (billingResult.responseCode
            == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
        ) {
            // Handled the same way as the final else branch.
            logPurchaseEvent(pendingProductId, PurchaseEventType.FAILED)
            showToast(
                "Could not finalize purchase due to error, please contact the developer.",
                Toast.LENGTH_SHORT
            )
        } else {
            logPurchaseEvent(pendingProductId, PurchaseEventType.FAILED)
            showToast(
                "Could not finalize purchase due to error, please contact the developer.",
                Toast.LENGTH_SHORT
            )
        }
        // Cleared for every result, so a later update is not credited to this attempt's product.
        pendingProductId = null
    }

    /**
     * Outcome categories; logPurchaseEvent turns each into a per-product event name.
     */
    private enum class PurchaseEventType {
        CANCELED,
        PENDING,
        COMPLETED,
        FAILED,
        ALREADY_OWNED
    }

    /**
     * Writes the argument to preferences and its inverse into boughtRemoveAds; the shared flow is
     * only lowered here, from true to false, and the check skips the write when it is already
     * false.
     */
    fun setShowAds(showAds: Boolean) {
        prefUtils.setShowAds(showAds)
        boughtRemoveAds = !showAds
        if (mutableShowAdsState.value) {
            mutableShowAdsState.value = false
        }
    }

    /**
     * Both public entry points pass a fixed product id to showPurchase.
     */
    fun showBuyMeACoffeePurchase(activity: Activity?) {
        showPurchase(activity, PRODUCT_ID_BUY_ME_A_COFFEE)
    }

    fun showRemoveAddsPurchase(activity: Activity?) {
        showPurchase(activity, PRODUCT_ID_REMOVE_ADS)
    }

    /**
     * Returns without any feedback when billing is not ready or there is no activity.
     */
    private fun showPurchase(activity: Activity?, productId: String) {
        if (!initialized || activity == null) {
            return
        }
        // Stored before the asynchronous query so onPurchasesUpdated can attribute the outcome to
        // this product.
        pendingProductId = productId
        val params = QueryProductDetailsParams.newBuilder()
        val products = ArrayList<QueryProductDetailsParams.Product>()
        val productItem = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        products.add(productItem)
        params.setProductList(products)
        // Queries details for this single in-app product; the callback builds the purchase flow
        // from whatever details come back.
        mBillingClient!!.queryProductDetailsAsync(params.build())
        { billingResult: BillingResult, list: QueryProductDetailsResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // With no details there is nothing to build flow parameters from, so the attempt
                // is logged as failed and ends here.
                if (list.productDetailsList.isEmpty()) {
                    logPurchaseEvent(productId, PurchaseEventType.FAILED)
                    FirebaseUtility.logError(
                        BillingShowProductsFailedException("Product details list is empty for productId: $productId"),
                        "No product details returned from Play Store",
                        "AdService"
                    )
                    showToast(
                        "Sorry, the product is not available. Please contact the developer.",
                        Toast.LENGTH_SHORT
                    )
                    return@queryProductDetailsAsync
                }
                val productDetailsParamsList = list.productDetailsList
                    .map { BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(it).build() }
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()
                // The purchase result itself arrives later through onPurchasesUpdated; an
                // exception while launching is turned into a failed event, an error log and a
                // toast.
                try {
                    mBillingClient!!.launchBillingFlow(activity, flowParams)
                } catch (e: Exception) {
                    logPurchaseEvent(productId, PurchaseEventType.FAILED)
                    FirebaseUtility.logError(
                        e,
                        "Error launching billing flow for productId: $productId",
                        "AdService"
                    )
                    showToast(
                        "Could not open purchase dialog. Please try again.",
                        Toast.LENGTH_SHORT
                    )
                }
            } else {
                // A non-OK query result is reported as a loading problem and no dialog opens.
                logPurchaseEvent(productId, PurchaseEventType.FAILED)
                FirebaseUtility.logError(
                    BillingShowProductsFailedException("Could not show the products to purchase: " + billingResult.responseCode),
                    billingResult.debugMessage,
                    "AdService"
                )
                showToast(
                    "Sorry, the product could not be loaded. Please check your internet connection and try again.",
                    Toast.LENGTH_SHORT
                )
            }
        }
    }

    /**
     * Every user-facing message in this class goes through this method, and it is open so a
     * subclass can replace it.
     */
    open fun showToast(message: String?, length: Int) {
        Toast.makeText(context, message, length).show()
    }

    /**
     * True exactly while billing is ready.
     */
    fun canShowBuyMeACoffeeButton(): Boolean {
        return initialized
    }

    /**
     * Requires both billing readiness and the shared ads flag.
     */
    fun canShowRemoveAddsButton(): Boolean {
        return initialized && showAds()
    }

    /**
     * Everything here is static, so every AdService instance, including one made through the
     * context-only constructor, shares the ads flag and the purchase flags.
     */
    companion object {
        private const val PRODUCT_ID_REMOVE_ADS = "remove_ads"
        private const val PRODUCT_ID_BUY_ME_A_COFFEE = "buy_me_a_coffee"

        /**
         * Thread safe cache for showAds property
         */
        private val mutableShowAdsState = MutableStateFlow(false)

        /**
         * Written by setShowAds, checkIfPurchased and the purchase handlers.
         */
        private var boughtRemoveAds = true
        private var boughtBuyMeACoffee = false

        @JvmStatic
        fun showAds(): Boolean = mutableShowAdsState.value
    }
}
