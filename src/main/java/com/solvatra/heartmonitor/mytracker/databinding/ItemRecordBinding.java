/*
 * Binds one blood-pressure record row: a status card and text, an edit control, systolic,
 * diastolic and pulse texts, the date-time and the notes, plus the BloodPressureRecord passed to
 * setVariable. The public constructor finds the views once by IDS, and the private constructor
 * casts slots 1 to 8 in IDS order. Setting record only stores it, because executeBindings writes
 * nothing.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.BR;
import com.solvatra.heartmonitor.mytracker.R;
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord;

/** Binding of res/layout/item_record.xml. */
public class ItemRecordBinding extends SimpleDataBinding {
  /**
   * card_status comes first and so sits at views[1]; tv_notes is eighth, at views[8]. Adding an id
   * anywhere but the end shifts every later cast.
   */
  private static final SparseIntArray IDS = ids(
      R.id.card_status, R.id.tv_status, R.id.iv_edit, R.id.tv_systolic, R.id.tv_diastolic,
      R.id.tv_pulse, R.id.tv_date_time, R.id.tv_notes);

  @NonNull public final CardView cardStatus;
  @NonNull public final TextView tvStatus;
  @NonNull public final TextView ivEdit;
  @NonNull public final TextView tvSystolic;
  @NonNull public final TextView tvDiastolic;
  @NonNull public final TextView tvPulse;
  @NonNull public final TextView tvDateTime;
  @NonNull public final TextView tvNotes;
  @Nullable public BloodPressureRecord record;

  public ItemRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private ItemRecordBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    cardStatus = (CardView) views[1];
    tvStatus = (TextView) views[2];
    ivEdit = (TextView) views[3];
    tvSystolic = (TextView) views[4];
    tvDiastolic = (TextView) views[5];
    tvPulse = (TextView) views[6];
    tvDateTime = (TextView) views[7];
    tvNotes = (TextView) views[8];
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Other ids fall through to SimpleDataBinding, which takes BR.viewModel and returns false for
    // the rest.
    if (variableId == BR.record) {
      record = (BloodPressureRecord) variable;
      return true;
    }
    return super.setVariable(variableId, variable);
  }
}
