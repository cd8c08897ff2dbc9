/*
 * Provides the public constructor. It maps the parent's form id list against the root, and the
 * parent and RecordFormBinding then take their views from the resulting array.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The ActivityNewRecordBinding that DataBinderMapperImpl creates for res/layout/activity_new_record.xml. */
public class ActivityNewRecordBindingImpl extends ActivityNewRecordBinding {
  public ActivityNewRecordBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, IDS));
  }
}
