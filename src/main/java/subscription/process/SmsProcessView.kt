package subscription.process

/** The subscription process screen as its presenter and handlers drive it. */
interface SmsProcessView {
    /** Shows the action button with [messageRes]; a tap runs [action]. */
    fun showAction(messageRes: Int, action: (() -> Unit)?)
}
