/*
 * Serves eleven component bindings through one Provider class, chosen by the index set at
 * construction. Each branch reads one AppComponent field or getter, passes the value to c_2.c and
 * returns it. AppComponent itself uses index 1 in contextReady and index 10 in
 * getPlaybackQueueManagerProvider().
 */
package app.di2;

import analytics.AnalyticsTracker;
import auth.AuthenticationPreferences;
import com.galraro.data.authentication.AuthenticationManager;
import com.galraro.data.packages.SubscriptionStatusRepository;
import com.galraro.data.podcast.PodcastRepository;
import com.galraro.data.stream.StreamRepository;
import com.galraro.data.translation.TranslationStore;
import com.galraro.data.device.DeviceRepository;
import com.galraro.data.search.SearchRepository;
import app.videoplayer.PlaybackQueueManager;

public final class ManagerProviders implements javax.inject.Provider {
    /**
     * Values 0 to 9 pick a case. Any other value, such as the 10 that
     * getPlaybackQueueManagerProvider() passes, reaches the default branch.
     */
    public final int providerIndex;
    public final ComponentContext component;

    /**
     * component is stored without a cast, so an object that is not an AppComponent fails only when
     * get() casts it.
     */
    public ManagerProviders(ComponentContext component, int providerIndex) {
        this.providerIndex = providerIndex;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0: {
                // Case 0 goes through getSession(), so it returns the settingsProvider instance as
                // an AnalyticsTracker.
                AnalyticsTracker analyticsTracker = ((AppComponent) component).getSession();
                com.bumptech.glide.c_2.c(analyticsTracker);
                return analyticsTracker;
            }
            case 1: {
                // Case 1 reads sessionRepository as an AuthenticationManager, which is the
                // instance contextReady's facade receives.
                AuthenticationManager authenticationManager = (AuthenticationManager) ((AppComponent) component).sessionRepository
                        .get();
                com.bumptech.glide.c_2.c(authenticationManager);
                return authenticationManager;
            }
            case 2: {
                DeviceRepository deviceRepository = (DeviceRepository) ((AppComponent) component).configProvider.get();
                com.bumptech.glide.c_2.c(deviceRepository);
                return deviceRepository;
            }
            case 3: {
                com.google.gson.Gson gson = ((AppComponent) component).getGson();
                com.bumptech.glide.c_2.c(gson);
                return gson;
            }
            case 4: {
                SubscriptionStatusRepository statusRepository = (SubscriptionStatusRepository) ((AppComponent) component).packageRepository.get();
                com.bumptech.glide.c_2.c(statusRepository);
                return statusRepository;
            }
            case 5: {
                PodcastRepository podcastRepository = (PodcastRepository) ((AppComponent) component).podcastRepository.get();
                com.bumptech.glide.c_2.c(podcastRepository);
                return podcastRepository;
            }
            case 6: {
                // Case 6 returns configRepository as the SearchRepository. searchRepository is the
                // source for case 8 instead.
                SearchRepository searchRepository = (SearchRepository) ((AppComponent) component).configRepository.get();
                com.bumptech.glide.c_2.c(searchRepository);
                return searchRepository;
            }
            case 7: {
                StreamRepository streamRepository = (StreamRepository) ((AppComponent) component).streamRepository.get();
                com.bumptech.glide.c_2.c(streamRepository);
                return streamRepository;
            }
            case 8: {
                AuthenticationPreferences preferences = (AuthenticationPreferences) ((AppComponent) component).searchRepository.get();
                com.bumptech.glide.c_2.c(preferences);
                return preferences;
            }
            case 9: {
                TranslationStore translationStore = ((AppComponent) component).getTranslationManager();
                com.bumptech.glide.c_2.c(translationStore);
                return translationStore;
            }
            default: {
                // The default branch reads loggerProvider as a PlaybackQueueManager. Its
                // DoubleCheck makes every index-10 wrapper share one instance.
                PlaybackQueueManager queueManager = (PlaybackQueueManager) ((AppComponent) component).loggerProvider.get();
                com.bumptech.glide.c_2.c(queueManager);
                return queueManager;
            }
        }
    }
}
