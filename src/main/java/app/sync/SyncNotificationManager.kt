package app.sync

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.callbacks.TextHelpers
import app.di2.AppComponent
import app.dispatch4.Logger
import app.notification2.NotificationFactory
import app.notification2.ViewUtils
import repository.RealmRepository
import app.product.ProductRepository
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus

/**
 * A sync observer that displays system service notifications corresponding to the current status of its syncing activity.
 */
class SyncNotificationManager(@JvmField val service: SyncServiceImpl) : ExpandedPlayerContract {
    /**
     * Every status callback except onSyncFailed sets this. The failed branch of updateNotification
     * never reads it, so a failure arriving first does not hit an unset field.
     */
    lateinit var syncStatus: SyncStatus

    /**
     * complete and failed are never both true; updateNotification checks complete first.
     */
    @JvmField
    var complete: Boolean = false

    @JvmField
    var failed: Boolean = false

    // Progress and size of the current download
    @JvmField
    var bytesDone: Long = 0

    @JvmField
    var bytesTotal: Long = 0

    // Name of the product currently being downloaded
    @JvmField
    var trackName: String

    /**
     * Registers with the service on construction. trackName stays empty until onSyncStatusStarted
     * resolves a name.
     */
    init {
        Logger.debug("><><><> add SyncServiceNotification listener")
        service.addListener(this)
        trackName = ""
    }

    fun cancelNotification(id: Int) {
        val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(id)
    }

    /**
     * If startForeground throws, the same notification is posted under the same id, so a later
     * cancel(id) still removes it.
     */
    fun showNotification(id: Int, notification: Notification) {
        try {
            service.startForeground(id, notification)
        } catch (ignore: Exception) {
            // Fall back to posting the notification through the notification manager
            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.notify(id, notification)
        }
    }

    override fun onSyncFinished(newStatus: SyncStatus) {
        syncStatus = newStatus
        complete = true
        failed = false

        updateNotification()
    }

    override fun onSyncProductError(newStatus: SyncStatus) {
        complete = false
        failed = true

        updateNotification()
    }

    override fun onSyncStatusChanged(newStatus: SyncStatus) {
        syncStatus = newStatus
        complete = false
        failed = false

        updateNotification()
    }

    override fun onSyncCancelled(newStatus: SyncStatus) {
        // Do nothing
    }

    /**
     * Any exception during lookup is swallowed, and unlisted product types match nothing. In both
     * cases the name ends up empty.
     */
    override fun onSyncStatusStarted(newStatus: SyncStatus) {
        var nextTrackName = ""
        trackName = nextTrackName

        // Get the product name
        val tunedApplication = service.applicationContext as TunedApplication
        val realmRepository = tunedApplication.applicationComponent.getProvider().get() as RealmRepository
        try {
            val productRepository = realmRepository as ProductRepository
            when (newStatus.currProductType) {
                // Tracks are looked up by currTrackProductId; every other type uses currProductId.
                ProductType.SONGS -> {
                    val currentTrack = productRepository.getTrack(newStatus.currTrackProductId).blockingGet() as Track
                    nextTrackName = currentTrack.getDisplayName(service)
                }
                ProductType.ALBUM -> {
                    nextTrackName = (productRepository.queryAlbum(newStatus.currProductId).blockingGet() as Album).getDisplayName(service)
                }
                ProductType.PLAYLIST -> {
                    val playlistName = ViewUtils.formatName(service, (productRepository.queryPlaylist(newStatus.currProductId).blockingGet() as Playlist).name)
                    if (playlistName != null) {
                        nextTrackName = playlistName
                    }
                }
                ProductType.STATION -> {
                    val stationName = ViewUtils.formatName(service, (productRepository.queryStation(newStatus.currProductId).blockingGet() as Station).name)
                    if (stationName != null) {
                        nextTrackName = stationName
                    }
                }
                ProductType.PODCAST -> {
                    nextTrackName = (productRepository.queryPodcast(newStatus.currProductId).blockingGet() as Podcast).title
                }
                ProductType.AUDIOBOOK -> {
                    nextTrackName = (productRepository.queryAudiobook(newStatus.currProductId).blockingGet() as Audiobook).title
                }
                else -> {
                }
            }

        } catch (ignore: Exception) {
        }

        trackName = nextTrackName

        // Trim the name so that we don't overflow
        if (nextTrackName.length > 30) {
            trackName = trackName.substring(0, 30) + "\u2026"
        }
    }

    override fun onTrackSynced(newStatus: SyncStatus) {
        // Do nothing
    }

