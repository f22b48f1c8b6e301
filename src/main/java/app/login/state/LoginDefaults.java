package app.login.state;

public abstract class LoginDefaults {

    /**
     * Shared limit of 10, created once when the class loads.
     */
    public static final SplashZipMapper defaultLimit = new SplashZipMapper(10);

}
