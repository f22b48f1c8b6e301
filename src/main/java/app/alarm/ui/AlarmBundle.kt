package app.alarm.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import com.galraro.data.alarm.model.Alarm

/** The alarm an editor was opened on, under "alarm" in its arguments. */
object AlarmBundle {
    @JvmStatic
    fun x(bundle: Bundle): Parcelable? = BundleCompat.getParcelable(bundle, "alarm", Alarm::class.java)
}
