// Stand-in for androidx.car.app's CarConnection (car-app is not served): the connection type that a
// phone reports when no car host is running, which is never connected.
package androidx.car.app.connection

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class CarConnection(context: Context) {
    /** CONNECTION_TYPE_NOT_CONNECTED, CONNECTION_TYPE_NATIVE or CONNECTION_TYPE_PROJECTION. */
    val type: LiveData<Int> = MutableLiveData(CONNECTION_TYPE_NOT_CONNECTED)

    companion object {
        const val CONNECTION_TYPE_NOT_CONNECTED = 0
        const val CONNECTION_TYPE_NATIVE = 1
        const val CONNECTION_TYPE_PROJECTION = 2
    }
}
