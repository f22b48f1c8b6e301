package com.galraro.application

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auto.DeviceInfoProvider
import app.login.state.SplashPresenter
import app.playlist.presenter.PlaylistPresenter
import app.search.actions.SearchLoader
import com.galraro.data.album.model.Album
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.User
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The data layer as TunedApplication wires it: the splash, album and search screens' facades from
 * the app's component sign a new device in against the API stand-in and read an album with its
 * tracks and a search back as the app's models; a token the server stops taking is renewed by the
 * interceptors.
 */
@RunWith(RobolectricTestRunner::class)
class AppComponentDataTest {

    @Test
    fun aNewDeviceSignsInThroughTheAppsComponentAndReadsAnAlbumAndASearch() {
        val server = ApiServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<TunedApplication>()
        val component = app.getGlobalComponent()

        // The splash screen's facade: this device registers (users/registerbydevice), then signs in
        // with its device login (oauth2/token), as the splash's new-device flow does.
        val login = (component.splashPresenterProvider.get() as SplashPresenter).facade
        val device = (login.deviceRepository as DeviceInfoProvider).getDevice()
        val user = login.userRepository.registerByDevice(device).blockingGet() as User
        assertEquals(device.uniqueId, user.logins.single { it.type == LoginType.DEVICE.value }.value)
        val token = login.authTokenRepository.recreateToken(device.uniqueId, device.token, user.logins.toMutableList()).blockingGet()
        assertEquals(user.id, token.userId)
        assertEquals(device.uniqueId, token.uniqueName)
        assertTrue(shadowOf(app as Application).broadcastIntents.any { it.action == "com.galraro.android.TOKEN_UPDATED" })

        // The album screen's facade reads album 10 and its release's tracks.
        val albums = component.albumFacadeProvider.get()
        val album: Album = albums.albumRepository.getAlbum(10).blockingGet()
        assertEquals("Harbour Lights", album.name)
        @Suppress("UNCHECKED_CAST")
        val tracks = albums.fetchAlbumTracks(album, album.primaryRelease.trackIds).blockingGet() as List<Track>
        assertEquals(listOf("Harbour Lights", "Southerly", "Night Ferry"), tracks.map { it.name })
        assertEquals(album.primaryRelease.id, tracks.first().releaseId)
        // The signed-in user's view of it goes out with the token the interceptors add.
        assertEquals(false, albums.albumRepository.getAlbumContext(album.primaryRelease.id).blockingGet())
        // Once the server no longer takes that token, the interceptors get a new one and retry.
        server.tokens.remove(token.accessToken)
        assertEquals(false, albums.albumRepository.getAlbumContext(album.primaryRelease.id).blockingGet())
        assertNotEquals(token.accessToken, login.authTokenRepository.loadStoredToken()!!.accessToken)

        // The search screen's facade finds it.
        val search = (component.featureProviderFactoryProvider4.get() as SearchLoader).searchFacade
        val found = search.searchRepository.searchAll("harbour", false, false, true, false, false, false,
            false, false, false, false, false, false, false).blockingGet()
        assertEquals(listOf(10), found.albums!!.map { it.id })
        assertEquals(10, (found.findTopResult() as AlbumSearchResult).id)

        // The component's playlist presenter reads the playlist screen's facade, the app's TrackManager.
        assertSame(component.trackManagerProvider.get(), (component.featureProviderFactoryProvider12.get() as PlaylistPresenter).playlistFacade)
    }
}
