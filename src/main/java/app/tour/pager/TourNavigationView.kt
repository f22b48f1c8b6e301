/*
 * Builds the tour screen view. It inflates its layout, checks that four required children exist,
 * wraps them in a TourBinding, then pulls its presenter and helpers from a subcomponent created on
 * the application. It registers itself as the presenter's view and router and adds the presenter
 * to its lifecycle components through RewardViewWrapper. It also attaches a callback handler and
 * window-inset listeners on the back button and the progress text.
 */
package app.tour.pager

import adex.config.AppConfig
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.TourBinding
import app.callbacks.ViewCallbackHandler
import app.di2.AppComponent
import app.loader.ImageManager
import app.notification2.attachCallback
import app.tour.AdRewardTourPresenter
import app.view.findById
import com.bumptech.glide.c_2.c
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import com.wang.avi.AVLoadingIndicatorView
import androidx.core.view.ViewCompat

/**
 * JvmOverloads produces both a context-only constructor for code and a context-plus-attrs
 * constructor for XML inflation.
 */
class TourNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LifecycleFrameLayout(context, attrs) {

    val binding: TourBinding
    lateinit var presenter: AdRewardTourPresenter
    lateinit var imageManager: ImageManager
    lateinit var translations: TranslationStore
    lateinit var config: AppConfig

    init {
        // The layout is inflated without attaching, then added explicitly, so it becomes this
        // view's single child.
        val root = LayoutInflater.from(context).inflate(2131558883, this, false)
        addView(root)

        val btnBack = root.findById<Button>(2131362102)
        val btnClose = root.findById<ImageView>(2131362860)
        val btnNext = root.findById<AVLoadingIndicatorView>(2131363497)
        val progressBar = root.findById<TextView>(2131364087)

        // When a child is missing, the first one missing in the listed order is reported by its
        // resource name through a NullPointerException.
        if (btnBack == null || btnClose == null || btnNext == null || progressBar == null) {
            val missingId = when {
                btnBack == null -> 2131362102
                btnClose == null -> 2131362860
                btnNext == null -> 2131363497
                else -> 2131364087
            }
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
        }

        // The root must be a FrameLayout, and it fills two slots of the binding.
        val layout = root as FrameLayout
        binding = TourBinding(layout, btnBack, btnClose, btnNext, layout, progressBar)

        fitsSystemWindows = true

        // A ClassCastException follows if the application is not a TunedApplication.
        val app = context.applicationContext as TunedApplication
        val viewCompot = app.createSubcomponent()
        presenter = viewCompot.adRewardTourPresenterProvider.get()
        val appComponent = viewCompot.appComponent as AppComponent
        // Component values must not be null
        appComponent.getDownloadManager().let {
            c(it)
            imageManager = it
        }
        appComponent.getTranslationManager().let {
            c(it)
            translations = it
        }
        appComponent.cache.let {
            c(it)
            config = it
        }

        // The view and router references are set before the presenter joins the lifecycle
        // components.
        presenter.view = this
        presenter.router = this
        lifecycleComponents.add(RewardViewWrapper(presenter))

        attachCallback(ViewCallbackHandler(this, 6))

        // The back button and the progress text get separate inset handlers, told apart by modes 0
        // and 1.
        ViewCompat.setOnApplyWindowInsetsListener(btnBack, AccountPresenter(this, 0))
        ViewCompat.setOnApplyWindowInsetsListener(progressBar, AccountPresenter(this, 1))
    }

    internal var lastWidth: Int = 0
    internal var lastHeight: Int = 0
}
