/*
 * A bottom sheet that creates a playlist, edits one, or sets a default playlist for the device.
 * Which it does depends on isSettings and playlistId. onCreate builds the views, makes the sheet
 * the presenter's view and router, and picks labels by mode. The action button shows progress and
 * passes the title and the shared audioSelected flag to presenter.save. Each onStart sends the
 * track and playlist ids to presenter.onCreate, and each onStop disposes the presenter.
 * showSaveResult then restores the button label once saving ends.
 */
package app.productpicker

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.PlaylistSettingsBinding
import app.bottomsheet.presenter.PlaylistSettingsPresenter
import app.callbacks.DispatchLambda
import app.di2.AppServices
import app.notification2.addParams as addArgs
import app.notification2.gone
import app.notification2.navigationBarHeight
import app.notification2.showKeyboard
import app.notification2.showToast
import app.notification2.statusBarHeight
import images.setIcon
import viewpadding.setBottomPadding as setPaddingBottom
import app.notification2.onClick
import app.watchers.textChangedListener
import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.playlist.model.Playlist

class PlaylistEditSheet(
    context: Context,
    private val trackIds: List<Int>? = null,
    val playlistId: Int? = null,
    private val hint: String? = null,
    private val isSettings: Boolean = false,
    private val isEditMode: Boolean = false,
    val onSelected: ((Playlist) -> Unit)? = null,
    val navigator: DispatchLambda? = null,
    val onConfirm: ((Int, String) -> Unit)? = null
) : BaseBottomSheet(context) {

    /**
     * Built in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PlaylistSettingsPresenter
    /**
     * Its showDivider value decides whether the divider shows and which of audio and video is
     * selected first.
     */
    lateinit var config: AppConfig
    lateinit var analytics: AnalyticsTracker
    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    val binding by lazy { PlaylistSettingsBinding.inflate(layoutInflater) }

    /**
     * Sent to save as the audio or video choice; updateSelection keeps it in step with the two
     * checkboxes.
     */
    var audioSelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Pans instead of resizing for the keyboard and asks for it to be visible on open;
        // showKeyboard at the end of onCreate requests it again.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // The application context must be a TunedApplication, or this cast throws.
        val component = (context.applicationContext as TunedApplication).component()
        presenter = PlaylistSettingsPresenter(component.playlistRepositoryProvider.get())
        val services = component
        val appConfig = services.config()
        com.bumptech.glide.c_2.c(appConfig)
        config = appConfig
        val tracker = services.session
        com.bumptech.glide.c_2.c(tracker)
        analytics = tracker
        com.bumptech.glide.c_2.c(services.preferences())
        // The presenter reports back through this sheet as both view and router. Both are set
        // before applyMode and before onStart passes arguments.
        presenter.view = this
        presenter.router = this
        applyMode()

        // On API 35 and up the insets come from the listener and are applied again each time they
        // change; older versions read the bar heights once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Bottom padding keeps the content above the navigation bar, and the top margin
                // moves the close button below the status bar.
                binding.llContentContainer.setPaddingBottom(systemBars.bottom)
                val layoutParams = binding.ivCross.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = systemBars.top
                binding.ivCross.layoutParams = layoutParams
                insets
            }
        } else {
            binding.llContentContainer.setPaddingBottom(context.navigationBarHeight())
            val layoutParams = binding.ivCross.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = context.statusBarHeight()
            binding.ivCross.layoutParams = layoutParams
        }

        binding.ivCross.onClick { dismiss() }
        binding.editTextTitle.filters = arrayOf(EmptyTitleFilter().apply { blockedCharacters = "" })
        binding.editTextTitle.textChangedListener {
            // Blank or whitespace-only text dims the button to half opacity; clicking is not
            // turned off here.
            onTextChanged { text, _, _, _ ->
                binding.buttonAction.alpha = if (text.isNullOrBlank()) 0.5f else 1f
            }
        }

        binding.buttonAction.onClick {
            // Clearing the label and showing the progress bar mark the save as running until
            // showSaveResult puts the label back.
            binding.buttonAction.text = ""
            binding.progressBar.visibility = View.VISIBLE
            presenter.save(binding.editTextTitle.text.toString(), audioSelected)
        }
        binding.llAudioButton.onClick { updateSelection(true) }
        binding.llVideoButton.onClick { updateSelection(false) }
        // The divider shows only when creating (playlistId null) and config.showDivider is true.
        binding.divider.visibility = if (playlistId == null) {
            if (config.showDivider) View.VISIBLE else View.GONE
        } else View.GONE

        // Audio starts selected unless both isEditMode and showDivider are true; for example, both
        // true gives updateSelection(false), so video.
        updateSelection(!(isEditMode && config.showDivider))

        // With track ids given, the audio or video choice is locked at its starting value and the
        // divider is dimmed.
        if (trackIds != null) {
            binding.divider.alpha = 0.5f
            binding.llAudioButton.isClickable = false
            binding.llVideoButton.isClickable = false
        }

        when {
            // isSettings comes before the other cases; settings and create start with the button
            // dimmed until the watcher sees non-blank text, while editing starts at full opacity.
            isSettings -> {
                binding.tvSettingTitle.setText(R.string.media_settings)
                binding.editTextTitle.setHint(R.string.hint_set_default_playlist_device)
                binding.buttonAction.setText(R.string.set_as_default_playlist_for_device)
                binding.buttonAction.alpha = 0.5f
            }

            playlistId == null -> {
                binding.tvSettingTitle.setText(R.string.create_new_playlist)
                binding.editTextTitle.setHint(R.string.hint_create_playlist)
                binding.buttonAction.setText(R.string.create)
                binding.buttonAction.alpha = 0.5f
            }

            else -> {
                binding.tvSettingTitle.setText(if (isEditMode) R.string.edit_playlist else R.string.add_to_playlist)
                // The caller's hint, which may be null, shows in the empty title field.
                binding.editTextTitle.hint = hint
                binding.buttonAction.setText(R.string.save)
                binding.buttonAction.alpha = 1f
            }
        }

        binding.editTextTitle.showKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // Keys are added only for non-null values, so with neither set the presenter gets an empty
        // bundle; this runs on every start.
        val bundleExtra = Bundle()
        trackIds?.let { bundleExtra.addArgs("track_ids" to it.toIntArray()) }
        playlistId?.let { bundleExtra.addArgs("playlist_id" to it) }
        presenter.onCreate(bundleExtra)
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so the presenter is disposed on each stop and given its arguments
        // again on the next start.
        presenter.dispose()
    }

    fun updateSelection(audio: Boolean) {
        // Sets the shared flag, then exactly one of the two checkboxes shows as selected.
        audioSelected = audio
        binding.ivAudioCheckbox.setIcon(if (audio) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_unselected)
        binding.ivVideoCheckbox.setIcon(if (!audio) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_unselected)
    }

    /**
     * The label follows the mode: the settings action in settings, create when playlistId is null, save otherwise.
     */
    fun showSaveResult() {
        if (isSettings) {
            binding.buttonAction.setText(R.string.set_as_default_playlist_for_device)
        } else if (playlistId == null) {
            binding.buttonAction.setText(R.string.create)
        } else {
            binding.buttonAction.setText(R.string.save)
        }
        // Hides the progress bar shown by the click handler and confirms the save with a toast.
        binding.progressBar.gone(null)
        showToast(R.string.saved, context, Toast.LENGTH_SHORT)
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
