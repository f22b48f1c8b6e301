package app.sync

import android.os.Binder
import com.galraro.service.sync.SyncServiceImpl

/** What the download sync service hands to the screens and services that bind it. */
class SyncServiceBinder(val service: SyncServiceImpl) : Binder()
