/*
 * Binds a dialog with a single control, tvGotIt. The public constructor maps that one id over the
 * root, and the private constructor takes the view from views[1] and casts it to TextView.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/dialog_type_info.xml. */
public class DialogTypeInfoBinding extends SimpleDataBinding {
  private static final SparseIntArray IDS = ids(R.id.tv_got_it);

  @NonNull public final TextView tvGotIt;

  public DialogTypeInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private DialogTypeInfoBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    tvGotIt = (TextView) views[1];
  }
}
