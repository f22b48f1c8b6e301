/*
 * Shows a consent bottom sheet that cannot be cancelled, with texts taken from the translation
 * store and bundled fallbacks. onCreate builds the layout, injects presenter, translations and
 * config, links the presenter to the sheet, and sizes the sheet to two thirds of the screen with a
 * bar colour chosen by dark mode. onStart starts the presenter and onStop disposes it, so
 * presenter work is tied to the sheet's visible period. Accept and decline clicks go to
 * ToggleClickListener with kinds 0 and 1.
 */
package app.productpicker

import com.galraro.R
import android.content.Context
import android.os.Bundle
import adex.config.AppConfig
import app.binding.InfoBinding
import app.bottomsheet.presenter.ConsentPresenter
import app.collections.ViewBindingLambda
import app.notification2.ViewUtils
import compat.ColorCompat
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import java.io.BufferedReader
import javax.inject.Inject

class GdprDialog(context: Context) : BaseBottomSheet(context) {
    /**
     * The binding is created on first access, which happens at setContentView in onCreate.
     */
    val binding by lazy { ViewBindingLambda(this, 14).invoke() as InfoBinding }
    @Inject
    lateinit var presenter: ConsentPresenter
    @Inject
    lateinit var translations: TranslationStore
    @Inject
    lateinit var config: AppConfig
    var dismissed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // setCancelable(false) stops back presses and outside taps from dismissing the sheet.
        setCancelable(false)
        (context.applicationContext as TunedApplication).createSubcomponent().inject(this)
        presenter.view = this
        // For example, a 1920 px screen gives a 1280 px sheet; integer division drops any
        // remainder.
        val height = (ViewUtils.getScreenHeight(context) * 2) / 3
        applyMode(FixedSheetHeight(height), if (config.darkMode) ColorCompat.getColor(context, R.color.bar_color_dark) else
            ColorCompat.getColor(context, R.color.bar_color_default))
        val title = getTranslatedText(null, "gdpr_title")
        val subtitle = getTranslatedText(null, "gdpr_subtitle")
        // Title and subtitle pass a null resId, so they get text only from a translation, and each
        // view is shown only when that text is not null.
        ViewUtils.showIf(binding.tvTitle, title != null, TextSetterAction(this, title, 0))
        ViewUtils.showIf(binding.tvSubtitle, subtitle != null, TextSetterAction(this, subtitle, 1))
        // The buttons fall back to the bundled disagree and agree strings when no translation
        // exists.
        binding.tvDecline.text = getTranslatedText(R.string.disagree, "gdpr_decline")
        binding.tvAccept.text = getTranslatedText(R.string.agree, "gdpr_accept")
        // Without a translation the bundled raw text is shown
        val text = translations.translate(context, "gdpr_text") ?: context.resources.openRawResource(R.raw.short_gdpr).
        bufferedReader().use(BufferedReader::readText)
        binding.tvContent.text = text
        binding.btnAccept.setOnClickListener(ToggleClickListener(this, 0))
        binding.btnDecline.setOnClickListener(ToggleClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // presenter.onCreate is called from onStart with null, so it runs each time the sheet
        // starts.
        presenter.onCreate(null)
    }

    /**
     * The translation wins, and the resource string is used only when the translation is null and
     * resId is given; if both are missing the result is null.
     */
    fun getTranslatedText(resId: Int?, key: String): CharSequence? =
        translations.translate(context, key) ?: resId?.let { context.resources.getString(resId) }

    override fun onStop() {
        super.onStop()
        presenter.dispose()
    }
}
