package app.player4

import android.support.v4.media.session.PlaybackStateCompat

abstract class NotificationActions {

    /**
     * associateBy keeps the last entry when two entries share an action string.
     */
    companion object {
        // Custom actions keyed by their action string.
        val actionsByName: Map<String, NotificationAction> =
            NotificationAction.entries.associateBy(NotificationAction::action)

        // Adds the given action to the playback state as a custom action.
        fun PlaybackStateCompat.Builder.addCustomAction(action: NotificationAction) {
            addCustomAction(action.action, action.title, action.icon)
        }
    }
}
