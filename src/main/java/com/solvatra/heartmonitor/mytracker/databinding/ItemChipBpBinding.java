/*
 * Binds one note chip row. The root itself is kept as layoutItem, the note text as tvNote, and the
 * Note passed to setVariable is stored in note. executeBindings does nothing, so the stored note
 * is never written to the views here.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.BR;
import com.solvatra.heartmonitor.mytracker.R;
import com.solvatra.heartmonitor.mytracker.data.model.Note;

/** Binding of res/layout/item_chip_bp.xml. */
public class ItemChipBpBinding extends SimpleDataBinding {
  private static final SparseIntArray IDS = ids(R.id.tv_note);

  @NonNull public final LinearLayout layoutItem;
  @NonNull public final TextView tvNote;
  @Nullable public Note note;

  public ItemChipBpBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private ItemChipBpBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    // views[0] is the root, so the layout's root must be a LinearLayout. tv_note is the only
    // listed id and gets index 1.
    layoutItem = (LinearLayout) views[0];
    tvNote = (TextView) views[1];
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // BR.note is handled here; any other id, including BR.viewModel, goes to SimpleDataBinding.
    if (variableId == BR.note) {
      note = (Note) variable;
      return true;
    }
    return super.setVariable(variableId, variable);
  }
}
