/*
 * Opens a Realm file under the app's own name and schema version 46 before each test, and closes
 * it after. The tests write and read models through RealmStoreFunction and the product repository
 * actions, each chosen by a numeric code. Two tests first build an older file: they write current
 * data, then use DynamicRealm to strip the schema back. They then reopen that file at version 46
 * with AppRealmMigration and check that the migrated data still reads back.
 */
package com.galraro.data.realm

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.product.ProductRealmTransaction
import app.product.ProductRepository
import app.product.RealmSaveAction
import app.queue.RealmStoreFunction
import com.galraro.R
import com.galraro.data.alarm.model.Alarm
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roAlarm
import com.galraro.data.realm.model.roProductHistory
import com.galraro.data.realm.model.roTrackProductHistory
import com.galraro.data.track.model.PluginMetadata
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import io.realm.AppRealmMigration
import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import security.prefs.EncryptedPrefs
import java.io.File
import java.sql.Time

/**
 * Opens the app's Realm as TunedApplication configures it, then stores and reads models the way
 * the repository's store functions do, through DefaultRealmModuleMediator and the proxies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmStorageTest {

    private lateinit var context: Context
    private lateinit var realm: Realm

    @Before
    fun openTheAppsRealm() {
        context = ApplicationProvider.getApplicationContext()
        // Realm.init has to run before a RealmConfiguration is built or any instance is opened.
        Realm.init(context)
        val configuration = RealmConfiguration.Builder().apply {
            // This is the file name TunedApplication builds; the alarm test finds it as
            // products.realm in filesDir.
            name(context.getString(R.string.data_store_product) + ".realm")
            schemaVersion(46L)
        }
        // As the default configuration, it is what getDefaultInstance, and any code that calls it,
        // opens.
        Realm.setDefaultConfiguration(configuration.build())
        realm = Realm.getDefaultInstance()
    }

    @After
    fun closeRealm() {
        realm.close()
    }

    @Test
    fun alarmIsStoredUpdatedByItsIdAndDeleted() {
        val alarm = Alarm(3, Time(7_200_000), "Bell", "http://127.0.0.1/bell.mp3", "bell.mp3", true)
        // The second store uses the same alarm id 3 with isSwitchedOn false; the single-element
        // list expected below shows that the row is replaced, not added.
        realm.executeTransaction { RealmStoreFunction(9, listOf(alarm)).invoke(it) }
        realm.executeTransaction { RealmStoreFunction(9, listOf(alarm.copy(isSwitchedOn = false))).invoke(it) }

        val stored = realm.where(roAlarm::class.java).findAll()
        assertEquals(listOf(alarm.copy(isSwitchedOn = false)), stored.map { it.toAlarm() })
        assertTrue(File(context.filesDir, "products.realm").exists())

        // A deletion is a write, so it runs in a transaction like the stores above; afterwards the
        // count must be zero.
        realm.executeTransaction { realm.where(roAlarm::class.java).equalTo("alarmId", 3).findAll().deleteAllFromRealm() }
        assertEquals(0L, realm.where(roAlarm::class.java).count())
    }

    @Test
    fun downloadedTrackIsReadBackByIdWithItsLists() {
        val artist = ArtistInfo(7, "Ada", listOf(LocalisedString("en", "Ada")))
        val track = track(11, "First", artist)
        // Two tracks go in one transaction, so the read by id below has a second row that it must
        // leave out.
        realm.executeTransaction { RealmStoreFunction(18, listOf(track, track(12, "Second", artist))).invoke(it) }

        @Suppress("UNCHECKED_CAST")
        val read = RealmStoreFunction(8, listOf(11)).invoke(realm) as List<Track>
        assertEquals(listOf("First"), read.map { it.name })
        // The artist list, plugin metadata and duration come back from their own fields, so these
        // checks cover the nested lists that the mapping has to rebuild.
        assertEquals(listOf(artist), read[0].artists)
        assertEquals(listOf(PluginMetadata("lyrics", "on")), read[0].pluginMetadata)
        assertEquals(240L, read[0].duration)
    }

    @Test
    fun recentPlaysComeBackNewestFirstWithOneRowPerTrack() {
        // hash is set to the track id, so the later play of track 1 at date 300 replaces that
        // track's row instead of adding a third.
        fun play(trackId: Int, date: Long) = roTrackProductHistory().apply {
            hash = trackId
            trackProductId = trackId
            lastPlayedDate = date
        }
        realm.executeTransaction { RealmStoreFunction(3, listOf(play(1, 100), play(2, 200))).invoke(it) }
        realm.executeTransaction { RealmStoreFunction(3, listOf(play(1, 300))).invoke(it) }

        // Descending by lastPlayedDate puts track 1 (300) ahead of track 2 (200), although track 1
        // was first stored with the older date of 100.
        val recent = realm.where(roTrackProductHistory::class.java).sort("lastPlayedDate", Sort.DESCENDING).findAll()
        assertEquals(listOf(1 to 300L, 2 to 200L), recent.map { it.trackProductId to it.lastPlayedDate })
    }

    @Test
    fun fileOfSchema42IsMigratedTo46AndItsEpisodesMayStream() {
        // After migration the same episode is expected with allowStream true, the value the
        // migration fills into the field it adds back.
        val episode = Episode(5, 2, "Pilot", "", 1800L, 1, 1, false, null, null, emptyList(), false, false, false, -1L, false)
        // This file is separate from the default one; it is written at schema 42 with the current
        // classes and then stripped back.
        val older = RealmConfiguration.Builder().name("older.realm").schemaVersion(42L).build()
        Realm.getInstance(older).run {
            executeTransaction { RealmStoreFunction(4, listOf(episode)).invoke(it) }
            // The fields that steps 42 to 45 add are not in a file of schema 42.
            DynamicRealm(sharedRealm).schema.run {
                get("roEpisode")!!.removeField("allowStream")
                get("roAudiobookChapter")!!.removeField("allowStream")
                get("roTrack")!!.removeField("isrc").removeField("lyricFindId")
                get("roRelease")!!.removeField("upc")
                get("roSourcedTrackProduct")!!.removeField("fromSystem")
            }
            // Closed so that the file can be opened again under the version 46 configuration
            // below.
            close()
        }

        // Version 46 is above the file's 42, so opening the file runs AppRealmMigration from 42
        // onward; the migration gets the realm preferences, named after the package as the other
        // EncryptedPrefs are.
        val current = RealmConfiguration.Builder().name("older.realm").schemaVersion(46L)
            .migration(AppRealmMigration(EncryptedPrefs(context, context.packageName + "_realm_preferences"))).build()
        Realm.getInstance(current).run {
            @Suppress("UNCHECKED_CAST")
            val read = RealmStoreFunction(6, listOf(5)).invoke(this) as List<Episode>
            assertEquals(listOf(episode.copy(allowStream = true)), read)
            close()
        }
    }

    @Test
    fun fileOfSchema8IsMigratedAndItsProductHistoryIsFoundByItsProductHash() {
        val repository = ProductRepository(context)
        val older = RealmConfiguration.Builder().name("schema8.realm").schemaVersion(8L).build()
        Realm.getInstance(older).run {
            // RealmSaveAction writes a podcast history row for product 5; the schema rewrite below
            // then keys that class by productId without a hash.
            executeTransaction { RealmSaveAction(repository, 5, ProductType.PODCAST.value, 100L, 0).invoke(it) }
            DynamicRealm(sharedRealm).schema.run {
                // The classes that steps 8 to 45 create or add fields to are moved out of their way,
                // as the steps pass over a class that isn't there.
                listOf("roEpisodePlayedHistory", "roProductPlaybackInfo", "roPluginMetadata", "roSourcedTrackProduct",
                    "roTrackQueue", "roAudiobookAuthor", "roAudiobookChapter", "roAudiobook", "roAudiobookReadHistory",
                    "roAudiobookChapterReadHistory", "roEpisode", "roTrack", "roStation", "roArtist", "roAlbum",
                    "roRelease", "roPlaybackState", "roPlaylist", "roProduct", "roPodcast").forEach { rename(it, "old$it") }
                get("roArtistInfo")!!.removeField("translations")
                // Step 2 created roProductHistory keyed by productId, without hash.
                get("roProductHistory")!!.removeField("hash").addPrimaryKey("productId")
                // The track history class goes back to its older name and shape, with
                // trackProductId renamed to trackId.
                rename("roTrackProductHistory", "roTrackHistory").removeField("hash").removeField("isEpisode")
                    .removeField("isAudiobookChapter").renameField("trackProductId", "trackId")
            }
            close()
        }

        // Here AppRealmMigration gets the repository's realmConfig, where the schema 42 test built
        // EncryptedPrefs directly.
        val current = RealmConfiguration.Builder().name("schema8.realm").schemaVersion(46L)
            .migration(AppRealmMigration(repository.realmConfig)).build()
        Realm.getInstance(current).run {
            // Removing the history finds it by productHash, or throws when no row has that hash.
            executeTransaction { ProductRealmTransaction(repository, 5, ProductType.PODCAST.value, 1).invoke(it) }
            // No history row is left, so after migration the transaction found the row by a
            // productHash the migration had set.
            assertEquals(0L, where(roProductHistory::class.java).count())
            close()
        }
    }

    /**
     * Fixed values apart from id, name and artist; duration 240 and the lyrics plugin entry are
     * what the read test checks.
     */
    private fun track(id: Int, name: String, artist: ArtistInfo) = Track(
        id, -1, 5, null, 9, listOf(artist), null, name, null, false, 1, 1, 1, listOf(artist), "", false,
        "Album", true, true, 240L, null, false, false, null, false, false, listOf(PluginMetadata("lyrics", "on")),
        null, null, 0, null, false, false, null, null, null
    )
}
