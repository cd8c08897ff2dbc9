/*
 * Gives FragmentSettingsBinding its public constructor: it looks up the root's views with the base
 * class's IDS and passes that array up, where the base casts each slot into its field.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The FragmentSettingsBinding that DataBinderMapperImpl creates for res/layout/fragment_settings.xml. */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {
  public FragmentSettingsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, IDS));
  }
}
