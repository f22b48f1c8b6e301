package app.di;

import javax.inject.Provider;

import dagger.Lazy;

/**
 * Provider that asks its delegate only once and caches the result, using double-checked locking.
 *
 * @param <T> the type of instance returned by this provider.
 */
public final class DoubleCheckProvider<T> implements Provider<T>, Lazy<T> {

    /**
     * Sentinel distinct from any delegate result, so even a null result counts as initialized and
     * is cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;

    public volatile Provider<T> delegate;

    public DoubleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@link DoubleCheckProvider} (or a new instance that delegates to the given delegate) that caches the value
     * from the given delegate provider.
     */
    public static <T> Provider<T> wrap(ScopedProvider<T> provider) {
        // Already caching, so it is returned as is rather than wrapped in a second lock layer.
        if (((Object) provider) instanceof DoubleCheckProvider) {
            return (Provider<T>) provider;
        }
        return new DoubleCheckProvider<T>(provider);
    }

    @Override
    public final T get() {
        Object result = instance;
        // Fast path without locking; instance is volatile, so a value stored under the lock is
        // visible here.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // Re-read after delegate.get(), because a recursive get() on this provider
                    // during that call may already have stored a value.
                    Object currentInstance = instance;
                    if(currentInstance != UNINITIALIZED && currentInstance != result) {

                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance +
                                        " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Null out the reference to the provider. We are never going to need it again, so we can
                    // make it eligible for GC.
                    delegate = null;
                }
            }
        }

        return (T) result;

    }
}
