package app.presenter

import app.mapping.ArtistShuffleMapper
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The sign-in chain's steps (AuthPresenter's token refresh in PresenterCallback): a request
 * followed by a Function class that hands back the next request for what the one before gave.
 */
internal fun Single<*>.flatMap(step: Function<*, *>): Single<Any> = FlatMapObservable(this, step, 0)

/** The sign-in's last step, run with the user it read (ArtistShuffleMapper.accept). */
internal fun Single<Any>.doOnSuccess(step: ArtistShuffleMapper): Single<Any> = doOnSuccess { step.accept(it) }
