/*
 * Runs a click handler chosen by kind. Kinds 0 and 1 pass a PlayerServiceCommand for the view to
 * ViewUtils.runAction. Any other kind shows a notice dialog when the feature flag is off, and
 * otherwise loads a value from the repository store mapped by FeatureMapper. The secondary
 * constructor fixes kind to 2, which selects the loading branch.
 */
package app.settings

import android.content.Context
import android.view.View
import dialogs.NoticeDialog
import account.CacheSettingsCallback
import repository.FeatureMapper
import app.notification2.ViewUtils

class SettingsSuspendLoader(
    val context: Context,
    val owner: SettingsView,
    val kind: Int
) : suspend (kotlinx.coroutines.CoroutineScope, View) -> Unit {

    constructor(owner: SettingsView, context: Context) : this(context, owner, 2)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, clickedView: View) {
        val context = context
        val view = owner

        when (kind) {
            0 -> ViewUtils.runAction(context, PlayerServiceCommand(view, 3))
            1 -> ViewUtils.runAction(context, PlayerServiceCommand(view, 4))
            else -> {
                if (!view.config.featureEnabled) {
                    NoticeDialog(context).show()
                } else {
                    val presenter = view.presenter
                    // Load only once; later clicks reuse the pending request
                    if (presenter.loadSingle == null) {
                        val mapped = com.bumptech.glide.c_2.k(presenter.repository.store, false, 3)
                            .e(FeatureMapper.INSTANCE)
                        val single = ViewUtils.applySchedulers(mapped)
                        presenter.loadSingle = single
                        // Both the single and its disposable are kept on the presenter, so the
                        // presenter holds the pending work and the handle to dispose of it.
                        presenter.loadDisposable = ViewUtils.subscribeBy(
                            single,
                            CacheSettingsCallback(presenter, 2),
                            CacheSettingsCallback(presenter, 3)
                        )
                    }
                }
            }
        }
    }
}
