/*
 * Receives bind results for a sync service on behalf of an ActionSheetDialog, storing the bound
 * service on the sheet and registering the sheet as its listener. Kind 0 only registers; any other
 * kind also starts a sync for the sheet's product and then dismisses the sheet.
 */
package app.productpicker

import android.content.ComponentName
import android.os.IBinder
import app.dispatch4.Logger
import app.service.ServiceConnectionListener
import app.sync.SyncServiceBinder
import com.bumptech.glide.c_2

class ServiceConnectionHandler(
        val sheet: ActionSheetDialog,
        val kind: Int
) : ServiceConnectionListener {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        when(kind) {
            0 -> {
                trackSyncConnected(name, service)
            }
            else -> {
                productSyncConnected(name, service)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when(kind) {
            0 -> {
                nullCheck(name)
            }
            else -> {
                nullCheck(name)
            }
        }
    }

    fun trackSyncConnected(p1: ComponentName, p2: IBinder) {
        // The binder must be a SyncServiceBinder, or the cast throws.
        sheet.syncService = (p2 as SyncServiceBinder).service
        Logger.debug("><><><> add BottomSheetProductPicker listener")
        sheet.syncService?.addListener(sheet)
    }

    fun productSyncConnected(p1: ComponentName, p2: IBinder) {
        sheet.syncService = (p2 as SyncServiceBinder).service
        Logger.debug("><><><> add BottomSheetProductPicker listener")

        sheet.syncService?.addListener(sheet)
        // Song types start a track sync, video types throw IllegalStateException, and every other
        // type starts a product sync with the type mapped through toSyncProductType; itemType and
        // productId must be set beforehand.
        if (sheet.itemType!!.isSongType()) {
            sheet.syncService?.startTrackSync(sheet.productId!!)
        }
        else if (sheet.itemType!!.isVideoType()) {
            throw IllegalStateException("Video Items does not support sync")
        }
        else {
            sheet.syncService?.startProductSync(sheet.productId!!, ActionSheetDialog.toSyncProductType(sheet.itemType!!))
        }

        sheet.dismiss()
    }

    fun nullCheck(p1: ComponentName?) {
        c_2.s(p1)
    }
}
