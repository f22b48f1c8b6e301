/*
 * A third index-keyed Provider over AppComponent's fields, covering the album, audiobook, config,
 * feed, session, playlist, reward, station, terms, translation and version bindings. get() reads
 * the binding the index names, passes it to c_2.c and returns it. Because each source is
 * DoubleCheck-wrapped, every wrapper with the same index yields one shared instance.
 */
package app.di2;

import com.galraro.data.album.AlbumRepository;
import com.galraro.data.audiobook.AudiobookRepository;
import com.galraro.data.feed.FeedRepository;
import com.galraro.data.station.StationRepository;
import com.galraro.data.terms.TermsRepository;
import com.galraro.data.translation.TranslationRepository;
import com.galraro.data.user.UserSessionManager;
import com.galraro.data.version.VersionManager;
import adex.config.AppConfig;
import com.galraro.data.playlist.PlaylistRepository;
import repository.RewardRepository;

public final class ServiceProviders implements javax.inject.Provider {
    /**
     * Values 0 to 9 pick a case. Any other value reaches the default branch, which reads
     * versionRepository, the same instance AppComponent.versionManager() returns.
     */
    public final int providerIndex;
    public final ComponentContext component;

    /**
     * The cast to AppComponent happens in each get() branch, so a different ComponentContext is
     * accepted here but fails on first use.
     */
    public ServiceProviders(ComponentContext component, int providerIndex) {
        this.providerIndex = providerIndex;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0: {
                AlbumRepository albumRepository = (AlbumRepository) ((AppComponent) component).albumRepository.get();
                com.bumptech.glide.c_2.c(albumRepository);
                return albumRepository;
            }
            case 1: {
                AudiobookRepository audiobookRepository = (AudiobookRepository) ((AppComponent) component).audiobookRepository.get();
                com.bumptech.glide.c_2.c(audiobookRepository);
                return audiobookRepository;
            }
            case 2: {
                // Case 2 goes through getCache(), so it returns the same AppConfig that every
                // config alias does.
                AppConfig appConfig = ((AppComponent) component).getCache();
                com.bumptech.glide.c_2.c(appConfig);
                return appConfig;
            }
            case 3: {
                FeedRepository feedRepository = (FeedRepository) ((AppComponent) component).feedRepository.get();
                com.bumptech.glide.c_2.c(feedRepository);
                return feedRepository;
            }
            case 4: {
                // Case 4 reads userProfileRepository as a UserSessionManager, and
                // playbackController is built from this binding.
                UserSessionManager userSessionManager = (UserSessionManager) ((AppComponent) component).userProfileRepository.get();
                com.bumptech.glide.c_2.c(userSessionManager);
                return userSessionManager;
            }
            case 5: {
                // Case 5 reads eventRepository as a PlaylistRepository; the type comes from the
                // cast, not from the field name.
                PlaylistRepository playlistRepository = (PlaylistRepository) ((AppComponent) component).eventRepository.get();
                com.bumptech.glide.c_2.c(playlistRepository);
                return playlistRepository;
            }
            case 6: {
                RewardRepository rewardRepository = (RewardRepository) ((AppComponent) component).playbackRepository.get();
                com.bumptech.glide.c_2.c(rewardRepository);
                return rewardRepository;
            }
            case 7: {
                // Case 7 returns the same instance that
                // AppComponent.getStationRepositoryProvider() yields when called.
                StationRepository stationRepository = (StationRepository) ((AppComponent) component).stationRepository.get();
                com.bumptech.glide.c_2.c(stationRepository);
                return stationRepository;
            }
            case 8: {
                TermsRepository termsRepository = (TermsRepository) ((AppComponent) component).termsRepository.get();
                com.bumptech.glide.c_2.c(termsRepository);
                return termsRepository;
            }
            case 9: {
                // Case 9 reads translationRepository, which is built on repositoryProvider and not
                // on the authenticated client.
                TranslationRepository translationRepository = (TranslationRepository) ((AppComponent) component).translationRepository.get();
                com.bumptech.glide.c_2.c(translationRepository);
                return translationRepository;
            }
            default: {
                VersionManager versionManager = (VersionManager) ((AppComponent) component).versionRepository.get();
                com.bumptech.glide.c_2.c(versionManager);
                return versionManager;
            }
        }
    }
}
