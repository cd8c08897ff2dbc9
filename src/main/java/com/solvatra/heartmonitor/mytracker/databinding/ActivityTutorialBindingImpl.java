/*
 * Gives the tutorial binding its public constructor. It maps the seven ids in IDS against the root
 * and passes the views up for the parent's casts.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The ActivityTutorialBinding that DataBinderMapperImpl creates for res/layout/activity_tutorial.xml. */
public class ActivityTutorialBindingImpl extends ActivityTutorialBinding {
  public ActivityTutorialBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, IDS));
  }
}
