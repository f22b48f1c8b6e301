// The library's own lambda that R8 merged into DispatchRunnable (app.ui.dispatch); no project code
// creates this kind (the project builds it only with kinds 2, 3 and 6). Left out of the build because
// it copies the non-public internals of Material's SideSheetBehavior (its settle of the sheet view).
package app.ui.dispatch

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior

class DispatchRunnableLibraryKinds(
    val target: Any,
    val argument: Int,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val behavior = target as SideSheetBehavior<View>
                // When G.get() returns null, nothing is called.
                val view = behavior.G.get() as View?
                if (view != null) {
                    behavior.D(view, argument, false)
                }
            }
        }
    }
}
