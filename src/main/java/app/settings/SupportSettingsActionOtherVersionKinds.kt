// SupportSettingsAction's kind 1, which only other versions of the app built: no constructor call in
// this version passes 1 (FenriRixSettingsView builds kinds 0 and 3 to 6, UserLoadCallback kind 2),
// and its branch calls an account presenter member, checkAppInstance, that exists nowhere here.
// The lines stand as they were in SupportSettingsAction.
package app.settings

class SupportSettingsActionOtherVersionKinds(
    private val view: FenriRixSettingsView,
    private val position: Int
) : (() -> Unit) {

    override fun invoke() {
        when (position) {

            1 -> {
                view.presenter.checkAppInstance(false, true)
            }

        }
    }
}
