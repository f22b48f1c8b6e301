package app.notification2
import android.content.Context
import com.galraro.data.util.LocalisedString
object ViewUtils {
    fun localisedText(context: Context, l: List<LocalisedString>): String? = l.firstOrNull()?.value
    fun formatDuration(d: Long, context: Context, b: Boolean, i: Int): String = d.toString()
}
