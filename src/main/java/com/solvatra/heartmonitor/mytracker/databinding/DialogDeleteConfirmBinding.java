/*
 * Binds a two-button dialog with cancel and delete controls. map resolves the two ids against the
 * root, and the private constructor takes tvCancel from views[1] and tvDelete from views[2]. Its
 * id list matches DialogDeleteTheTagBinding's, so the two classes differ only in the layout they
 * bind.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/dialog_delete_confirm.xml. */
public class DialogDeleteConfirmBinding extends SimpleDataBinding {
  private static final SparseIntArray IDS = ids(R.id.tv_cancel, R.id.tv_delete);

  @NonNull public final TextView tvCancel;
  @NonNull public final TextView tvDelete;

  public DialogDeleteConfirmBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private DialogDeleteConfirmBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    tvCancel = (TextView) views[1];
    tvDelete = (TextView) views[2];
  }
}
