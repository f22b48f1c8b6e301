/*
 * Builds the account settings screen as a lifecycle-aware frame layout: it inflates the profile
 * layout, hands each row and the family-profile list to small handler objects, and shows or hides
 * rows from the app config and the user's premium state. The account presenter is given this view
 * as both its view and its router. The public methods take results such as the profile list or
 * listening seconds and update the layout. Four activity-result launchers are registered on the
 * host activity during construction, a token broadcast receiver is registered in
 * dispatchArguments, and dispatchStop releases all five, so it must run after dispatchArguments.
 * Flags such as profilesLoaded and pendingParentalUpdate keep a parental-control request waiting
 * until the profiles arrive.
 */
package app.settings

import com.galraro.R
import app.ads.RewardViewWrapper
import account.AccountPresenter
import adex.config.AppConfig
import app.actions.ActivityResultAction
import app.ads.LifecycleFrameLayout
import app.base.BaseActivity
import app.binding.ProfileBinding
import app.callbacks.InsetsApplier
import app.service.CalendarGridDecoration
import app.service.ConfirmationDialog
import app.service.DelayedUpdateObserver
import app.constraints.MultiBroadcastReceiver
import contracts.ContractFactory
import di.AppModule
import compat.ColorCompat
import app.events.ViewEvents
import app.notification2.animateHeight
import app.notification2.applyInsets
import app.notification2.gone
import app.extensions.launchForResult
import app.notification2.registerReceiverCompat
import app.extensions.startForResult
import app.notification2.visible
import app.notification2.visibleIf
import app.hints.ViewHints
import app.notification2.startActivity
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.presentation.reward.view.RewardActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import app.premium.IntentActionHandler as IntentMapperAction
import app.settings.FenriRixAction as FenriRixCallback
import app.settings.NavigationAction as SettingsClickHandler
import app.settings.SupportSettingsAction as SettingsViewAction
import app.contents.ActivityNavigator
import app.loader.ImageManager
import app.productpicker.EditorActionHandler
import app.productpicker.ProductSheet
import app.resources.dimenInt
import app.ui.dialog.LoadingDialogHelper
import com.galraro.application.TunedApplication
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.translation.TranslationStore
import com.galraro.presentation.fenririx.view.EditFenriRixActivity
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.TimeUnit

/**
 * Must be created with a BaseActivity as its context, since the init block casts the context to
 * one to reach its activity result registry; any other context throws ClassCastException.
 */
class FenriRixSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LifecycleFrameLayout(context, attrs) {

    lateinit var presenter : AccountPresenter
    lateinit var config: AppConfig
    lateinit var translations: TranslationStore
    lateinit var imageManager: ImageManager

    /**
     * The layout is inflated without attaching, then added by hand and bound, so binding refers to
     * the single child this frame holds.
     */
    val binding: ProfileBinding = LayoutInflater.from(context)
            .inflate(R.layout.profile, this, false).run {
                addView(this)
                ProfileBinding.bind(this)
            }

    /**
     * Registered in dispatchArguments and unregistered in dispatchStop; unregisterReceiver throws
     * IllegalArgumentException if it was never registered.
     */
    val tokenUpdateReceiver = MultiBroadcastReceiver(this, 13)

    /**
     * Assigned at the end of the init block; a val has to be assigned during construction, which
     * is why registration happens there and not in a later callback.
     */
    val enterProfileLauncher: ActivityResultLauncher<Intent>
    val editProfileLauncher: ActivityResultLauncher<Intent>
    val createProfileLauncher: ActivityResultLauncher<Intent>
    val setPasscodeLauncher: ActivityResultLauncher<Intent>

    /**
     * Set only on the animated expand and collapse paths; the non-animated paths leave it
     * unchanged.
     */
    var parentalControlExpanded = false
    /**
     * Becomes true on the first showProfiles call and is never reset here; before that,
     * expandParentalControlOptions defers its empty-list hint.
     */
    var profilesLoaded = false
    /**
     * When true, the next showProfiles call re-runs onAddProfileRequested and then returns early,
     * leaving any pendingParentalUpdate for a later call.
     */
    var pendingProfileAction = false
    var hasPendingSubscription = false
    var pendingParentalUpdate = false

