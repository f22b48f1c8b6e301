package app.search.actions

import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A search request followed by one of the search mappers (SearchResultMapper, AlbumSearchMapper),
 * which hand back the next request for whatever the first one gave.
 */
fun Single<*>.flatMap(mapper: Function<*, *>): Single<Any> = FlatMapObservable(this, mapper, 0)
