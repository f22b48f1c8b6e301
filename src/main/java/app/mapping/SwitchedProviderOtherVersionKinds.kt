// SwitchedProvider's mapping role that only other versions of the app built: no constructor call in
// this version hands it on as a Function (it is built with kinds 4 to 8 and 11, as a provider, a
// Retrofit callback and a token holder), and these branches reach use cases that exist nowhere here
// (album, track sync and user use cases, SwitchedFunction, SwitchedConsumer, A8.w_2).
// The lines stand as they were in SwitchedProvider.
package app.mapping

import com.galraro.data.album.ConstantListPairFunction as SwitchedMapper
import com.galraro.data.album.model.Album
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import app.product.ProductRepository

class SwitchedProviderOtherVersionKinds(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
    @JvmField val source: Any?
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> (o as List<*>).let { list ->
                val repository = (target as AlbumUseCase).realmRepository
                (source as Album).id.let { id2 ->
                    (repository as ProductRepository).queryAlbum(id2).map(
                        SwitchedMapper(
                            26,
                            list
                        )
                    )
                }
            }

            1 -> (o as List<*>).let { list ->
                val addDates = source as List<*>?
                val useCase = target as AlbumUseCase
                // addDates must be set for this kind; a null source throws here.
                AlbumUseCase.pairWithAddDates(list, addDates!!, SwitchedFunction(useCase, 0))
            }

            // Only a true value reads the stored tracks; false skips the repository entirely.
            2 -> (o as Boolean).let { it ->
                val a = if (!it) {
                    A8.w_2.a("just(...)")
                } else {
                    val useCase = target as TrackSyncUseCase
                    val a2 = (useCase.realmRepository as ProductRepository).getStoredTracks()
                    val consumer = SwitchedConsumer(
                        6,
                        source as List<*>,
                        useCase
                    )
                    app.single.zip.DoOnSubscribeObservable(a2, consumer, 2)
                }
                a
            }

            else -> (o as User).let { user: User ->
                val repository = (target as UserUseCase).userRepository
                val userId = user.userId
                val str = source as String
                (repository as UserRepositoryImpl).updateProfile(userId, str)
            }
        }
    }

}
