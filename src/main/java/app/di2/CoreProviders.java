/*
 * Serves eleven component bindings through one Provider class. The index chosen at construction
 * picks which AppComponent field get() reads, and that value is passed to c_2.c and then returned.
 * The fields it reads are DoubleCheck providers, so repeated get() calls return the same instance.
 * contextReady uses index 7.
 */
package app.di2;

import app.cache2.MediaCacheManager;
import com.galraro.data.ad.TritonAdRepository;
import com.galraro.data.page.PageRepository;
import com.galraro.data.profile.ProfileRepository;
import com.galraro.data.subscription.SubscriptionRepository;
import com.galraro.data.track.TrackRepository;
import app.image.AppImageStore;
import app.loader.ImageManager;
import app.data.PlayerQueue;
import app.settings2.PlayerSettings;
import com.facebook.CallbackManager;

public final class CoreProviders implements javax.inject.Provider {
    /**
     * Fixed at construction. Values 0 to 9 pick a case, and any other value, negative ones
     * included, falls to the default branch, which returns crashReporter as a PlayerQueue.
     */
    public final int providerIndex;
    public final ComponentContext component;

    /**
     * component must be an AppComponent, since every branch casts it. The cast is checked only
     * when get() runs, not here.
     */
    public CoreProviders(ComponentContext component, int providerIndex) {
        this.providerIndex = providerIndex;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0: {
                TritonAdRepository adRepository = (TritonAdRepository) ((AppComponent) component).sessionStore.get();
                com.bumptech.glide.c_2.c(adRepository);
                return adRepository;
            }
            case 1: {
                // Case 1 reads analyticsTracker but returns it as an AppImageStore; the type comes
                // from the cast, not from the field name.
                AppImageStore imageStore = (AppImageStore) ((AppComponent) component).analyticsTracker.get();
                com.bumptech.glide.c_2.c(imageStore);
                return imageStore;
            }
            case 2: {
                MediaCacheManager cacheManager = (MediaCacheManager) ((AppComponent) component).mapperProvider.get();
                com.bumptech.glide.c_2.c(cacheManager);
                return cacheManager;
            }
            case 3: {
                CallbackManager loginManager = (CallbackManager) ((AppComponent) component).appRatingProvider.get();
                com.bumptech.glide.c_2.c(loginManager);
                return loginManager;
            }
            case 4: {
                // Case 4 goes through getDownloadManager() instead of the field, and that getter
                // reads the same downloadManagerProvider.
                ImageManager imageManager = ((AppComponent) component).getDownloadManager();
                com.bumptech.glide.c_2.c(imageManager);
                return imageManager;
            }
            case 5: {
                PageRepository pageRepository = (PageRepository) ((AppComponent) component).pageRepository.get();
                com.bumptech.glide.c_2.c(pageRepository);
                return pageRepository;
            }
            case 6: {
                ProfileRepository profileRepository = (ProfileRepository) ((AppComponent) component).profileRepository.get();
                com.bumptech.glide.c_2.c(profileRepository);
                return profileRepository;
            }
            case 7: {
                // Case 7 reads libraryRepository as PlayerSettings, and contextReady's facade gets
                // its player settings from here.
                PlayerSettings playerSettings = (PlayerSettings) ((AppComponent) component).libraryRepository.get();
                com.bumptech.glide.c_2.c(playerSettings);
                return playerSettings;
            }
            case 8: {
                SubscriptionRepository subscriptionRepository = (SubscriptionRepository) ((AppComponent) component).subscriptionRepository.get();
                com.bumptech.glide.c_2.c(subscriptionRepository);
                return subscriptionRepository;
            }
            case 9: {
                TrackRepository trackRepository = (TrackRepository) ((AppComponent) component).trackRepository.get();
                com.bumptech.glide.c_2.c(trackRepository);
                return trackRepository;
            }
            default: {
                PlayerQueue playerQueue = (PlayerQueue) ((AppComponent) component).crashReporter.get();
                com.bumptech.glide.c_2.c(playerQueue);
                return playerQueue;
            }
        }
    }
}
