package extensions

import io.reactivex.rxjava3.core.Single

/** The results without the null entries that Gson leaves for null items in a JSON list. */
fun <T> Single<List<T>>.mapResults(): Single<List<T>> = map { results -> results.filterNotNull() }
