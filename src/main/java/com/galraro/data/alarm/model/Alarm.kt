/*
 * Models one alarm as an id, a ring time, ringtone details and an on/off flag, and derives its
 * hour, minute and 12-hour display text from the time's milliseconds. It passes through Android
 * Parcels by writing its fields in a fixed order that the Parcel constructor reads back in the
 * same order.
 */
package com.galraro.data.alarm.model

import android.os.Parcel
import android.os.Parcelable

import java.sql.Time
import java.util.concurrent.TimeUnit

data class Alarm(
    var id: Int,
    var ringTime: Time,
    var ringToneName: String,
    var ringToneUrl: String,
    var sampleFile: String,
    var isSwitchedOn: Boolean
) : Parcelable {
    /**
     * Reads must mirror writeToParcel's order exactly; each string read is asserted non-null, so a
     * null written string would throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as Time,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    // Alarms are identified by id alone.
    override fun equals(other: Any?): Boolean = other is Alarm && id == other.id

    /**
     * Agrees with equals, so alarms with the same id hash alike.
     */
    override fun hashCode(): Int = id

    /**
     * Whole hours in ringTime's milliseconds, e.g. 25,500,000 ms gives 7, and getTimeMinutes then
     * gives 425 % 60 = 5.
     */
    fun getTimeHours(): Int = TimeUnit.MILLISECONDS.toHours(ringTime.time).toInt()

    fun getTimeMinutes(): Int = (TimeUnit.MILLISECONDS.toMinutes(ringTime.time) % 60).toInt()

    // 12-hour clock, e.g. "7:05am"; hour 0 is shown as 12.
    fun getTimeString(): String {
        val amPm = if (getTimeHours() < 12) "am" else "pm"

        return java.lang.String.format(
            "%d:%02d%s",
            if (getTimeHours() % 12 != 0) getTimeHours() % 12 else 12,
            getTimeMinutes(),
            amPm
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeSerializable(ringTime)
        dest.writeString(ringToneName)
        dest.writeString(ringToneUrl)
        dest.writeString(sampleFile)
        dest.writeInt(if (isSwitchedOn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field it needs to rebuild Alarms from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Alarm> {
        override fun createFromParcel(parcel: Parcel): Alarm {
            return Alarm(parcel)
        }

        override fun newArray(size: Int): Array<Alarm?> {
            return arrayOfNulls(size)
        }
    }

    // Property forms of getTimeHours()/getTimeMinutes(), as the alarm screens and the boot
    // receiver's scheduler read them.
    val timeHours: Int
        /**
         * The JvmName keeps this getter from clashing with getTimeHours() on the JVM.
         */
        @JvmName("timeHoursValue") get() = getTimeHours()

    val timeMinutes: Int
        @JvmName("timeMinutesValue") get() = getTimeMinutes()
}
