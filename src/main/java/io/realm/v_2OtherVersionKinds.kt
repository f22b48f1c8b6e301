// v_2's kinds that only other versions of the app built: no constructor call in this version passes
// kinds 19, 20, 21, 25 or 26 (it builds v_2 with 18, 22 to 24 and 27 to 29), and their branches reach
// interactors that exist nowhere here (audiobook, playlist and podcast download interactors, the
// email login interactor, the family profile switch of FenriRixRepositoryImpl).
// The lines stand as they were in v_2.
package io.realm

import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.fenririx.FenriRixRepositoryImpl
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import device.DeviceManager
import interactor.AudiobookDownloadInteractor
import interactor.EmailLoginInteractor
import app.mapping.TokenMapper as EmailLoginMapper
import interactor.PlaylistDownloadInteractor
import interactor.PodcastDownloadInteractor

class v_2OtherVersionKinds(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?, @JvmField var tertiary: Any?) : Function<Any?, Any?> {

    override fun apply(t: Any?): Any? {

        when (kind) {

            19 -> {

                val downloadRepository = (primary as AudiobookDownloadInteractor).downloadRepository

                val id = (secondary as Audiobook).id

                val value = ProductType.AUDIOBOOK.value

                val chapterIds = (tertiary as List<AudiobookChapter>).map { it.id }

                // Each queued download is stamped with the wall-clock time of this call.
                return (downloadRepository as DownloadRepositoryImpl).saveProduct(

                        id,

                        value,

                        chapterIds,

                        System.currentTimeMillis()

                )

            }

            20 -> {

                val authenticationToken = t as AuthenticationToken

                val userRepository = (primary as EmailLoginInteractor).userRepository

                val loginType = LoginType.EMAIL

                val repository = userRepository as UserRepositoryImpl

                val password = tertiary as String

                return repository.login(secondary as String, password, loginType).map(EmailLoginMapper(authenticationToken, 0))

            }

            21 -> {

                val user = t as User

                val interactor = primary as FamilyProfileInteractor

                val repository = interactor.fenriRixRepository

                val userId = user.userId

                val device = (interactor.deviceManager as DeviceManager).getDevice()

                return (repository as FenriRixRepositoryImpl).switchProfile(userId, secondary as String, tertiary as Int?, device)

            }

            25 -> {

                val downloadRepository = (primary as PlaylistDownloadInteractor).downloadRepository

                val id = (secondary as Playlist).id

                val value = ProductType.PLAYLIST.value

                val tracks = tertiary as ArrayList<Track>

                val trackIds = ArrayList<Int>(tracks.size)

                for (track in tracks) {

                    TrackMapping.addTrackId(track, trackIds)

                }

                return (downloadRepository as DownloadRepositoryImpl).saveProduct(

                        id,

                        value,

                        trackIds,

                        System.currentTimeMillis()

                )

            }

            26 -> {

                val downloadRepository = (primary as PodcastDownloadInteractor).downloadRepository

                val id = (secondary as Podcast).id

                val value = ProductType.PODCAST.value

                val episodeIds = (tertiary as List<Episode>).map { it.id }

                return (downloadRepository as DownloadRepositoryImpl).saveProduct(

                        id,

                        value,

                        episodeIds,

                        System.currentTimeMillis()

                )

            }

            else -> return null

        }

    }

}