    override fun onSyncProductDone(newStatus: SyncStatus) {
        // Do nothing
    }

    override fun onSyncSkipped(newStatus: SyncStatus) {
        // Do nothing
    }

    /**
     * The byte counts refer to the current track only; updateNotification turns them into a
     * fraction of one track.
     */
    override fun onSyncProgressUpdate(bytesDone: Long, bytesTotal: Long, newStatus: SyncStatus) {
        this.bytesDone = bytesDone
        this.bytesTotal = bytesTotal
        syncStatus = newStatus
        complete = false
        failed = false

        updateNotification()
    }

    /**
     * Notification id 2 is the ongoing progress notice and id 3 is the finished or failed notice.
     * Each branch cancels the other id, so only one of them shows.
     */
    @Suppress("DEPRECATION")
    fun updateNotification() {
        val builder: NotificationCompat.Builder
        val contentIntent: PendingIntent?

        // Create a notification builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For versions Oreo and up, use the notification channel
            val notificationChannel = NotificationFactory.createDownloadChannel()
            NotificationFactory.disableSound(notificationChannel)
            // Register the channel with the notification manager
            Logger.notificationManager(service).createNotificationChannel(notificationChannel)
            // Get the builder to use the channel
            builder = NotificationCompat.Builder(service, "download")
        } else {
            // For pre-Oreo versions, get the builder without a channel
            builder = NotificationCompat.Builder(service)
        }
        // Show the foreground service notification immediately
        builder.setForegroundServiceBehavior(1)

        // Get the pending intent for the notification
        contentIntent = ViewUtils.createContentIntent(service)
        if (contentIntent != null) builder.setContentIntent(contentIntent)

        // Each state sets its small icon through the builder
        val notificationId: Int

        if (complete) {
            cancelNotification(2)
            notificationId = 3

            val text: String?
            if (syncStatus.totalSkippedTracks > 0) {
                val tracksDownloaded = (syncStatus.totalTrackProducts -
                        syncStatus.totalSkippedTracks)

                text = service.getString(R.string.notification_downloaded_x_of_y,
                        tracksDownloaded, syncStatus.totalTrackProducts)
            } else {
                text = null
            }

            builder.setContentTitle(service.getString(R.string.notification_downloaded))
            builder.setContentText(text)

            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)

            // Switch off progress
            builder.setOngoing(false)

            // Create the notification
            val notification2 = builder.build()

            // Show the notification
            showNotification(notificationId, notification2)

            // The complete and failed branches return early, so the progress code below never runs
            // for a finished sync.
            ViewUtils.finishSyncNotification(service)

            return
        }

        // Check if there is an error
        if (failed) {
            cancelNotification(2)
            notificationId = 3

            builder.setContentTitle(service.getString(R.string.notification_download_failed))
            builder.setContentText(null)

            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)

            // Switch off progress
            builder.setOngoing(false)

            // Create the notification
            val notification2 = builder.build()

            // Show the notification
            showNotification(notificationId, notification2)

            ViewUtils.finishSyncNotification(service)

            return
        }

        // Show the progress notification
        // Cancel the finished notification (so it will display this again)
        cancelNotification(3)
        notificationId = 2

        val title = TextHelpers.concatThree(
                service.getString(R.string.notification_downloading),
                ": ",
                trackName)

        // Progress within the product, counted in tracks
        val productProgress = status().currTrackProductIndexInProduct +
                (bytesDone.toFloat() / bytesTotal)

        // Full progress of product, as a value between 0 and 1
        val totalProductProgress = productProgress / syncStatus.totalTrackProductsInProduct

        // Full progress of product, as a value between 0 and maxProgress
        val maxProgress = 1000
        // 1000 steps give the bar tenth-of-a-percent resolution. For example, 2.5 of 5 tracks is
        // 0.5, which gives 500.
        val currProgress = (totalProductProgress * maxProgress).toInt()

        // Integer division drops the tenths, so 537 shows as "53%".
        val currProgressString = "${currProgress / 10}%"

        builder.setContentTitle(title)
        builder.setContentText(currProgressString)

        builder.setSmallIcon(android.R.drawable.stat_sys_download)

        // Set the progress bar
        builder.setProgress(maxProgress, currProgress, false)

        // Switch on progress
        builder.setOngoing(true)

        // Create the notification
        val notification2 = builder.build()

        // Show the notification
        showNotification(notificationId, notification2)
    }

    private fun status(): SyncStatus = syncStatus
}
