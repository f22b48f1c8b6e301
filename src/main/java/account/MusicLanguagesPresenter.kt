/*
 * Loads every available language and the user's chosen ones into the screen when it is created,
 * and saves the chosen codes on request. A save is held as languagesSource, a Single that onResume
 * subscribes to and onPause disposes of, so a save begun before a pause is subscribed again on
 * return. The result handlers clear languagesSource, which allows the next save.
 */
package account

import app.home2.IntentMapperAction
import android.os.Bundle
import app.base.Presenter
import com.bumptech.glide.c_2
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import io.reactivex.rxjava3.disposables.Disposable
import extensions.subscribeNthItems
import app.mapping.StreamMapper
import app.mapping.UserRepositoryHolder5
import app.settings.MusicLanguagesAdapter
import app.single.zip.DoOnSubscribeObservable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import callbacks.SubscribeCallback as SubscribeAction

class MusicLanguagesPresenter(val musicLanguagesFacade: UserRepositoryHolder5) : Presenter {
    /**
     * Must be assigned before saveAndFinish or any handler runs, since both read the screen
     * through it.
     */
    lateinit var view: MusicLanguagesActivity
    var subscription: Disposable? = null
    var languagesSource: Single<*>? = null

    override fun onDestroy() {}

    override fun onCreate(bundle: Bundle?) {
        // The full list goes to handler 2 on the main thread, while failures go to the
        // intent-mapper action built with 20.
        musicLanguagesFacade.userRepository.getContentLanguages()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeNthItems(MusicLanguagesHandler(this, 2),
                IntentMapperAction(20))

        // The stored user is mapped to its languages and handed to handler 3, which falls into the
        // branch that sets the selection.
        c_2.k(musicLanguagesFacade.userRepository, false, 2).map(StreamMapper.USER_LANGUAGES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeNthItems(MusicLanguagesHandler(this, 3),
                IntentMapperAction(21))
    }

    override fun onPause() {
        // Only the subscription is disposed; languagesSource stays set, so the next onResume
        // subscribes to the same pending save again.
        subscription?.dispose()
    }

    override fun onResume() {
        // With no pending save the subscription becomes null and nothing runs.
        subscription = languagesSource?.let {
            DoOnSubscribeObservable(it, SubscribeAction(this, 26), 1)
                .subscribeNthItems(MusicLanguagesHandler(this, 0),
                    MusicLanguagesHandler(this, 1))
        }
    }

    /** Save: sends the codes of the switched-on languages; the result handlers close or report. */
    fun saveAndFinish() {
        // A save already pending blocks a second one, so repeated taps send one request.
        if (languagesSource != null) return
        val adapter = view.binding.recyclerViewLanguages.adapter as MusicLanguagesAdapter
        // The adapter's selected set is reduced to language codes; with two languages switched on,
        // two codes are sent.
        val codes = ArrayList(adapter.selectedLanguages.map { it.code })
        // The stored user is read again once the languages are saved, so that it holds them.
        languagesSource = musicLanguagesFacade.userRepository.updateLanguages(codes)
            .flatMap { c_2.k(musicLanguagesFacade.userRepository, true, 0) }
            .observeOn(AndroidSchedulers.mainThread())
        // onResume is called directly because it is what subscribes to the new source and starts
        // the save.
        onResume()
    }

}
