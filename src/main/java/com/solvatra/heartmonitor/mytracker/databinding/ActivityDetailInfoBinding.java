/*
 * Wraps the inflated root with an empty ids() list, so it requests no view ids and adds no view
 * fields beyond what SimpleDataBinding gives.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of res/layout/activity_detail_info.xml. No screen uses this layout. */
public class ActivityDetailInfoBinding extends SimpleDataBinding {
  public ActivityDetailInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, ids()));
  }
}
