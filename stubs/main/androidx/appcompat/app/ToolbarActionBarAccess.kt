// Access helper, not library code: appcompat's ToolbarActionBar and its fields are package-private;
// these read them for app.dispatch3.MultiModeDispatcher, the menu callback of that action bar.
package androidx.appcompat.app

import android.view.Window
import androidx.appcompat.widget.DecorToolbar

val ActionBar.decorToolbar: DecorToolbar get() = (this as ToolbarActionBar).mDecorToolbar

val ActionBar.windowCallback: Window.Callback get() = (this as ToolbarActionBar).mWindowCallback
