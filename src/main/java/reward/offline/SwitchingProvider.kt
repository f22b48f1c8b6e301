/*
 * Acts as a single Provider type for several presenters and repositories. The index fixed at
 * construction picks which object get() builds, and the wrapped provider supplies that object's
 * single dependency, cast to the type the branch expects. Each get() calls provider.get() again
 * and builds a new instance, so nothing is cached here. Indexes 0 to 7 map to fixed types, and
 * every other index, including negatives, builds ArtistSelectionPresenter. For example, index 3
 * yields an AppImageRepository from a Context, while index 42 yields an ArtistSelectionPresenter.
 */
package reward.offline

import android.content.Context
import app.artist.ArtistSelectionPresenter
import app.bottomsheet.presenter.AddProductSearchPresenter
import app.image.AppImageRepository
import app.otp.presenter.MobileVerifyPresenter
import app.tv.ui.TvAuthPresenter
import com.galraro.data.live.LiveChannelClient
import com.galraro.data.translation.TranslationStore
import javax.inject.Provider as Provider2
import app.mapping.PlaylistUserRepos
import app.mapping.UserRepositoryReference as RewardOfflineFacade
import app.mapping.SearchSettingsHolder
import app.mapping.ArtistSyncDependencies
import app.mapping.UserRepoHolder
import app.mapping.UserRepositoryLink
import profile.PlaylistsPresenter
import retrofit2.Retrofit

/**
 * The casts to T are unchecked, so a T that does not match the index only fails where the caller
 * uses the result.
 */
@Suppress("UNCHECKED_CAST")
class SwitchingProvider<T : Any?>(
    private val provider: Provider2<*>,
    private val index: Int
) : Provider2<T> {

    /**
     * The component argument is ignored; only the provider and index are kept.
     */
    constructor(component: Any?, provider: Provider2<*>, index: Int) : this(provider, index)

    override fun get(): T {
        return when (index) {
            0 -> EvriNoRouter(
                provider.get() as RewardOfflineFacade
            ) as T

            1 -> AddProductSearchPresenter(
                facade = provider.get() as SearchSettingsHolder,
            ) as T

            2 -> MobileVerifyPresenter(
                facade = provider.get() as UserRepositoryLink
            ) as T

            3 -> AppImageRepository(
                context = provider.get() as Context
            ) as T

            4 -> TranslationStore(
                context = provider.get() as Context
            ) as T

            5 -> LiveChannelClient(
                metadataRetrofit = provider.get() as Retrofit,
            ) as T

            6 -> {
                TvAuthPresenter(
                    tvAuthenticationFacade = provider.get() as UserRepoHolder,
                ) as T
            }

            7 -> {
                PlaylistsPresenter(
                    facade = provider.get() as PlaylistUserRepos,
                ) as T
            }

            else -> {
                ArtistSelectionPresenter(
                    facade = (provider.get() as ArtistSyncDependencies)
                ) as T
            }
        }
    }
}
