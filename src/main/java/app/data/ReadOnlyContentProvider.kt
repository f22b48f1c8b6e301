/*
 * A content provider base whose data calls all do nothing: queries and type lookups return null,
 * inserts null, updates and deletes 0. These overrides are final, so subclasses can't expose data
 * through them.
 */
package app.data

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

abstract class ReadOnlyContentProvider : ContentProvider() {
    /**
     * Reports successful creation so the provider stays registered.
     */
    override fun onCreate(): Boolean {
        return true
    }

    final override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    final override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    final override fun getType(uri: Uri): String? {
        return null
    }
}
