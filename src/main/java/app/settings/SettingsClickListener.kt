/*
 * Handles a dialog button press by running one of two reactive pipelines, chosen by the kind given
 * at construction. Each branch starts from a source tied to the presenter's repository and runs
 * two flat-map steps built with that repository. It then moves results to the Android main thread,
 * attaches an action that runs on subscription, and subscribes with two CacheSettingsCallback
 * handlers. Kind 0 starts from the repository's store. Any other kind first checks the cache
 * store's type and starts from a callable-backed source.
 */
package app.settings

import android.content.DialogInterface
import com.galraro.data.terms.PresenterConsumer
import consumers.SubscribeConsumer
import account.CacheSettingsCallback
import repository.CacheFlatMapper
import repository.CacheResultMapper
import repository.StoreFlatMapper
import repository.StoreResultMapper
import storage.CacheStore
import app.notification2.ViewUtils

class SettingsClickListener(val owner: SettingsView, val kind: Int) : DialogInterface.OnClickListener {

    /**
     * Neither dialog nor which is read, so the pipeline depends only on kind and not on the button
     * pressed.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val presenter = owner.presenter
                val repository = presenter.repository
                // Two mapping steps run in order, then results are observed on the scheduler from
                // io.reactivex.rxjava3.android.schedulers.AndroidSchedulers; the presenter consumer is attached before subscribing.
                val stored = com.bumptech.glide.c_2.k(repository.store, false, 3)
                // Each wrapper takes the stage before it as its source, so the order of
                // construction fixes the order in which data passes through.
                val firstStep = app.single.zip.FlatMapObservable(stored, StoreFlatMapper(repository, 6), 0)
                val secondStep = app.single.zip.FlatMapObservable(firstStep, StoreResultMapper(repository, 7), 0)
                val observed = app.single.zip.ObserveOnObservable(secondStep, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(), 0)
                val withSubscribeAction = app.single.zip.DoOnSubscribeObservable(observed, PresenterConsumer(presenter, 3), 1)
                // Nothing runs until this call subscribes, and the value subscribeBy returns is
                // not stored here, unlike in SettingsSuspendLoader.
                ViewUtils.subscribeBy(
                    withSubscribeAction,
                    CacheSettingsCallback(presenter, 8),
                    CacheSettingsCallback(presenter, 9)
                )
            }
            else -> {
                val presenter = owner.presenter
                val repository = presenter.repository
                // Fails when the cache store is missing or of another type
                repository.cacheStore as CacheStore
                // The source is built from a callable through ViewUtils rather than from the
                // repository store as in kind 0.
                val source = ViewUtils.singleFromCallable(fa.f_2(18))
                val firstStep = app.single.zip.FlatMapObservable(source, CacheFlatMapper(repository, 13), 0)
                val secondStep = app.single.zip.FlatMapObservable(firstStep, CacheResultMapper(repository, 15), 0)
                val observed = app.single.zip.ObserveOnObservable(secondStep, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(), 0)
                // The subscribe-time action uses SubscribeConsumer instead of kind 0's
                // PresenterConsumer, and the callbacks below carry codes 6 and 7 instead of 8 and
                // 9.
                val withSubscribeAction = app.single.zip.DoOnSubscribeObservable(observed, SubscribeConsumer(presenter, 27), 1)
                ViewUtils.subscribeBy(
                    withSubscribeAction,
                    CacheSettingsCallback(presenter, 6),
                    CacheSettingsCallback(presenter, 7)
                )
            }
        }
    }
}
