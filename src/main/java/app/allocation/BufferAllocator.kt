package app.allocation

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultAllocator

/** The player's buffer memory, whose target size the load control sets from the selected tracks. */
typealias BufferAllocator = DefaultAllocator

/** A trimming allocator of the default segment size, as ExoPlayer's own load control makes one. */
fun BufferAllocator(): BufferAllocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
