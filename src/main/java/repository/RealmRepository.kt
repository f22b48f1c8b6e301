package repository

import android.content.Context

/**
 * The app's local store (Realm): downloaded products, play history and copies of catalogue items.
 * ProductRepository implements it, and TunedApplication sets the default Realm up through it.
 */
interface RealmRepository {

    /** The context whose files folder holds the Realm file. */
    val context: Context

    /** Runs the work that needs the default Realm configuration, once it is set. */
    fun registerRealmCallback()
}
