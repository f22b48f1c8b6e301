/*
 * Stores an Alarm in Realm. fromAlarm copies the six fields in from a domain Alarm and returns the
 * same instance, and toAlarm builds a new Alarm from those fields. Each property reads and writes
 * through the open realmGet$/realmSet$ methods when the instance is a RealmObjectProxy, and
 * through its plain backing field otherwise.
 */
package com.galraro.data.realm.model

import com.galraro.data.alarm.model.Alarm
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import java.sql.Time

open class roAlarm : RealmObject() {

    /**
     * Starts at -1 until fromAlarm copies the Alarm's id into it.
     */
    var alarmId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$alarmId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$alarmId`(value) else field = value }
    /**
     * This is open so a proxy subclass can override it. On a plain instance it calls the getter,
     * which returns the backing field because the proxy check fails.
     */
    open fun `realmGet$alarmId`(): Int = alarmId
    open fun `realmSet$alarmId`(value: Int) { this.alarmId = value }

    var ringToneName: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$ringToneName`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$ringToneName`(value) else field = value }
    open fun `realmGet$ringToneName`(): String = ringToneName
    open fun `realmSet$ringToneName`(value: String) { this.ringToneName = value }

    var ringToneUrl: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$ringToneUrl`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$ringToneUrl`(value) else field = value }
    open fun `realmGet$ringToneUrl`(): String = ringToneUrl
    open fun `realmSet$ringToneUrl`(value: String) { this.ringToneUrl = value }

    var sampleFile: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$sampleFile`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$sampleFile`(value) else field = value }
    open fun `realmGet$sampleFile`(): String = sampleFile
    open fun `realmSet$sampleFile`(value: String) { this.sampleFile = value }

    /**
     * Holds epoch milliseconds taken from Time.time in fromAlarm, and is -1 until then.
     */
    var ringTime: Long = -1
        get() = if (this is RealmObjectProxy) `realmGet$ringTime`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$ringTime`(value) else field = value }
    open fun `realmGet$ringTime`(): Long = ringTime
    open fun `realmSet$ringTime`(value: Long) { this.ringTime = value }

    var isSwitchedOn: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isSwitchedOn`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isSwitchedOn`(value) else field = value }
    open fun `realmGet$isSwitchedOn`(): Boolean = isSwitchedOn
    open fun `realmSet$isSwitchedOn`(value: Boolean) { this.isSwitchedOn = value }

    /**
     * Overwrites every stored field and returns this, so roAlarm().fromAlarm(alarm) gives a filled
     * object in one expression.
     */
    fun fromAlarm(alarm: Alarm): roAlarm {
        alarmId = alarm.id
        ringTime = alarm.ringTime.time
        ringToneName = alarm.ringToneName
        ringToneUrl = alarm.ringToneUrl
        sampleFile = alarm.sampleFile
        isSwitchedOn = alarm.isSwitchedOn
        return this
    }

    /**
     * Builds a new Alarm on each call and turns ringTime back into a java.sql.Time, so an instance
     * that was never filled gives Time(-1).
     */
    fun toAlarm(): Alarm =
        Alarm(alarmId, Time(ringTime), ringToneName, ringToneUrl, sampleFile, isSwitchedOn)

}
