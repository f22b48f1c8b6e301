/*
 * Applies the result of a user load to the account screen held by an AccountPresenter. A
 * UserLoadCallback is built with a kind flag and then invoked with either a User or a Throwable,
 * and kind decides which cast and branch run. On success it stores the user on the presenter and
 * closes the shared loading dialog unless a profile or parental update is pending. It then fills
 * the detail fields, with a masked phone number, and sets visibility and click actions for the
 * phone, inbox, sign-out, parental, email and premium sections from the view's config and guest
 * state. On failure it closes the dialog and hides the premium layout, and with showToast set it
 * also shows an error dialog.
 */
package account

import com.galraro.R
import app.notification2.ViewUtils
import app.ops.ClickAction
import app.settings.FenriRixAction
import app.settings.NavigationAction
import app.settings.SupportSettingsAction
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.user.model.Gender
import com.galraro.data.user.model.User
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.text.SimpleDateFormat
import java.util.Locale
import app.extensions.ViewExtensions

/**
 * One instance handles one outcome: the value passed to invoke must match kind, or the cast in
 * invoke throws ClassCastException.
 */
class UserLoadCallback(
    val presenter: AccountPresenter,
    val showToast: Boolean,
    val kind: Int // 0 success, otherwise error
) : Function1<Any, Unit> {
    /**
     * Both branches reach the view only through presenter.view, so the view must still be attached
     * when the load completes.
     */
    override fun invoke(value: Any) {
        if (kind == 0) {
            val user = value as User
            presenter.currentUser = user
            val view = presenter.view

            // While a profile action or parental update is pending, the loading dialog stays open
            // for that later step to close.
            if (!view.pendingProfileAction && !view.pendingParentalUpdate) {
                LoadingDialogHelper.loadingDialog?.let {
                    try {
                        // Any exception from dismiss is swallowed so that a dialog whose window is
                        // already gone cannot stop the screen update.
                        it.dismiss()
                    } catch (ex: Exception) {
                    }
                }
                // Clearing the shared reference keeps a later callback from dismissing the same
                // dialog again.
                LoadingDialogHelper.loadingDialog = null
            }

            val viewPresenter = view.presenter
            val currentUser = viewPresenter.currentUser
            // The user is read back through the view's presenter, and a null there skips the whole
            // details block and leaves those fields as they were.
            if (currentUser != null) {
                val viewRef = viewPresenter.view
                val msisdn = viewPresenter.accountFacade.userRepository.getMsisdn()
                viewRef.binding.tvDisplayName.text = currentUser.displayName
                viewRef.binding.tvFirstName.text = currentUser.firstName
                viewRef.binding.tvLastName.text = currentUser.lastName
                if (msisdn != null) {
                    var fullMsisdn = msisdn
                    // Stored numbers may lack the leading plus, and the parser is called with no
                    // default region, so the plus is needed for it to read a country code.
                    if (!fullMsisdn.startsWith("+")) {
                        fullMsisdn = "+$fullMsisdn"
                    }
                    val phoneUtil = PhoneNumberUtil.createInstance(viewRef.context)
                    val numProto = try {
                        phoneUtil.parse(fullMsisdn, null)
                    } catch (e: NumberParseException) {
                        null
                    }
                    // Keeps the country code and the last three digits visible
                    val digits = fullMsisdn.substring(1)
                    // If parsing fails, the country code length is 0 and only the last three
                    // digits stay visible.
                    val numberLength = numProto?.countryCode?.toString()?.length ?: 0
                    // For example, "447700900123" with country code 44 has 12 digits: 12 - 3 - 2
                    // gives 7 stars and "+44*******123". With a failed parse the same number
                    // becomes "+*********123". A number with three digits or fewer beyond the code
                    // gets no mask.
                    val maskLength = (digits.length - 3 - numberLength).coerceAtLeast(0)
                    val mask = "*".repeat(maskLength)
                    viewRef.binding.tvPhoneNumber.text = "+" + digits.replaceRange(numberLength, numberLength + maskLength, mask)
                }
                viewRef.binding.tvEmail.setText(currentUser.primaryEmail)
                viewRef.binding.tvAge.text = currentUser.age?.toString()

                val genderText = when (currentUser.gender) {
                    Gender.UNSPECIFIED.type -> null
                    Gender.MALE.type -> viewRef.context.getString(R.string.tb_gender_male)
                    Gender.FEMALE.type -> viewRef.context.getString(R.string.tb_gender_female)
                    else -> null
                }
                viewRef.binding.tvGender.text = genderText
            }

            // In guest mode a guest never sees the phone row, and hidePhoneNumber overrides
            // showPhoneNumber.
            val showUsername = view.config.showPhoneNumber && (!view.config.guestMode || !viewPresenter.isGuest()) && !view.config.hidePhoneNumber
            val showMsisdn = view.config.carrierBilling
            // This reads the text set above, so it must run after the masking step. When msisdn is
            // null, that text is whatever the field already held.
            val msisdnMissing = showMsisdn && view.binding.tvPhoneNumber.text.isNullOrBlank()
            val showEmail = view.config.carrierBilling
            // The email check uses the user passed to this callback, not the user read back
            // through the view's presenter.
            val emailMissing = showEmail && user.primaryEmail.isNullOrBlank()
            ViewUtils.showIf(view.binding.layoutPhoneNumber, showUsername && !msisdnMissing, null, 6)
            ViewUtils.showIf(view.binding.layoutInbox, view.config.inboxEnabled && (!view.config.guestMode || !viewPresenter.isGuest()), null, 6)
            ViewUtils.showIf(view.binding.layoutSignOut, !view.config.guestMode || !viewPresenter.isGuest(), null, 6)
            ViewUtils.showIf(
                view.binding.layoutParentalControl,
                view.config.parentalControlEnabled && (viewPresenter.accountFacade.userRepository.currentUser?.hasActiveSub ?: false),
                null,
                6
            )
            ViewUtils.showIf(view.binding.layoutEmail, !emailMissing, SupportSettingsAction(view, 2), 2)

            // Guests in guest mode get the fixed subscribe title. Everyone else gets the
            // translated "user_upgrade_button" text, or the go-premium string when translate
            // returns null.
            val upgradeButtonText = if (view.config.guestMode && viewPresenter.isGuest()) {
                view.context.getString(R.string.subscribe_view_subscribe_title)
            } else {
                view.translations.translate(view.context, "user_upgrade_button") ?: view.context.getString(R.string.subscribe_view_go_premium)
            }
            val upgradeButton = view.binding.btUpgrade
            upgradeButton.text = upgradeButtonText

            if (view.config.manageSubscriptionEnabled || view.config.premiumSectionEnabled) {
                val subscription = user.activeSubscription
                val h = view.binding
                val subStartDate = h.layoutManageSub
                val subEndDate = h.tvSubDetail
                val subDetails = h.tvSubTitle
                val premiumGroup = h.layoutPremium
                val manageGroup = h.llLoginOrUpgrade
                val upgradeImage = h.tvSubDescription
                // With an active subscription the premium group shows subscription details.
                // Without one there are three layouts: guest mode, HP login for a guest, or a
                // plain upgrade prompt.
                if (subscription != null) {
                    ViewUtils.show(premiumGroup, null)
                    ViewUtils.hide(manageGroup, null)
                    subDetails.setText(R.string.user_upgrade_label)
                    ViewUtils.hide(upgradeButton, null)
                    ViewUtils.show(subEndDate, null)
                    ViewUtils.hide(upgradeImage, null)
                    // An auto-renewing plan shows a name instead of an end date unless the config
                    // asks for the end date. The name comes from the package cost name, then the
                    // localised renewal cost title, then the literal "Premium".
                    if (subscription.isAutoRenew && !view.config.showSubscriptionEndDate) {
                        val context = view.context
                        val pkgCost = subscription.packageCost
                        val pkgName = pkgCost?.name
                        var subText: String? = null
                        if (pkgCost != null && pkgName != null) {
                            subText = ViewUtils.getLocalisedText(context, pkgName)
                        }
                        if (subText == null) {
                            subText = ViewUtils.getLocalisedText(context, subscription.renewalCostTitle)
                        }
                        if (subText == null) {
                            subText = "Premium"
                        }
                        subEndDate.text = subText
                    } else {
                        // Only with showSubscriptionEndDate is the title changed to the gift
                        // label. A non-renewing plan keeps the upgrade label set above and still
                        // shows its end date.
                        if (view.config.showSubscriptionEndDate) subDetails.setText(R.string.user_upgrade_gift)
                        // English month names are used whatever the device locale.
                        subEndDate.text = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(subscription.endDate.time)
                    }
                    // The manage row needs both the config flag and the subscription's own
                    // allowManageSubscription.
                    ViewUtils.showIf(subStartDate, view.config.manageSubscriptionEnabled && subscription.allowManageSubscription(), null, 6)
                    ViewExtensions.setOnClick(subStartDate, NavigationAction(view, 12))
                } else {
                    if (view.config.guestMode) {
                        view.hidePremiumLayout()
                        ViewUtils.show(manageGroup, null)
                        ViewUtils.show(h.llPlernLoginButtonContainer, null)
                        ViewUtils.hide(h.llHPLoginButtonContainer, null)
                        // A guest is offered both login and subscribe. A signed-in user without a
                        // subscription gets the free-signup text and no login button.
                        if (viewPresenter.isGuest()) {
                            h.tvLoginOrUpgradeTitle.setText(R.string.account_subscribe)
                            h.tvLoginOrUpgradeDescription.setText(R.string.account_subs_upgrade)
                            ViewUtils.show(h.btnLogin, null)
                            ViewUtils.show(h.tvAltOptionLabel, null)
                        } else {
                            h.tvLoginOrUpgradeTitle.setText(R.string.subscribe_signup_free)
                            h.tvLoginOrUpgradeDescription.setText(R.string.cpp_upgrade_premium)
                            ViewUtils.hide(h.btnLogin, null)
                            ViewUtils.hide(h.tvAltOptionLabel, null)
                        }
                        ViewExtensions.setOnClick(h.btnLogin, NavigationAction(view, 7))
                        ViewExtensions.setOnClick(h.btnGetPremium, NavigationAction(view, 8))
                    } else if (view.config.hpLoginEnabled && viewPresenter.isGuest()) {
                        view.hidePremiumLayout()
                        ViewUtils.show(manageGroup, null)
                        ViewUtils.hide(h.llPlernLoginButtonContainer, null)
                        ViewUtils.show(h.llHPLoginButtonContainer, null)
                        ViewUtils.show(h.tvLoginSectionFooter, null)
                        ViewUtils.hide(h.layoutUserDetails, null)
                        ViewUtils.hide(h.layoutSignOut, null)
                        h.tvLoginOrUpgradeTitle.setText(R.string.cpp_journey_premium_title)
                        h.tvLoginOrUpgradeDescription.setText(R.string.cpp_guest_premium_desc)
                        ViewExtensions.setOnClick(h.btnHPLogin, NavigationAction(view, 9))
                        ViewExtensions.setOnClick(h.btnHPEmailRegister, NavigationAction(view, 10))
                    } else {
                        ViewUtils.show(premiumGroup, null)
                        ViewUtils.hide(manageGroup, null)
                        // Carrier billing changes both the label and whether the upgrade image is
                        // shown.
                        val label = if (view.config.carrierBilling) view.context.getString(R.string.account_menu_cellcast_subscription) else view.context.getString(R.string.account_menu_upgrade_subscription)
                        subDetails.text = label
                        ViewUtils.show(upgradeButton, null)
                        ViewUtils.hide(subEndDate, null)
                        ViewUtils.showIf(upgradeImage, view.config.carrierBilling, null, 6)
                        ViewExtensions.setOnClick(upgradeButton, NavigationAction(view, 11))
                        ViewUtils.hide(subStartDate, null)
                    }
                }
            } else {
                view.hidePremiumLayout()
            }

            ViewUtils.showIf(view.binding.layoutCustomPremium, false, ClickAction(27, view, user), 2)

            // The details input is cleared and the toast shown only when the caller asked for
            // feedback, as after a details update.
            if (showToast) {
                val presenterRef = presenter.view
                presenterRef.binding.etDetailsInput.text.clear()
                ViewUtils.showToast(R.string.account_personal_details_update, presenterRef.context, 0)
            }
        } else {
            // This cast only checks the type. The error itself is not read, and a non-Throwable
            // value throws here.
            value as Throwable
            val view = presenter.view
            LoadingDialogHelper.loadingDialog?.let {
                try {
                    it.dismiss()
                } catch (ex: Exception) {
                }
            }
            LoadingDialogHelper.loadingDialog = null
            // On failure the premium layout is hidden whether or not showToast is set, and this
            // branch dismisses the dialog without checking pending actions.
            view.hidePremiumLayout()
            if (showToast) {
                val presenterRef = presenter.view
                ViewUtils.showErrorDialog(presenterRef.context, FenriRixAction(presenterRef, 1))
            }
        }
    }
}
