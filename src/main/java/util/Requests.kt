package util

import app.notification2.ViewUtils
import com.galraro.data.util.LocalisedString
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import localisation.findTranslation

// The station screen's request helpers, in the forms it calls.

/** The request run off the main thread, its result delivered on it. */
fun <T : Any> Single<T>.observableSchedulers(): Single<T> = ViewUtils.applySchedulers(this)

/** Subscribes with the two handlers and returns the subscription. */
fun <T : Any> Single<T>.subscribeAndBind(onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })

/** Runs [action] with the result, or the error, when the request ends, before the subscriber gets it. */
fun <T : Any> Single<T>.doOnResult(action: (Any?) -> Any?): Single<T> =
    doOnEvent { value, error -> action(value ?: error) }

/** The request's result checked against the user's content [tier] (see filterByContentTier). */
fun Single<*>.checkContentTier(tier: Int?): Single<*> = ViewUtils.filterByContentTier(this, tier)

/** The translation in [language] (its base language, English or the first one as fallbacks). */
fun toLanguageOfString(language: String, translations: List<LocalisedString>?): String? =
    translations?.let { findTranslation(language, it) }
