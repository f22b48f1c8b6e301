/*
 * Shows one reward message in full. In onCreate it takes the presenter, image manager and config
 * from the application's subcomponent and registers itself as the presenter's view and router. It
 * also sizes the banner and forwards redeem taps to the presenter. showMessage fills the screen
 * from a single RewardMessage: it closes any loading dialog and picks the visibility of the redeem
 * button and voucher box by config.legacyRewards. It then loads the banner image and writes a
 * relative date label. showMessage reads bannerHeight and the injected fields, so it expects
 * onCreate to have run first.
 */
package com.galraro.presentation.reward.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import app.notification2.onClick
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.reward.model.RewardMessage
import databinding.MessageScreenBinding
import app.ui.dialog.LoadingDialogHelper
import app.loader.ImageManager
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.reward.message.MessagePresenter
import adex.config.AppConfig
import ui.activityRoot
import app.notification2.screenWidth
import app.notification2.setVisible
import ui.showOverlay
import ui.toHtml
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class MessageActivity : LifecycleActivity() {

    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }

    lateinit var presenter: MessagePresenter

    lateinit var imageManager: ImageManager

    lateinit var config: AppConfig

    /**
     * Lazy, so inflation happens on first access, which is the setContentView call in onCreate.
     */
    val binding: MessageScreenBinding by lazy {
        MessageScreenBinding.inflate(layoutInflater)
    }

    /**
     * Set in onCreate from the screen width and reused by showMessage, so the banner view and the
     * requested image share one height.
     */
    var bannerHeight: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (applicationContext as TunedApplication).createSubcomponent().apply {
            presenter = messagePresenterProvider.get()
            this@MessageActivity.imageManager = appComponent.downloadManager.also { com.bumptech.glide.c_2.c(it) }
            config = appComponent.cache.also { com.bumptech.glide.c_2.c(it) }
        }
        // Attached before the lifecycle components are added and before any click can reach the
        // presenter.
        presenter.view = this
        presenter.router = this

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }

        PlayerLifecycle(this, true).apply {
            applyWindowInsets(binding.root, binding.toolbarLayout.toolbar)
        }.let {
            // The presenter's wrapper is added before the PlayerLifecycle, so lifecycleComponents
            // holds them in that order.
            lifecycleComponents.add(RewardViewWrapper(presenter))
            lifecycleComponents.add(it)
        }

        binding.btnRedeem.onClick {
            presenter.redeem()
        }

        // A width-to-height ratio of 1.875: a 1080 px wide screen gives a 576 px tall banner.
        bannerHeight = (screenWidth(this) / 1.875).toInt()

        // The cast requires the banner's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        val lp = binding.ivBanner.layoutParams as FrameLayout.LayoutParams
        lp.height = bannerHeight
        binding.ivBanner.layoutParams = lp

        // Back closes the screen directly, while the toolbar's home button goes through the
        // presenter.
        app.utils.AppHelpers.a(onBackPressedDispatcher) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_loyalty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                showOverlay(this, activityRoot(this), true) {
                }
            }

            android.R.id.home -> presenter.finish()
        }

        return super.onOptionsItemSelected(item)
    }

    fun showMessage(message: RewardMessage) {

        // Any exception from dismiss is dropped, and the reference is cleared either way.
        LoadingDialogHelper.run {
            loadingDialog?.run {
                try {
                    dismiss()
                } catch (e: Exception) {
                }
            }
            loadingDialog = null
        }

        // Voucher box needs a REWARD with a non-empty voucher; the button also needs
        // redeemEnabled. Example: REWARD, voucher present, redeemEnabled false shows the voucher
        // without the button.
        if (!config.legacyRewards) {

            val isEmptyVoucher = message.voucher.isNullOrEmpty()
            val canShowVoucher = message.type == RewardMessage.Type.REWARD && !isEmptyVoucher

            binding.btnRedeem.setVisible(config.redeemEnabled && canShowVoucher)
            binding.flVoucher.setVisible(canShowVoucher) {
                binding.tvVoucher.text = message.voucher
            }
        } else {

            // Legacy mode goes by status alone: the button is shown for unredeemed rewards and the
            // voucher only after redemption, even when the voucher is null.
            val isReward = message.type == RewardMessage.Type.REWARD
            val isRedeemed = message.status == RewardMessage.Status.REDEEMED

            binding.btnRedeem.setVisible(isReward && !isRedeemed)
            binding.flVoucher.setVisible(isReward && isRedeemed) {
                binding.tvVoucher.text = message.voucher
            }
        }

        // Skipped when there is no image, leaving the banner view as it was; otherwise loaded at
        // screen width by bannerHeight.
        message.image?.run {
            imageManager.attach(this@MessageActivity)
            imageManager.source = this
            imageManager.loadInto(screenWidth(this@MessageActivity), bannerHeight)
            imageManager.showIn(binding.ivBanner, null)
        }

        val date = Calendar.getInstance().apply {
            time = message.dateCreated
        }
        val today = Calendar.getInstance()

        // toDays truncates, so a message from before midnight reads as 0 days when under 24h have
        // passed. A creation time of day later than the current time of day means a day boundary was
        // crossed, so one is added. Example: created 22:00, now 09:00 next day, 11h gives 0 + 1 = 1,
        // labelled "yesterday".
        val inaccuracy = if (timeOfDay(date) > timeOfDay(today)) 1 else 0
        val dayOffset = (TimeUnit.MILLISECONDS.toDays((today.timeInMillis - date.timeInMillis)) + inaccuracy).toInt()

        // Offsets other than 0 or 1 fall to a d/M/yy date with no leading zeros and a two-digit
        // year.
        val label = when {
            // Capitalises only the first character, using the default locale.
            dayOffset == 0 -> getString(R.string.today).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            dayOffset == 1 -> getString(R.string.yesterday).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }

            else -> {
                SimpleDateFormat("d/M/yy", Locale.ENGLISH).format(message.dateCreated.time)
            }
        }

        binding.tvDate.text = label

        binding.tvTitle.text = message.title

        // The content is HTML, and LinkMovementMethod makes its links tappable.
        binding.tvContent.text = toHtml(message.content)
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Milliseconds since local midnight, from 0 to 86,399,999; 22:00:00.000 gives 79,200,000.
     */
    private fun timeOfDay(c: Calendar): Long =
        ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60L + c.get(Calendar.SECOND)) * 1000L +
            c.get(Calendar.MILLISECOND)
}
