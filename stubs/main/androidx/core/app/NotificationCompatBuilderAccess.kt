// Access helper, not library code: core's NotificationCompat.Builder keeps most of its state in
// package-private fields, and NotificationCompatBuilder's ApiNNImpl helpers are package-private.
// These read them under the names that app.dispatch4.TaggedHolder's kind 7 (its copy of
// NotificationCompatBuilder) uses; the setters its copy calls without a value pass the value the
// copy leaves at its default (none, 0 or false).
package androidx.core.app

import android.app.Notification
import android.content.Context
import androidx.core.graphics.drawable.IconCompat

val NotificationCompat.Builder.context: Context get() = mContext

val NotificationCompat.Builder.channelId: String? get() = mChannelId

val NotificationCompat.Builder.visibility: Int get() = mVisibility

val NotificationCompat.Builder.badgeIconType: Int get() = mBadgeIcon

/** The builder's own notification (its when, icon, sound and flags), not a built one. */
val NotificationCompat.Builder.platformNotification: Notification get() = mNotification

val NotificationCompat.Builder.contentTitle: CharSequence? get() = mContentTitle

val NotificationCompat.Builder.contentText: CharSequence? get() = mContentText

val NotificationCompat.Builder.contentIntent: android.app.PendingIntent? get() = mContentIntent

val NotificationCompat.Builder.number: Int get() = mNumber

val NotificationCompat.Builder.progressMax: Int get() = mProgressMax

val NotificationCompat.Builder.progress: Int get() = mProgress

val NotificationCompat.Builder.largeIcon: IconCompat? get() = mLargeIcon

val NotificationCompat.Builder.subText: CharSequence? get() = mSubText

val NotificationCompat.Builder.actions: ArrayList<NotificationCompat.Action> get() = mActions

val NotificationCompat.Builder.invisibleActions: ArrayList<NotificationCompat.Action> get() = mInvisibleActions

val NotificationCompat.Builder.showWhen: Boolean get() = mShowWhen

val NotificationCompat.Builder.localOnly: Boolean get() = mLocalOnly

val NotificationCompat.Builder.category: String? get() = mCategory

val NotificationCompat.Builder.people: ArrayList<String>? get() = mPeople

val NotificationCompat.Builder.persons: ArrayList<Person> get() = mPersonList

val NotificationCompat.Builder.colorizedSet: Boolean get() = mColorizedSet

val NotificationCompat.Builder.colorized: Boolean get() = mColorized

val NotificationCompat.Builder.allowSystemGeneratedContextualActions: Boolean
    get() = mAllowSystemGeneratedContextualActions

/** The action's icon resource id (its public icon field). */
val NotificationCompat.Action.iconResId: Int get() = icon

object NotificationApi24 {
    fun setAllowGeneratedReplies(builder: Notification.Action.Builder, allow: Boolean): Notification.Action.Builder =
        NotificationCompatBuilder.Api24Impl.setAllowGeneratedReplies(builder, allow)

    /**
     * The history is always null here, where the library's NotificationCompatBuilder passes the
     * builder's own remote input history.
     */
    fun setRemoteInputHistory(builder: Notification.Builder): Notification.Builder =
        NotificationCompatBuilder.Api24Impl.setRemoteInputHistory(builder, null)
}

object NotificationApi26 {
    fun createBuilder(context: Context, channelId: String?): Notification.Builder =
        NotificationCompatBuilder.Api26Impl.createBuilder(context, channelId)

    fun setBadgeIconType(builder: Notification.Builder, type: Int): Notification.Builder =
        NotificationCompatBuilder.Api26Impl.setBadgeIconType(builder, type)

    fun setSettingsText(builder: Notification.Builder): Notification.Builder =
        NotificationCompatBuilder.Api26Impl.setSettingsText(builder, null)

    fun setShortcutId(builder: Notification.Builder): Notification.Builder =
        NotificationCompatBuilder.Api26Impl.setShortcutId(builder, null)

    fun setTimeoutAfter(builder: Notification.Builder): Notification.Builder =
        NotificationCompatBuilder.Api26Impl.setTimeoutAfter(builder, 0L)

    fun setGroupAlertBehavior(builder: Notification.Builder): Notification.Builder =
        NotificationCompatBuilder.Api26Impl.setGroupAlertBehavior(builder, 0)

    fun setColorized(builder: Notification.Builder, colorized: Boolean): Notification.Builder =
        NotificationCompatBuilder.Api26Impl.setColorized(builder, colorized)
}

object NotificationApi28 {
    fun setSemanticAction(builder: Notification.Action.Builder): Notification.Action.Builder =
        NotificationCompatBuilder.Api28Impl.setSemanticAction(builder, NotificationCompat.Action.SEMANTIC_ACTION_NONE)

    fun addPerson(builder: Notification.Builder, person: android.app.Person): Notification.Builder =
        NotificationCompatBuilder.Api28Impl.addPerson(builder, person)

    fun toAndroidPerson(person: Person): android.app.Person = person.toAndroidPerson()
}

object NotificationApi29 {
    fun setContextual(builder: Notification.Action.Builder): Notification.Action.Builder =
        NotificationCompatBuilder.Api29Impl.setContextual(builder, false)

    fun setAllowSystemGeneratedContextualActions(builder: Notification.Builder, allow: Boolean): Notification.Builder =
        NotificationCompatBuilder.Api29Impl.setAllowSystemGeneratedContextualActions(builder, allow)

    fun setBubbleMetadata(builder: Notification.Builder): Notification.Builder =
        NotificationCompatBuilder.Api29Impl.setBubbleMetadata(builder, null)
}

object NotificationApi31 {
    fun setAuthenticationRequired(builder: Notification.Action.Builder): Notification.Action.Builder =
        NotificationCompatBuilder.Api31Impl.setAuthenticationRequired(builder, false)

    fun setForegroundServiceBehavior(builder: Notification.Builder, behavior: Int): Notification.Builder =
        NotificationCompatBuilder.Api31Impl.setForegroundServiceBehavior(builder, behavior)
}
