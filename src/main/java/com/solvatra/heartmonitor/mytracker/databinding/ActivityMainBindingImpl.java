/*
 * Adds the public constructor, which resolves the parent's three ids against the root and passes
 * the view array to the parent for its field casts.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The ActivityMainBinding that DataBinderMapperImpl creates for res/layout/activity_main.xml. */
public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, IDS));
  }
}
