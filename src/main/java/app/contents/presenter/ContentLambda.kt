/*
 * Routes the result or error of a ShelfPresenter subscription to one of eight behaviours, chosen
 * by the branch number fixed at construction. Branches come in pairs, one pair for each observable
 * field on the presenter: 0 and 1 for itemsObservable, 2 and 3 for contentObservable, 4 and 5 for
 * verifiedUserObservable, and 6 plus every other value for keyObservable. Each branch first nulls
 * its field and then acts on the value. The argument is cast to the type the branch expects, so a
 * value of the wrong type throws ClassCastException.
 */
package app.contents.presenter

import app.callbacks.ServiceConnectionHandler
import app.contents.AlbumPlayAction
import app.contents.CarouselContentHandler
import app.contents.ErrorDialogSetup
import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.album.model.Album
import com.galraro.data.page.ContentEmptyException
import com.galraro.data.page.model.Content
import com.galraro.data.station.model.Station
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * Every branch shares the same presenter. The branch number has no range check, so any value above
 * 6 or below 0 falls through to the else path.
 */
class ContentLambda(private val presenter: ShelfPresenter, private val branch: Int) : Function1<Any?, Unit>
{
    override fun invoke(it: Any?)
    {
        when (branch)
        {
            0 ->
            {
                // The destructuring expects the Album first and the track list second; if the
                // order is reversed, the Album cast fails.
                val (album, tracks) = it as Pair<*, *>
                presenter.itemsObservable = null
                val view = presenter.view
                val action = AlbumPlayAction(tracks as List<*>, album as Album, view, 0)
                ViewUtils.bindService(view.context, MusicPlayerServiceImpl::class, action)
            }

            1 -> presenter.itemsObservable = null

            2 ->
            {
                val c = it as Content
                presenter.contentObservable = null
                // The content's own embedded value is replaced only when the presenter's value is
                // non-null, so content that arrives with its own embedded data keeps it when the
                // presenter has none.
                val embedded = presenter.embedded
                if (embedded != null)
                {
                    c.embedded = embedded
                }
                presenter.view.showContent(c)
            }

            3 ->
            {
                val it = it as Throwable
                presenter.contentObservable = null
                // Both cases leave exactly one of the four dynamic-content views visible: the
                // empty view for ContentEmptyException, and the error view for any other
                // throwable.
                if (it is ContentEmptyException)
                {
                    ViewUtils.hide(presenter.view.binding.dynamicContentContainer, null)
                    ViewUtils.hide(presenter.view.binding.dynamicContentProgressBar, null)
                    ViewUtils.hide(presenter.view.binding.dynamicContentError, null)
                    ViewUtils.show(presenter.view.binding.dynamicContentEmpty, null)
                } else
                {
                    ViewUtils.hide(presenter.view.binding.dynamicContentContainer, null)
                    ViewUtils.hide(presenter.view.binding.dynamicContentProgressBar, null)
                    ViewUtils.show(presenter.view.binding.dynamicContentError, null)
                    ViewUtils.hide(presenter.view.binding.dynamicContentEmpty, null)
                }
            }

            4 ->
            {
                val s = it as Station
                presenter.verifiedUserObservable = null
                val view = presenter.view
                val handler = ServiceConnectionHandler(2, s, view)
                ViewUtils.bindService(view.context, MusicPlayerServiceImpl::class, handler)
            }

            5 ->
            {
                presenter.verifiedUserObservable = null
            }

            6 ->
            {
                val c = it as Content
                presenter.keyObservable = null
                val router = presenter.router
                ViewUtils.startActivity(router.context, ContentActivity::class, CarouselContentHandler(c, 1), 2)
            }

            else ->
            {
                presenter.keyObservable = null
                val view = presenter.view
                val dialog = LoadingDialogHelper.dialog
                // Exceptions from dismiss are swallowed, so the static dialog reference is still
                // cleared and the error dialog is still shown. That dialog is then kept on the
                // view as errorDialog.
                if (dialog != null)
                {
                    try
                    {
                        dialog.dismiss()
                    } catch (e: Exception)
                    {
                    }
                }
                LoadingDialogHelper.dialog = null
                view.errorDialog = ViewUtils.showDialog(view.context, ErrorDialogSetup(0))
            }
        }
    }
}
