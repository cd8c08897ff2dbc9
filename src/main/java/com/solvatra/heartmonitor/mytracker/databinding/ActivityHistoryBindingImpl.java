/*
 * Only adds the public constructor. It maps the parent's IDS over the root and passes the views to
 * the parent, which assigns the five history fields.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The ActivityHistoryBinding that DataBinderMapperImpl creates for res/layout/activity_history.xml. */
public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {
  public ActivityHistoryBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, IDS));
  }
}
