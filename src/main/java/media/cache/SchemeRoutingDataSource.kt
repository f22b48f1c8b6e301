/*
 * Picks a data source for the media asset on each open and forwards read and close to it.
 * Locations starting with file go to FileCacheDataSource. Every other location, such as an https
 * URL, goes to HttpCacheDataSource, built with the builder given here. The chosen source sits in a
 * lateinit field, so read or close before the first open throws.
 */
package media.cache

import android.net.Uri
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.upstream.AssetDataSource.AssetDataSourceException
import com.google.android.exoplayer2.upstream.ContentDataSource.ContentDataSourceException
import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.FileDataSource.FileDataSourceException
import com.google.android.exoplayer2.upstream.RawResourceDataSource.RawResourceDataSourceException
import com.google.android.exoplayer2.upstream.UdpDataSource.UdpDataSourceException
import com.galraro.data.stream.model.MediaAsset
import java.io.UnsupportedEncodingException
import java.util.Collections
import kotlin.text.startsWith
import okhttp3.OkHttpClient

/**
 * [SchemeRoutingDataSource] download media asset data based on schemes
 */
@Suppress("JoinDeclarationAndAssignment")
class SchemeRoutingDataSource(
    private val mediaAsset: MediaAsset,
    private val httpClientBuilder: OkHttpClient.Builder
) : com.google.android.exoplayer2.upstream.DataSource {
    private lateinit var dataSource: com.google.android.exoplayer2.upstream.DataSource

    override fun addTransferListener(transferListener: com.google.android.exoplayer2.upstream.TransferListener) {
    }

    @Throws(
        UnsupportedEncodingException::class,
        FileDataSourceException::class,
        AssetDataSourceException::class,
        RawResourceDataSourceException::class,
        ContentDataSourceException::class,
        DataSourceException::class,
        UdpDataSourceException::class,
        ParserException::class
    )
    override fun open(dataSpec: com.google.android.exoplayer2.upstream.DataSpec): Long {
        dataSource = when {
            mediaAsset.location!!.startsWith("file") -> {
                FileCacheDataSource(mediaAsset)
            }
            else -> {
                HttpCacheDataSource(mediaAsset, httpClientBuilder)
            }
        }

        // The length comes from the delegate's own open. Each open creates a new delegate, which
        // replaces the previous one in the field.
        return dataSource.open(dataSpec)
    }

    /**
     * The delegate's headers are not passed on; the map is always empty.
     */
    override fun getResponseHeaders(): Map<String, List<String>> {
        return Collections.emptyMap()
    }

    override fun close() {
        dataSource.close()
    }

    override fun getUri(): Uri? {
        return Uri.parse(mediaAsset.location!!)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return dataSource.read(buffer, offset, length)
    }
}
