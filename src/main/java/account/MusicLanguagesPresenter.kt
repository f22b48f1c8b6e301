package account

import app.home2.IntentMapperAction
import android.os.Bundle
import app.base.Presenter
import com.bumptech.glide.c_2
import com.galraro.data.user.UserRepository
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import io.reactivex.rxjava3.disposables.Disposable
import extensions.subscribeNthItems
import app.mapping.StreamMapper
import app.mapping.UserRepositoryHolder5
import app.single.zip.DoOnSubscribeObservable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import tasks.SubscribeAction

class MusicLanguagesPresenter(val musicLanguagesFacade: UserRepositoryHolder5) : Presenter {
    lateinit var view: MusicLanguagesActivity
    var subscription: Disposable? = null
    var languagesSource: Single? = null

    override fun onDestroy() {}

    override fun onCreate(bundle: Bundle?) {
        (musicLanguagesFacade.userRepository as UserRepository).getContentLanguages()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeNthItems(MusicLanguagesHandler(this, 2),
                IntentMapperAction(20))

        c_2.k(musicLanguagesFacade.userRepository, false, 2).map(StreamMapper.USER_LANGUAGES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeNthItems(MusicLanguagesHandler(this, 3),
                IntentMapperAction(21))
    }

    override fun onPause() {
        subscription?.dispose()
    }

    override fun onResume() {
        subscription = languagesSource?.let {
            DoOnSubscribeObservable(it, SubscribeAction(this, 26), 1)
                .subscribeNthItems(MusicLanguagesHandler(this, 0),
                    MusicLanguagesHandler(this, 1))
        }
    }

}
