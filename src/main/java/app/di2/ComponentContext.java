package app.di2;

import analytics.AnalyticsTracker;
import app.image.AppImageRepository;
import app.loader.ImageManager;
import adex.config.AppConfig;
import com.galraro.data.translation.TranslationStore;

/**
 * The application-wide component as the application and the index-based providers see it.
 * AppComponent implements it; the providers cast it back to AppComponent to read its fields.
 */
public interface ComponentContext {
    AnalyticsTracker getSession();
    AppImageRepository getPlayerManager();
    AppConfig getCache();
    com.google.gson.Gson getGson();
    ImageManager getDownloadManager();
    android.support.v4.media.session.MediaSessionCompat getMediaSession();
    TranslationStore getTranslationManager();
    /** The UserRepository; callers cast it. */
    Object getDataStore();
    /** The provider of the RealmRepository that the repositories are built with. */
    javax.inject.Provider getProvider();
}
