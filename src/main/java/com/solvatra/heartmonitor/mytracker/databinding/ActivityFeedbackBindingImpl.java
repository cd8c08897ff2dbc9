/*
 * Provides the concrete constructor. It maps the inherited IDS list against the inflated root and
 * passes the view array to the abstract parent, which fills its fields.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The ActivityFeedbackBinding that DataBinderMapperImpl creates for res/layout/activity_feedback.xml. */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {
  public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, IDS));
  }
}
