package recycle

import android.os.Handler
import android.os.Message
import com.bumptech.glide.load.engine.Resource

// Main-thread callback of the handler that app.dispatch3.MultiModeDispatcher.post hands resources to:
// message 1 carries a Glide resource that is recycled here, off the caller's recycling path.
class RecycleCallback(val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        (msg.obj as Resource<*>).recycle()
        return true
    }
}
