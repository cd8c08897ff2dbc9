/*
 * Binds a draggable note chip, with its text and delete view, and keeps the Note passed to
 * setVariable. setVariable only changes the note field; no view is updated from it here.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.BR;
import com.solvatra.heartmonitor.mytracker.R;
import com.solvatra.heartmonitor.mytracker.data.model.Note;

/** Binding of res/layout/item_drag_chip.xml. */
public class ItemDragChipBinding extends SimpleDataBinding {
  /**
   * tv_note gets index 1 and ac_iv_delete index 2, and the delete view is cast to TextView.
   */
  private static final SparseIntArray IDS = ids(R.id.tv_note, R.id.ac_iv_delete);

  @NonNull public final TextView tvNote;
  @NonNull public final TextView acIvDelete;
  @Nullable public Note note;

  public ItemDragChipBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private ItemDragChipBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    tvNote = (TextView) views[1];
    acIvDelete = (TextView) views[2];
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A null variable clears note; a non-null object that is not a Note throws ClassCastException
    // instead of returning false.
    if (variableId == BR.note) {
      note = (Note) variable;
      return true;
    }
    return super.setVariable(variableId, variable);
  }
}
