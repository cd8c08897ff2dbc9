/*
 * Adds a toolbar field to the shared record form. formIds builds IDS from R.id.toolbar_new_record,
 * and the Impl subclass maps that list over the root. The toolbar is then taken from views[1]
 * after RecordFormBinding has received the full array.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/activity_new_record.xml; DataBinderMapperImpl creates it as ActivityNewRecordBindingImpl. */
public abstract class ActivityNewRecordBinding extends RecordFormBinding {
  static final SparseIntArray IDS = formIds(R.id.toolbar_new_record);

  @NonNull public final View toolbarNewRecord;

  protected ActivityNewRecordBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    toolbarNewRecord = (View) views[1];
  }
}
