/*
 * Holds the settings screen's seven option rows and its signed-in text. This abstract class owns
 * the id list and the field casts. FragmentSettingsBindingImpl supplies the array by calling map
 * with IDS, so the lookup and the casts always come from the same list.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/fragment_settings.xml; DataBinderMapperImpl creates it as FragmentSettingsBindingImpl. */
public abstract class FragmentSettingsBinding extends SimpleDataBinding {
  /**
   * IDS is package-private rather than private so that the subclass in this package can pass it to
   * map. signed_in_text, the last of eight ids, lands at index 8.
   */
  static final SparseIntArray IDS = ids(
      R.id.relay_language_options, R.id.relay_export_as_file, R.id.relay_backup_restore,
      R.id.relay_rate_us, R.id.relay_share, R.id.relay_feedback, R.id.relay_privacy_policy,
      R.id.signed_in_text);

  @NonNull public final RelativeLayout relayLanguageOptions;
  @NonNull public final RelativeLayout relayExportAsFile;
  @NonNull public final RelativeLayout relayBackupRestore;
  @NonNull public final RelativeLayout relayRateUs;
  @NonNull public final RelativeLayout relayShare;
  @NonNull public final RelativeLayout relayFeedback;
  @NonNull public final RelativeLayout relayPrivacyPolicy;
  @NonNull public final TextView signedInText;

  /**
   * views must come from a map call with IDS; any other array shifts the casts and can throw
   * ClassCastException.
   */
  protected FragmentSettingsBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    relayLanguageOptions = (RelativeLayout) views[1];
    relayExportAsFile = (RelativeLayout) views[2];
    relayBackupRestore = (RelativeLayout) views[3];
    relayRateUs = (RelativeLayout) views[4];
    relayShare = (RelativeLayout) views[5];
    relayFeedback = (RelativeLayout) views[6];
    relayPrivacyPolicy = (RelativeLayout) views[7];
    signedInText = (TextView) views[8];
  }
}
