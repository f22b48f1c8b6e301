/*
 * Acts as an ExoPlayer TransferListener in which only the byte callback changes state; the other
 * callbacks do nothing.
 */
package metering

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener

/** Counts the bytes the TV audio player reads from its streams. */
class TransferMeter : TransferListener {
    /**
     * This is the running total over every source and transfer, and nothing here resets it. A Long
     * can hold totals beyond Int's range.
     */
    var bytesTransferred = 0L
        private set

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        // Each chunk adds its size, so reads of 4096 and then 1024 bytes leave 5120.
        this.bytesTransferred += bytesTransferred
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit
}
