/*
 * Exposes the feedback screen's toolbar, text input, send control and ad container as typed
 * fields. IDS stays package-visible for the Impl subclass, which maps it against the root. The
 * protected constructor then casts slots 1 to 4 in IDS order.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/activity_feedback.xml; DataBinderMapperImpl creates it as ActivityFeedbackBindingImpl. */
public abstract class ActivityFeedbackBinding extends SimpleDataBinding {
  static final SparseIntArray IDS = ids(
      R.id.toolbar_feedback, R.id.edt_feedback, R.id.tv_send, R.id.ad_container);

  /**
   * Typed as a plain View, so callers need their own cast to reach toolbar-specific methods.
   */
  @NonNull public final View toolbarFeedback;
  @NonNull public final EditText edtFeedback;
  @NonNull public final TextView tvSend;
  @NonNull public final FrameLayout adContainer;

  protected ActivityFeedbackBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    toolbarFeedback = (View) views[1];
    edtFeedback = (EditText) views[2];
    tvSend = (TextView) views[3];
    adContainer = (FrameLayout) views[4];
  }
}