    /**
     * Stored wrapped by setOnLogoutSelectedCallback so the caller's return value is dropped.
     */
    var onLogoutSelectedCallback: (() -> Unit)? = null

    init {
        val applicationComponent = (context.applicationContext as TunedApplication).component
        presenter = applicationComponent.accountPresenterProvider.get()
        val module = applicationComponent.module as AppModule
        val appConfig = module.provideConfig()
        com.bumptech.glide.c_2.c(appConfig)
        config = appConfig
        val translationStore = module.provideTranslations()
        com.bumptech.glide.c_2.c(translationStore)
        translations = translationStore
        val manager = applicationComponent.imageManager()
        com.bumptech.glide.c_2.c(manager)
        imageManager = manager
        // The presenter gets this view before any launcher exists, so it must not start a launcher
        // while still inside the constructor.
        presenter.view = this
        presenter.router = this
        val spaceSize = dimenInt(R.dimen.grid_card_spacing_small, context)
        val dividerItemDecoration = CalendarGridDecoration(spaceSize)
        binding.rvFamilyProfiles.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The list takes its own RecyclerView as the argument of its item animator.
            itemAnimator = DelayedUpdateObserver(this)
            adapter = FenriRixAdapter(imageManager,
                    FenriRixCallback(this@FenriRixSettingsView, 2),
                    FenriRixCallback(this@FenriRixSettingsView, 3),
                    FenriRixCallback(this@FenriRixSettingsView, 4),
                    SettingsViewAction(this@FenriRixSettingsView, 5))

            addItemDecoration(dividerItemDecoration)
            // With nested scrolling off, the list does not scroll on its own inside the scrolling
            // settings page.
            isNestedScrollingEnabled = false
            // Because fixed size is declared, showProfiles resets the height and calls
            // requestLayout itself after changing the data.
            setHasFixedSize(true)
        }

        binding.run {
            ViewEvents.onClick(layoutPromoCode, SettingsClickHandler(this@FenriRixSettingsView, null, 2))
            ViewEvents.onClick(layoutEditProfile, SettingsClickHandler(this@FenriRixSettingsView, null, 3))
            ViewEvents.onClick(layoutInbox, SettingsClickHandler(this@FenriRixSettingsView, null, 4))
            ViewEvents.onClick(btnSignOut, SettingsClickHandler(this@FenriRixSettingsView, null, 5))
            ViewEvents.onClick(llListeningHours, SettingsClickHandler(this@FenriRixSettingsView, null, 6))
            ViewEvents.onClick(llRowPasscode, SettingsClickHandler(this@FenriRixSettingsView, null, 0))
            ViewEvents.onClick(familyProfilesErrorRetryButton, SettingsClickHandler(this@FenriRixSettingsView, null, 1))
        }

