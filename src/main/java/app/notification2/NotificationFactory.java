package app.notification2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;

public abstract class NotificationFactory {
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        // 1 is AudioManager.AUDIOFOCUS_GAIN.
        return new AudioFocusRequest.Builder(1);
    }

    public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static void disableSound(NotificationChannel channel) {
        // This only takes effect if applied before the channel is created with
        // NotificationManager; after that the system keeps the sound it first stored.
        channel.setSound(null, null);
    }

    public static NotificationChannel createMessageChannel() {
        // Importance 2 is IMPORTANCE_LOW and the alarm channel's 3 is IMPORTANCE_DEFAULT. The ids
        // are what the system keys channels by, so changing one creates a separate channel.
        return new NotificationChannel("message", "Message", 2);
    }

    public static NotificationChannel createPlaybackChannel() {
        return new NotificationChannel("playback", "Playback", 2);
    }

    public static NotificationChannel createAlarmChannel() {
        return new NotificationChannel("alarm", "Alarm", 3);
    }

    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel("download", "Download", 2);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Uses the same id as createAvailabilityChannel, whose importance 4 is IMPORTANCE_HIGH.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static Intent registerReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; this returns the current sticky intent
        // matching the filter, or null. Flag 4 is RECEIVER_NOT_EXPORTED.
        return context.registerReceiver(null, intentFilter, 4);
    }
}
