package app.di;

import providers.Provider2;

/**
 * Provider type accepted by {@link DoubleCheckProvider#wrap}.
 *
 * @param <T> the type of instance returned by this provider.
 */
public interface ScopedProvider<T> extends Provider2<T> {}
