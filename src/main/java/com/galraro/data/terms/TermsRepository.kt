/*
 * Wraps TermsApi in RxJava Singles and keeps terms data in encrypted preferences named after the
 * app package. A fetch is passed through DoOnSubscribeObservable with a kind-0 CallbackDispatcher,
 * whose accept writes the terms URL under tcs_url; accepting goes straight to the API.
 */
package com.galraro.data.terms

import io.reactivex.rxjava3.core.Single
import android.content.Context
import com.galraro.data.terms.model.TermsAndConditions
import app.single.zip.DoOnSubscribeObservable
import security.prefs.EncryptedPrefs
import retrofit2.Retrofit

class TermsRepository(context: Context, retrofit: Retrofit) {

    @JvmField
    val api: TermsApi = retrofit.create(TermsApi::class.java)
    @JvmField
    val preferences: EncryptedPrefs = EncryptedPrefs(context, context.packageName.toString() + "_tcs_preferences")


    fun fetchTermsAndConditions(userId: Int): Single<TermsAndConditions> {
        // The trailing map casts each emitted item back to TermsAndConditions.
        return DoOnSubscribeObservable(api.fetchTerms(userId), CallbackDispatcher(args_ = this, m__ = 0), 2).map { it as TermsAndConditions }
    }

    fun acceptTerms(userId: Int): Single<Boolean> = api.acceptTerms(userId)

    /** fetchTermsAndConditions, under the name the collection steps call it by. */
    fun fetch(userId: Int): Single<TermsAndConditions> = fetchTermsAndConditions(userId)
}
