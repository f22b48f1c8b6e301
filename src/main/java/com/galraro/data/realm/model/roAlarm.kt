package com.galraro.data.realm.model

import com.galraro.data.alarm.model.Alarm
import io.realm.RealmObject
import java.sql.Time

/**
 * Realm model classes must be open with default values.
 */
open class roAlarm : RealmObject() {

    var alarmId: Int = -1

    var ringToneName: String = ""

    var ringToneUrl: String = ""

    var sampleFile: String = ""

    var ringTime: Long = -1

    var isSwitchedOn: Boolean = false

    /**
     * Overwrites this object's fields and returns it, so roAlarm().fromAlarm(a) works inline.
     */
    fun fromAlarm(alarm: Alarm): roAlarm {
        alarmId = alarm.id
        // Stored as epoch milliseconds; toAlarm rebuilds a java.sql.Time from that number.
        ringTime = alarm.ringTime.time
        ringToneName = alarm.ringToneName
        ringToneUrl = alarm.ringToneUrl
        sampleFile = alarm.sampleFile
        isSwitchedOn = alarm.isSwitchedOn
        return this
    }

    fun toAlarm(): Alarm =
        Alarm(alarmId, Time(ringTime), ringToneName, ringToneUrl, sampleFile, isSwitchedOn)

}
