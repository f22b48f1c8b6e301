/*
 * Static helpers that build the app's notification channels and audio focus requests, plus a query
 * for a sticky broadcast. Each create method returns a new NotificationChannel that the system
 * does not yet know about; it exists only once a caller passes it to
 * NotificationManager.createNotificationChannel. getAvailabilityChannel reads back the channel
 * registered under the availability id.
 */
package app.notification2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class NotificationFactory {
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN asks for focus of unspecified length, the kind held for ongoing
        // playback.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) {
        // With false, the system lowers this app's volume itself when another app ducks it,
        // instead of expecting the app to pause.
        return builder.setWillPauseWhenDucked(false);
    }

    public static void disableSound(NotificationChannel channel) {
        // A null sound and null attributes make the channel silent. This must be done before the
        // channel is registered, because afterwards the app can no longer change the channel's
        // sound.
        channel.setSound(null, null);
    }

    public static NotificationChannel createMessageChannel() {
        // The ids are what the system keys channels by, so changing one creates a separate channel.
        return new NotificationChannel("message", "Message", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createPlaybackChannel() {
        return new NotificationChannel("playback", "Playback", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createAlarmChannel() {
        // Of the message, playback, alarm and download channels, only alarm uses default
        // importance, so only its notifications can make sound; the other three are low and
        // silent.
        return new NotificationChannel("alarm", "Alarm", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel("download", "Download", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Uses the same id as createAvailabilityChannel.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // High importance lets notifications on this channel make sound and appear as heads-up
        // notifications.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent registerReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; this returns the current sticky intent
        // matching the filter, or null.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
