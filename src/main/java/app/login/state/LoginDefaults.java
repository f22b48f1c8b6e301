package app.login.state;

public abstract class LoginDefaults {

    /**
     * Shared limit of 10, created once when the class loads.
     */
    public static final SplashZipMapper defaultLimit = new SplashZipMapper(10);

    /** AppServices' binding of the shared limit: every get() hands out defaultLimit itself. */
    public static final javax.inject.Provider<SplashZipMapper> INSTANCE = () -> defaultLimit;

}