        // Update visibilities
        binding.layoutPromoCode.visibleIf(config.isPromoCodeEnabled)
        binding.layoutProfile.visibleIf(!config.isProfileHidden)
        binding.layoutDisplayName.visibleIf(false)
        binding.layoutFirstName.visibleIf(false)
        binding.layoutLastName.visibleIf(false)
        // Example: with the phone number enabled and not hidden, a premium user on web-based
        // subscription gets no phone row, because both halves of the inner OR are false.
        binding.layoutPhoneNumber.visibleIf(
                config.isPhoneNumberEnabled && (!config.useWebbasedSubscription || !presenter.isPremium()) && !config.isPhoneNumberHidden,
                SettingsViewAction(this, 6))
        binding.layoutEmail.visibleIf(config.isEmailEnabled)
        binding.layoutGender.visibleIf(config.isGenderEnabled)
        binding.layoutAge.visibleIf(false)
        binding.layoutInbox.visibleIf(config.isInboxEnabled && (!config.useWebbasedSubscription || !presenter.isPremium()))
        // The same premium and web-based test as the inbox row, so a premium user on web-based
        // subscription cannot sign out from here.
        binding.layoutSignOut.visibleIf(!config.useWebbasedSubscription || !presenter.isPremium())
        // Parental control is only offered to users with an active subscription
        binding.layoutParentalControl.visibleIf(config.isParentalControlEnabled
                && (presenter.userInteractor.userRepository.currentUser?.hasActiveSub ?: false))
        binding.etInput.setOnEditorActionListener(EditorActionHandler(this, 4))
        // The three theme branches are exclusive: when useDefaultTheme is on, radio mode and the
        // alternate look are never applied, even if their flags are set.
        if (config.useDefaultTheme) {
            binding.btnSignOut.setBackgroundResource(R.drawable.rounded_white)
            binding.btnSignOut.setTextColor(ColorCompat.getColor(context, R.color.white))
        } else if (config.isRadioModeEnabled) {
            binding.inboxDescription.gone(null)
            binding.inboxTitle.setText(R.string.settings_radio_mode)
        } else if (config.useAlternateAppearance) {
            binding.signOutBtnStartSpace.gone(null)
            binding.signOutBtnEndSpace.gone(null)
            binding.tvSubDescription.visible(null)
            binding.tvSubTitle.setText(R.string.user_manage_subscription)
            binding.btnSignOut.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.rightMargin = dimenInt(R.dimen.standard_margin_50, context)
                // The left margin copies the right one just assigned, so both sides get the same
                // value.
                params.leftMargin = params.rightMargin
                layoutParams = params
            }
        }
        // Premium users on web-based subscription see the manage-membership label; everyone else
        // sees the translated upgrade text, or the bundled string when the translation store
        // returns null.
        binding.tvUpgrade.text = when {
            config.useWebbasedSubscription && presenter.isPremium() -> context.getString(R.string.user_manage_membership)
            else -> translations.translate(context, "user_upgrade_button") ?: context.getString(R.string.user_label_upgrade)
        }
        ViewEvents.onCheckedChanged(binding.swEnableParentalControl, ParentalControlSwitchHandler(this, null, 0))
        lifecycleComponents.add(RewardViewWrapper(presenter))
        applyInsets(InsetsApplier(21))

        // This is a view, so the launchers are registered directly on the hosting activity's registry
        val registry = (context as BaseActivity).activityResultRegistry
        // Each key joins the class name with the launcher's name, so the four keys never collide
        // within one registry.
        enterProfileLauncher = registry.register("${FenriRixSettingsView::class.java.name}_enterProfileLauncher",
                ContractFactory(3), LauncherResultCallback(this, 0))
        editProfileLauncher = registry.register("${FenriRixSettingsView::class.java.name}_editProfileLauncher",
                ContractFactory(3), LauncherResultCallback(this, 1))
        createProfileLauncher = registry.register("${FenriRixSettingsView::class.java.name}_createProfileLauncher",
                ContractFactory(3), LauncherResultCallback(this, 2))
        // Unlike the other three, this launcher's result goes to an ActivityResultAction that also
        // receives the context.
        setPasscodeLauncher = registry.register("${FenriRixSettingsView::class.java.name}_setPasscodeLauncher",
                ContractFactory(3), ActivityResultAction(21, this, context))
    }

    override fun dispatchArguments(bundle: Bundle?) {
        super.dispatchArguments(bundle)
        // Registered only here, so a view that never receives arguments must not be stopped, or
        // unregisterReceiver fails.
        context.registerReceiverCompat(tokenUpdateReceiver, IntentFilter("com.galraro.android.TOKEN_UPDATED"))
    }

    override fun dispatchStop() {
        super.dispatchStop()
        context.unregisterReceiver(tokenUpdateReceiver)
        editProfileLauncher.unregister()
        enterProfileLauncher.unregister()
        createProfileLauncher.unregister()
        setPasscodeLauncher.unregister()
    }

    fun hidePremiumLayout() {
        binding.layoutPremium.gone(null)
    }

    /**
     * Any shared loading dialog is closed and the shared reference cleared before the landing
     * screen starts, so a later dismiss does not touch a stale dialog.
     */
    fun openFenriRixLanding() {
        LoadingDialogHelper.dialog?.let {
            // The dialog may already be detached; dismissing it is best effort
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        LoadingDialogHelper.dialog = null
        context.startForResult(FenriRixLandingActivity::class, enterProfileLauncher, false, ActivityNavigator(24))
    }

    /**
     * A required passcode opens the passcode screen through its launcher; otherwise a product
     * sheet opens in place without any launcher.
     */
    fun requestPasscode(required: Boolean) {
        if (required) {
            context.launchForResult(SetPasscodeActivity::class, setPasscodeLauncher)
        } else {
            ProductSheet(context, SettingsViewAction(this, 4)).show()
        }
    }

    /**
     * Shows the list and hides the loader and error views, then replaces the adapter's list in
     * place, so the adapter keeps the same list object.
     */
    fun showProfiles(profiles: List<FenriRix>) {
        binding.run {
            familyProfilesLoader.gone(null)
            rvFamilyProfiles.visible(null)
            familyProfilesError.gone(null)
            val adapter = rvFamilyProfiles.adapter as FenriRixAdapter
            val currentProfiles = adapter.profiles
            currentProfiles.clear()
            currentProfiles.addAll(profiles)
            adapter.notifyDataSetChanged()
            // The count is read after the refill, so it shows the new number of profiles.
            tvProfileCount.text = context.getString(R.string.settings_parental_control_profile_count, currentProfiles.size, 3)
            profilesLoaded = true
            // Resetting to wrap content, with the layout request that follows, lets the list grow
            // or shrink to fit the new rows despite the fixed-size setting.
            rvFamilyProfiles.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            rvFamilyProfiles.requestLayout()
            if (pendingProfileAction) {
                // Re-fire the request that was waiting for the profiles to load
                LoadingDialogHelper.dialog?.let {
                    try {
                        it.dismiss()
                    } catch (e: Exception) {
                    }
                }
                LoadingDialogHelper.dialog = null
                // Passes the field, not a parameter, so the subscription state saved with the
                // pending request is the one used.
                onAddProfileRequested(hasPendingSubscription)
                pendingProfileAction = false
                return
            }
            if (pendingParentalUpdate) {
                LoadingDialogHelper.dialog?.let {
                    try {
                        it.dismiss()
                    } catch (e: Exception) {
                    }
                }
                LoadingDialogHelper.dialog = null
                // The hint shows only when the loaded list is empty and no subscription is
                // pending, the same test used in expandParentalControlOptions.
                if (currentProfiles.isEmpty() && !hasPendingSubscription) {
                    ViewHints.show(this@FenriRixSettingsView)
                }
                pendingParentalUpdate = false
            }
        }
    }

    /** While the listening hours load, their row shows with no figure yet. */
    fun showLoadingListeningHours() {
        binding.llListeningHours.visible(null)
        binding.tvListeningHours.text = null
    }

    /**
     * Example: 5430 seconds gives 1 hour, and 90 total minutes mod 60 gives 30 minutes; each count
     * picks its plural form before both go into the listening_hours format.
     */
    fun showListeningHours(seconds: Int) {
        binding.llListeningHours.visible(null)
        val textView = binding.tvListeningHours
        val builder = SpannableStringBuilder()
        val hours = TimeUnit.SECONDS.toHours(seconds.toLong()).toInt()
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong()).mod(60L).toInt()
        val hoursString = context.resources.getQuantityString(R.plurals.listening_hours, hours, hours)
        val minutesString = context.resources.getQuantityString(R.plurals.listening_minutes, minutes, minutes)
        builder.append(context.getString(R.string.listening_hours, hoursString, minutesString))
        // Hours and minutes are shown in a larger text size
        val startSpan = builder.indexOf(hoursString)
        val endSpan = builder.indexOf(minutesString) + minutesString.length
        // Converts 22 scaled pixels to pixels by hand, which is why the span's dip flag is false;
        // at a scaled density of 2.0 this is 44 pixels.
        val textSize = (22 * context.resources.displayMetrics.scaledDensity).toInt()
        builder.setSpan(AbsoluteSizeSpan(textSize, false), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }

    /**
     * Turning the switch off only happens when it is on and a collapse was pending; the listener
     * is attached again afterwards with a different handler argument.
     */
    fun collapseParentalControlOptions(animateVisibility: Boolean, isPendingCollapse: Boolean) {
        binding.run {
            if (swEnableParentalControl.isChecked && isPendingCollapse) {
                // Set the switch back without triggering the listener
                swEnableParentalControl.setOnCheckedChangeListener(null)
                swEnableParentalControl.isChecked = false
                ViewEvents.onCheckedChanged(swEnableParentalControl, ParentalControlSwitchHandler(this@FenriRixSettingsView, null, 1))
            }
            val view = llParentalControlOptions
            if (animateVisibility) {
                parentalControlExpanded = false
                // Animates the height to 0 and returns, so the immediate gone call below runs only
                // on the non-animated path.
                view.animateHeight(300L, 0, onEnd = SettingsViewAction(this@FenriRixSettingsView, 0))
                return
            }
            view.gone(null)
        }
    }

    /**
     * Mirrors the collapse method: the switch is turned on without firing the handler only when it
     * was off and a profile action is pending.
     */
    fun expandParentalControlOptions(animateVisibility: Boolean, isPendingProfileAction: Boolean) {
        binding.run {
            if (!swEnableParentalControl.isChecked && isPendingProfileAction) {
                // Set the switch without triggering the listener
                swEnableParentalControl.setOnCheckedChangeListener(null)
                swEnableParentalControl.isChecked = true
                ViewEvents.onCheckedChanged(swEnableParentalControl, ParentalControlSwitchHandler(this@FenriRixSettingsView, null, 2))
            }
            val view = llParentalControlOptions
            if (animateVisibility) {
                parentalControlExpanded = true
                view.visible(null)
                // Measuring with an unspecified spec gives the options block its natural height,
                // which becomes the animation target.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                view.animateHeight(300L, view.measuredHeight, onEnd = SettingsViewAction(this@FenriRixSettingsView, 3))
            } else {
                view.visible(null)
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The hint logic is skipped while a profile action is pending, since showProfiles
            // handles that request once the list arrives.
            if (!isPendingProfileAction && !pendingProfileAction) {
                if (profilesLoaded) {
                    val adapter = rvFamilyProfiles.adapter as FenriRixAdapter
                    if (adapter.profiles.isEmpty() && !hasPendingSubscription) {
                        ViewHints.show(this@FenriRixSettingsView)
                    }
                } else {
                    // Handled in showProfiles once the profiles have loaded
                    pendingParentalUpdate = true
                }
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; only the argument is read. An empty list
     * with nothing pending opens profile creation directly; any other case asks first in a
     * confirmation dialog.
     */
    fun onAddProfileRequested(hasPendingSubscription: Boolean) {
        if ((binding.rvFamilyProfiles.adapter as FenriRixAdapter).profiles.isEmpty() && !hasPendingSubscription) {
            context.startForResult(EditFenriRixActivity::class, createProfileLauncher, false, IntentMapperAction(true, 5))
        } else {
            ConfirmationDialog(context, IntentMapperAction(hasPendingSubscription, 4)).show()
        }
    }

    /** The shared loading dialog closes, if one shows. */
    fun dismissLoading() = LoadingDialogHelper.dismiss()

    /** Leaves the screen that holds this view, as its back button does. */
    fun back() {
        (context as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    /** The "Edit profile" row: the signed-in user's own details open for editing. */
    fun navToProfile() = context.startActivity(EditProfileActivity::class)

    /** The inbox: the reward messages. */
    fun navToReward() = context.startActivity(RewardActivity::class)

    /** The listening rewards, which the listening hours count towards. */
    fun navToCategories() = context.startActivity(RewardActivity::class)

    /** Registration by email, from the login offer of a signed-out account. */
    fun navToVerify() = context.startActivity(HPRegistrationSelectionActivity::class)

    /** Sets what runs when the user signs out here, before the logout itself. */
    @JvmName("setOnLogoutSelected")
    fun setOnLogoutSelectedCallback(callback: () -> Any) {
        onLogoutSelectedCallback = { callback() }
    }

    /** Read where a callback first reaches this class (AlertClickListener); it holds no state. */
    companion object {
        const val DEFAULT_MODE = 0
    }
}
