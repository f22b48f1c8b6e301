/*
 * Handles broadcasts for the home view. Variant 0 shows the notification banner, and any other
 * variant applies a favourite change taken from the intent extras.
 */
package app.home2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galraro.presentation.main.view.HomeView

class FavouriteBroadcastReceiver(private val homeView: HomeView, private val variant: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (variant) {
            0 -> homeView.presenter.showNotificationBanner()
            else -> {
                // Missing extras fall back to id -1 and false, so an intent without them stores -1
                // mapped to false in the station map.
                val productId = intent.getIntExtra("update_favourite_id", -1)
                val isFavourite = intent.getBooleanExtra("new_favourite_value", false)
                val presenter = homeView.presenter
                presenter.stationMap.put(productId, isFavourite)
                presenter.view.notifyPageCallback(productId, isFavourite)
            }
        }
    }
}
