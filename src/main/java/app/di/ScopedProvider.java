package app.di;

import javax.inject.Provider;

/**
 * Provider type accepted by {@link DoubleCheckProvider#wrap}.
 *
 * @param <T> the type of instance returned by this provider.
 */
public interface ScopedProvider<T> extends Provider<T> {}
