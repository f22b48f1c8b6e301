package dialog

import android.content.Context
import app.premium.PremiumDialog

/**
 * Tells the user that a tier-locked playlist or station needs a higher subscription: the premium
 * dialog opens over the list ([owner], the adapter; [kind] 3 for product lists).
 */
class RestrictionNotifier(val owner: Any, val kind: Int) : (Context) -> Unit {
    override fun invoke(context: Context) {
        PremiumDialog(context, false).show()
    }
}
