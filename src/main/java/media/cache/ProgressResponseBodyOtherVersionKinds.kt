// ProgressResponseBody's mode 1 (a download-progress listener's body), which nothing here
// constructs, moved here verbatim: it was written against another version's progress source and
// listener, which exist nowhere in this tree.
package media.cache

import app.loader.ProgressSource
import analytics.QueuedWaveformExecution
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBodyOtherVersionKinds {

    private val mode: Int
    val responseBody: ResponseBody
    private var bufferedSource: BufferedSource? = null
    var payload: Any? = null

    constructor(responseBody: ResponseBody, progressListener: QueuedWaveformExecution) {
        this.mode = 1
        this.responseBody = responseBody
        this.payload = progressListener
    }

    fun source(): BufferedSource {
        when (mode) {
            1 -> {
                if (bufferedSource == null) {
                    bufferedSource = ProgressSource(this, responseBody.source()).buffer()
                }
                return bufferedSource!!
            }
            else -> return bufferedSource!!
        }
    }
}
