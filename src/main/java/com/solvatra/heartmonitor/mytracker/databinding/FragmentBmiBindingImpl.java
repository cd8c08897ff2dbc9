/*
 * Adds the public constructor, which maps the parent's two ids against the root and hands the
 * resulting array to the parent for its casts.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The FragmentBmiBinding that DataBinderMapperImpl creates for res/layout/fragment_bmi.xml. */
public class FragmentBmiBindingImpl extends FragmentBmiBinding {
  public FragmentBmiBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, IDS));
  }
}
