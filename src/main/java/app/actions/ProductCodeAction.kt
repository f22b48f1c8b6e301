package app.actions

import app.work2.ErrorReporter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Run as a plan request for [productCode] is subscribed: the crash log records which product the
 * plan is fetched for, as the payment check records the product it verifies.
 */
class ProductCodeAction(val productCode: String, val kind: Int, val restored: Boolean) : Consumer<Any> {

    override fun accept(t: Any) {
        ErrorReporter.instance().a("Get plan : $productCode")
    }
}
