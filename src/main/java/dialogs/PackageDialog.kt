package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.galraro.R
import com.galraro.data.packages.model.response.PackageCost
import com.galraro.presentation.subscription.view.SubscribeActivity
import localisation.localisedValue

/**
 * A carrier package's dialog: its name and cost, and Subscribe, which goes on to the carrier's
 * OTP. [dialog] is the one showing, which the packages screen closes when it reloads.
 */
class PackageDialog : DialogFragment() {

    companion object {
        var dialog: Dialog? = null
    }

    /** Kept in the arguments, so a dialog that the system recreates still holds its package. */
    var packageModel: PackageCost?
        get() = arguments?.getString("package")?.let { Gson().fromJson(it, PackageCost::class.java) }
        set(value) { arguments = bundleOf("package" to Gson().toJson(value)) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity() as SubscribeActivity
        val item = packageModel
        return AlertDialog.Builder(activity)
            .setTitle(item?.let { activity.localisedValue(it.name) })
            .setMessage(item?.let { "${it.cost} ${it.currency}" })
            .setPositiveButton(R.string.subscribe) { _, _ -> item?.let { activity.subscribePackage(it) } }
            .setNegativeButton(android.R.string.cancel, null)
            .create().also { PackageDialog.dialog = it }
    }

    override fun onDestroyView() {
        if (PackageDialog.dialog === this.dialog) PackageDialog.dialog = null
        super.onDestroyView()
    }
}
