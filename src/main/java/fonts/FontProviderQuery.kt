package fonts

import android.database.Cursor
import android.net.Uri

/**
 * A font provider's content query through the client acquired for its authority; close releases
 * that client.
 */
interface FontProviderQuery {

    fun queryProvider(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor?

    fun close()
}
