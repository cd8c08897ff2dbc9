/*
 * Creates the splash binding from an empty ids() list, so no view ids are requested, and hands the
 * mapped array to the parent.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The ActivitySplashBinding that DataBinderMapperImpl creates for res/layout/activity_splash.xml. */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {
  public ActivitySplashBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, ids()));
  }
}
