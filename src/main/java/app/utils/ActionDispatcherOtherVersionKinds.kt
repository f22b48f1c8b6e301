// ActionDispatcher's roles in another version of the app: a data source provider (recycler.DataSource
// over a MultiFactory) and callbacks.Callback, neither of which exists here; accept kinds 3 (a startup
// selection view's guest login loading) and 25 (a profile view's input field), whose views here hold other
// bindings; and apply's default branch (a thumbor URL stored through ImageManager.preferences). No
// constructor call in this version builds these kinds (callers pass 2, 5, 6 and 9); the lines were moved
// here verbatim from ActionDispatcher.kt and stay out of the build.
package app.utils

import app.notification2.ViewUtils
import recycler.DataSource
import recycler.DataSourceProvider
import callbacks.Callback
import app.mapping.MultiFactory
import okhttp3.ResponseBody
import app.loader.ImageManager
import account.AccountPresenter
import app.login.presenters.StartupSelectionPresenter
import app.ui.dialog.LoadingDialogHelper

class ActionDispatcherOtherVersionKinds(val target: Any?, val kind: Int) : DataSourceProvider, Callback {

    /**
     * Valid only for kinds whose target is a MultiFactory.
     */
    override fun asDataSource(): DataSource {
        return this.target as MultiFactory
    }

    fun accept(`val`: Any) {
        when(kind){
            3->{
                val startupSelectionPresenter: StartupSelectionPresenter = target as StartupSelectionPresenter
                val startupSelectionView = startupSelectionPresenter.view
                startupSelectionView.isMobileLoginActive = true
                ViewUtils.makeVisible(startupSelectionView.binding.pbGuestLogin, null)
                ViewUtils.makeInvisible(startupSelectionView.binding.tvGuestLogin, null)
            }
            25->{
                val profilePresenter: AccountPresenter = target as AccountPresenter
                val profileView = profilePresenter.view
                LoadingDialogHelper.show(profileView.context, false)
                val binding = profileView.binding
                binding.inputField.clearFocus()
                // Clears focus and hides the soft keyboard while the loading dialog is shown.
                androidx.core.content.ContextCompat.getSystemService(profileView.context, android.view.inputmethod.InputMethodManager::class.java)!!
                    .hideSoftInputFromWindow(binding.inputField.windowToken, 0)
            }
        }
    }

    fun apply(`val`: Any): Any {
        when (kind) {
            else->{
                val responseBody: ResponseBody = `val` as ResponseBody
                val string: String = responseBody.string()
                // Drops the first and last characters, so a body of "abc" in quotes yields abc. A
                // body shorter than two characters throws.
                val substring = string.substring(1, string.length - 1)
                val preferences = (target as ImageManager).preferences
                if (substring == null) {
                    preferences.putEncrypted("thumbor_url", null)
                } else {
                    preferences.putEncrypted("thumbor_url", substring)
                }
                return substring
            }
        }
    }
}
