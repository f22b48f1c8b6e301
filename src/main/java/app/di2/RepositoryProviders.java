/*
 * Another index-keyed Provider over AppComponent's fields, covering the ad, artist, catalogue,
 * live, playback, storage, share, tag, stream and user bindings. get() reads the field the index
 * names, passes it to c_2.c and returns it, so repeated calls share the cached instance.
 */
package app.di2;

import com.galraro.data.artist.ArtistRepository;
import com.galraro.data.catalogue.CatalogueValidator;
import com.galraro.data.live.LiveChannelClient;
import com.galraro.data.tag.TagRepository;
import app.loader.StreamFetcher;
import com.galraro.data.adex.AdexRepository;
import com.galraro.data.fenririx.FenriRixRepository;
import repository.RealmRepository;
import com.galraro.data.user.UserRepository;
import share.ShareRepository;
import app.data.PlaybackUseCase;

public final class RepositoryProviders implements javax.inject.Provider {
    /**
     * Values 0 to 9 pick a case. Any other value reaches the default branch, which returns
     * getDataStore()'s UserRepository.
     */
    public final int providerIndex;
    public final ComponentContext component;

    /**
     * Every branch casts component to AppComponent, so only an AppComponent works here; the cast
     * happens in get(), not in this constructor.
     */
    public RepositoryProviders(ComponentContext component, int providerIndex) {
        this.providerIndex = providerIndex;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0: {
                // Case 0 reads adRepository, the only binding built on the component's second
                // client chain.
                AdexRepository adexRepository = (AdexRepository) ((AppComponent) component).adRepository.get();
                com.bumptech.glide.c_2.c(adexRepository);
                return adexRepository;
            }
            case 1: {
                ArtistRepository artistRepository = (ArtistRepository) ((AppComponent) component).artistRepository.get();
                com.bumptech.glide.c_2.c(artistRepository);
                return artistRepository;
            }
            case 2: {
                CatalogueValidator catalogueValidator = (CatalogueValidator) ((AppComponent) component).catalogueRepository.get();
                com.bumptech.glide.c_2.c(catalogueValidator);
                return catalogueValidator;
            }
            case 3: {
                // catalogueCache is read here as a FenriRixRepository.
                FenriRixRepository fenriRixRepository = (FenriRixRepository) ((AppComponent) component).catalogueCache.get();
                com.bumptech.glide.c_2.c(fenriRixRepository);
                return fenriRixRepository;
            }
            case 4: {
                LiveChannelClient liveChannelClient = (LiveChannelClient) ((AppComponent) component).liveRepository.get();
                com.bumptech.glide.c_2.c(liveChannelClient);
                return liveChannelClient;
            }
            case 5: {
                // Case 5 reads streamingController as a PlaybackUseCase. loggerProvider and
                // crashReporter are built from the same binding.
                PlaybackUseCase playbackUseCase = (PlaybackUseCase) ((AppComponent) component).streamingController.get();
                com.bumptech.glide.c_2.c(playbackUseCase);
                return playbackUseCase;
            }
            case 6: {
                // Case 6 yields the value of the same provider that getProvider() hands out
                // uncast.
                RealmRepository realmRepository = (RealmRepository) ((AppComponent) component).resourceProvider.get();
                com.bumptech.glide.c_2.c(realmRepository);
                return realmRepository;
            }
            case 7: {
                ShareRepository shareRepository = (ShareRepository) ((AppComponent) component).offlineRepository.get();
                com.bumptech.glide.c_2.c(shareRepository);
                return shareRepository;
            }
            case 8: {
                TagRepository tagRepository = (TagRepository) ((AppComponent) component).tagRepository.get();
                com.bumptech.glide.c_2.c(tagRepository);
                return tagRepository;
            }
            case 9: {
                // Case 9 reads downloadQueue, the binding built directly on the shared HTTP
                // builder factory.
                StreamFetcher streamFetcher = (StreamFetcher) ((AppComponent) component).downloadQueue.get();
                com.bumptech.glide.c_2.c(streamFetcher);
                return streamFetcher;
            }
            default: {
                UserRepository userRepository = ((AppComponent) component).getDataStore();
                com.bumptech.glide.c_2.c(userRepository);
                return userRepository;
            }
        }
    }
}
