package app.billing

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

/** Runs [onReceived] once the store's customer info arrives; a failure is left to the caller's next step. */
class CustomerInfoCallbackImpl(private val onReceived: (CustomerInfo) -> Unit) : ReceiveCustomerInfoCallback {
    override fun onReceived(customerInfo: CustomerInfo) = onReceived.invoke(customerInfo)

    override fun onError(error: PurchasesError) = Unit
}
