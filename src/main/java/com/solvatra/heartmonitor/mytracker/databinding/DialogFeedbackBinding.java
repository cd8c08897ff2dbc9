/*
 * Binds the feedback dialog's text input and its cancel and send controls. The public constructor
 * maps IDS over the root. The private constructor then casts views[1] to EditText and views[2] and
 * views[3] to TextView, following the id order; a new id would need a field read from views[4].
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

/** Binding of res/layout/dialog_feedback.xml. */
public class DialogFeedbackBinding extends SimpleDataBinding {
  private static final SparseIntArray IDS = ids(R.id.et_feedback, R.id.tv_cancel, R.id.tv_send);

  @NonNull public final EditText etFeedback;
  @NonNull public final TextView tvCancel;
  @NonNull public final TextView tvSend;

  public DialogFeedbackBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private DialogFeedbackBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    etFeedback = (EditText) views[1];
    tvCancel = (TextView) views[2];
    tvSend = (TextView) views[3];
  }
}
