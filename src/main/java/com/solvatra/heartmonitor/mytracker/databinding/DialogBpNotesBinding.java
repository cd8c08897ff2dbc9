/*
 * Exposes the notes dialog's close control, notes list, loading spinner, and edit-add and save
 * controls. The public constructor resolves IDS against the root, and the private constructor
 * casts views[1] to views[5] in the order the ids are listed.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/dialog_bp_notes.xml. */
public class DialogBpNotesBinding extends SimpleDataBinding {
  private static final SparseIntArray IDS = ids(
      R.id.iv_close, R.id.rv_notes, R.id.view_loading, R.id.tv_edit_add, R.id.tv_save);

  /**
   * Cast to TextView, so the view under R.id.iv_close must be a TextView or a subclass, else
   * construction throws ClassCastException.
   */
  @NonNull public final TextView ivClose;
  @NonNull public final RecyclerView rvNotes;
  @NonNull public final ProgressBar viewLoading;
  @NonNull public final TextView tvEditAdd;
  @NonNull public final TextView tvSave;

  public DialogBpNotesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private DialogBpNotesBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    ivClose = (TextView) views[1];
    rvNotes = (RecyclerView) views[2];
    viewLoading = (ProgressBar) views[3];
    tvEditAdd = (TextView) views[4];
    tvSave = (TextView) views[5];
  }
}
