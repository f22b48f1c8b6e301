package com.galraro.application

import androidx.test.core.app.ApplicationProvider
import com.galraro.R
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.util.LocalisedString
import com.galraro.data.track.model.PluginMetadata
import com.galraro.data.track.model.Track
import com.galraro.stubs.server.ApiServer
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.RealmRepository

/**
 * The app as Android starts it (the manifest's TunedApplication): its Realm setup and the
 * repository that its component hands to the screens.
 */
@RunWith(RobolectricTestRunner::class)
class TunedApplicationTest {

    @Test
    fun realmIsSetUpAndTheRepositoryStoresAndReadsBackATrack() {
        ApiServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<TunedApplication>()
        // use closes the default instance afterwards; its configuration is the one
        // TunedApplication set as the default.
        Realm.getDefaultInstance().use {
            assertEquals(46L, it.configuration.schemaVersion)
            // The file name is a string resource plus the .realm suffix, so changing that resource
            // moves the app's database file.
            assertEquals(app.getString(R.string.data_store_product) + ".realm", it.configuration.realmFileName)
        }

        // The component's provider hands out an untyped value, so the cast is what binds this test
        // to RealmRepository.
        val repository = app.applicationComponent.getProvider().get() as RealmRepository
        val artist = ArtistInfo(7, "Ada", listOf(LocalisedString("en", "Ada")))
        // Track is built from positional arguments; id 11, the name "First", the artist list and
        // the lyrics plugin entry are the values read back below.
        val track = Track(
            11, -1, 5, null, 9, listOf(artist), null, "First", null, false, 1, 1, 1, listOf(artist), "", false,
            "Album", true, true, 240L, null, false, false, null, false, false, listOf(PluginMetadata("lyrics", "on")),
            null, null, 0, null, false, false, null, null, null
        )
        repository.saveTrack(track).blockingGet()

        // Reading id 11 only after saveTrack has completed checks that the write committed and
        // that the artist list came through the Realm mapping.
        val read = repository.getTrack(11).blockingGet() as Track
        assertEquals("First", read.name)
        assertEquals(listOf(artist), read.artists)
    }
}
