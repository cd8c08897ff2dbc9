/*
 * Binds a dialog's no and yes controls. IDS lists R.id.tv_no before R.id.tv_yes, which is why tvNo
 * reads views[1] and tvYes reads views[2]. Changing one order without the other would bind each
 * field to the opposite control.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/dialog_save_changes.xml. */
public class DialogSaveChangesBinding extends SimpleDataBinding {
  private static final SparseIntArray IDS = ids(R.id.tv_no, R.id.tv_yes);

  @NonNull public final TextView tvNo;
  @NonNull public final TextView tvYes;

  public DialogSaveChangesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private DialogSaveChangesBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    tvNo = (TextView) views[1];
    tvYes = (TextView) views[2];
  }
}
