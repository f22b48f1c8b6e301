// ServiceConnectionHandler's kind 4, moved here verbatim: it plays a deep link's id through a
// music service member (playById) of another version; no code here constructs this kind.
package app.callbacks

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import app.player4.MusicPlayerBinder
import kotlin.jvm.internal.Ref

class ServiceConnectionHandlerOtherVersionKinds(val kind: Int, val first: Any?, val second: Any?) : ServiceConnection {

	override fun onServiceConnected(name: ComponentName, binder: IBinder) {
		when (kind) {
			4 -> {
				// The Uri is read from the Ref at connect time, so a value the caller set after
				// binding is used. It needs at least two path segments and a numeric second one,
				// else this throws.
				val uri = (first as Ref.ObjectRef<*>).element as Uri
				(binder as MusicPlayerBinder).service.playById(uri.pathSegments[1].toInt())
				(second as Context).unbindService(this)
			}

		}
	}

	override fun onServiceDisconnected(name: ComponentName) {
	}
}
