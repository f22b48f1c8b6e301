/*
 * Inflates the settings page and keeps references to its section containers, row containers,
 * switches, buttons, value labels and progress spinners. The private constructor looks every view
 * up once on the NestedScrollView root. Since inflate is the only way to create a binding, an
 * existing settings view cannot be wrapped. The binding only holds views; it sets no text,
 * visibility, checked state or listener.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * View references of the settings page (settings_view): each section with its rows, switches and
 * buttons.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, which getRoot returns as is, so callers get the scroll container
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three SwitchCompat fields (autostart, mobile streaming and sleep timer) are held as found;
   * their checked state is neither read nor written here.
   */
  @NonNull
  public final SwitchCompat autostartSwitch;

  @NonNull
  public final Button btnClearCache;

  @NonNull
  public final Button btnClearDownloads;

  @NonNull
  public final Button btnUpdateConsentAcknowledgement;

  @NonNull
  public final LinearLayout llRowAllowAudioQuality;

  @NonNull
  public final LinearLayout llRowClearCache;

  @NonNull
  public final LinearLayout llRowDeleteDownload;

  @NonNull
  public final LinearLayout llRowLanguage;

  @NonNull
  public final LinearLayout llRowManageAlarm;

  @NonNull
  public final LinearLayout llRowMusicLanguage;

  @NonNull
  public final LinearLayout llRowPlayerSettings;

  @NonNull
  public final LinearLayout llRowSleepTimer;

  @NonNull
  public final LinearLayout llSectionAlarm;

  @NonNull
  public final LinearLayout llSectionAudioQuality;

  @NonNull
  public final LinearLayout llSectionAutoPlay;

  @NonNull
  public final LinearLayout llSectionAutoStart;

  @NonNull
  public final LinearLayout llSectionConsentAcknowledgement;

  @NonNull
  public final LinearLayout llSectionContact;

  @NonNull
  public final LinearLayout llSectionDownloads;

  @NonNull
  public final LinearLayout llSectionLanguage;

  @NonNull
  public final LinearLayout llSectionMobileData;

  @NonNull
  public final LinearLayout llSectionMusicLanguage;

  @NonNull
  public final LinearLayout llSectionPlayback;

  @NonNull
  public final LinearLayout llSectionPlayer;

  @NonNull
  public final LinearLayout llSectionPlaylist;

  @NonNull
  public final SwitchCompat mobileStreamingSwitch;

  @NonNull
  public final SwitchCompat sleepTimerSwitch;

  /**
   * The mobile data description is held apart from its section llSectionMobileData; the binding
   * does not link the two.
   */
  @NonNull
  public final TextView tvAllowMobileDataDescription;

  /** The cache row's size label and the spinner shown while the size is measured or cleared. */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final ProgressBar pbCache;

  /** The app language and streaming quality rows' current values. */
  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvAudioQuality;

  /** The downloads row's size label and the spinner shown while the size is measured or cleared. */
  @NonNull
  public final TextView tvDownloadSize;

  @NonNull
  public final ProgressBar pbDownload;

  /**
   * Takes the inflated tree as a plain View and casts it to NestedScrollView, so a layout whose
   * root is another type fails here with ClassCastException before any lookup runs.
   */
  private SettingsBinding(@NonNull View root) {
    rootView = (NestedScrollView) root;
    // Each findViewById takes its type from the field it is assigned to, so a view of another
    // class under one of these ids throws ClassCastException on that line.
    autostartSwitch = root.findViewById(R.id.autostart_switch);
    btnClearCache = root.findViewById(R.id.btn_clear_cache);
    btnClearDownloads = root.findViewById(R.id.btn_clear_downloads);
    btnUpdateConsentAcknowledgement = root.findViewById(R.id.btn_update_consent_acknowledgement);
    llRowAllowAudioQuality = root.findViewById(R.id.ll_row_allow_audio_quality);
    llRowClearCache = root.findViewById(R.id.ll_row_clear_cache);
    llRowDeleteDownload = root.findViewById(R.id.ll_row_delete_download);
    llRowLanguage = root.findViewById(R.id.ll_row_language);
    llRowManageAlarm = root.findViewById(R.id.ll_row_manage_alarm);
    llRowMusicLanguage = root.findViewById(R.id.ll_row_music_language);
    llRowPlayerSettings = root.findViewById(R.id.ll_row_player_settings);
    llRowSleepTimer = root.findViewById(R.id.ll_row_sleep_timer);
    llSectionAlarm = root.findViewById(R.id.ll_section_alarm);
    llSectionAudioQuality = root.findViewById(R.id.ll_section_audio_quality);
    llSectionAutoPlay = root.findViewById(R.id.ll_section_auto_play);
    llSectionAutoStart = root.findViewById(R.id.ll_section_auto_start);
    llSectionConsentAcknowledgement = root.findViewById(R.id.ll_section_consent_acknowledgement);
    llSectionContact = root.findViewById(R.id.ll_section_contact);
    llSectionDownloads = root.findViewById(R.id.ll_section_downloads);
    llSectionLanguage = root.findViewById(R.id.ll_section_language);
    llSectionMobileData = root.findViewById(R.id.ll_section_mobile_data);
    llSectionMusicLanguage = root.findViewById(R.id.ll_section_music_language);
    llSectionPlayback = root.findViewById(R.id.ll_section_playback);
    llSectionPlayer = root.findViewById(R.id.ll_section_player);
    llSectionPlaylist = root.findViewById(R.id.ll_section_playlist);
    mobileStreamingSwitch = root.findViewById(R.id.mobile_streaming_switch);
    sleepTimerSwitch = root.findViewById(R.id.sleep_timer_switch);
    tvAllowMobileDataDescription = root.findViewById(R.id.tv_allow_mobile_data_description);
    // The cache and downloads rows each pair a size label with a spinner, looked up back to back
    // here. The fields are independent, so switching between the label and the spinner is left to
    // the caller.
    tvCacheSize = root.findViewById(R.id.tv_cache_size);
    pbCache = root.findViewById(R.id.pb_cache);
    // tvLanguage and tvAudioQuality keep whatever text the layout gives them; nothing here fills
    // them in.
    tvLanguage = root.findViewById(R.id.tv_language);
    tvAudioQuality = root.findViewById(R.id.tv_audio_quality);
    tvDownloadSize = root.findViewById(R.id.tv_download_size);
    pbDownload = root.findViewById(R.id.pb_download);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the scroll root; attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The constructor runs all the lookups after the optional attach, and attaching does not
    // change which views are found under the root.
    return new SettingsBinding(root);
  }
}
