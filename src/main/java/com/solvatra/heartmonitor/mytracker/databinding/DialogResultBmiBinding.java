/*
 * Wraps the root of its layout with an empty ids() list, so no view ids are requested and the
 * class declares no fields of its own.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of res/layout/dialog_result_bmi.xml. No screen uses this layout. */
public class DialogResultBmiBinding extends SimpleDataBinding {
  public DialogResultBmiBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, ids()));
  }
}
