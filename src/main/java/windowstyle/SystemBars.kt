package windowstyle

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * With [edgeToEdge] the window draws behind transparent status and navigation bars, and its views
 * take the bars' insets themselves (the full-height sheets pad their close button and content);
 * without it the bars keep their own space.
 */
fun Window.configureSystemBars(edgeToEdge: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, !edgeToEdge)
    if (edgeToEdge) {
        statusBarColor = Color.TRANSPARENT
        navigationBarColor = Color.TRANSPARENT
    }
}
