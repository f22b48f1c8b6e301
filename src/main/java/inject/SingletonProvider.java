package inject;

/**
 * The scoped providers of AppServices: the provider it wraps builds its value once, on the first
 * get(), as Dagger's DoubleCheck does for AppComponent.
 */
public final class SingletonProvider {
    private SingletonProvider() {
    }

    public static javax.inject.Provider of(javax.inject.Provider provider) {
        return dagger.internal.DoubleCheck.provider(provider);
    }
}
