/*
 * Binds the add-note dialog's name input and its cancel and save controls. The public constructor
 * maps IDS over the root and delegates to the private constructor, which casts slots 1 to 3.
 * Because that constructor is private, outside code can build the binding only from a root view.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/dialog_add_note.xml. */
public class DialogAddNoteBinding extends SimpleDataBinding {
  private static final SparseIntArray IDS = ids(R.id.et_note_name, R.id.tv_cancel, R.id.tv_save);

  @NonNull public final EditText etNoteName;
  @NonNull public final TextView tvCancel;
  @NonNull public final TextView tvSave;

  public DialogAddNoteBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private DialogAddNoteBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    etNoteName = (EditText) views[1];
    tvCancel = (TextView) views[2];
    tvSave = (TextView) views[3];
  }
}
