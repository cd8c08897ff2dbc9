/*
 * Declares typed fields for the notes editor layout: close and save controls, an add-new row, the
 * notes list, a progress bar and a banner container. It is abstract, and IDS stays package-visible
 * so the Impl subclass can map it and pass the array up. The protected constructor casts slots 1
 * to 6 in IDS order.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/activity_edit_add_notes.xml; DataBinderMapperImpl creates it as ActivityEditAddNotesBindingImpl. */
public abstract class ActivityEditAddNotesBinding extends SimpleDataBinding {
  static final SparseIntArray IDS = ids(
      R.id.iv_close, R.id.tv_save, R.id.ll_add_new, R.id.rv_notes, R.id.progress_bar,
      R.id.banner_container);

  /**
   * Cast to TextView, so the view with this id must be a TextView or a subclass, else construction
   * throws ClassCastException.
   */
  @NonNull public final TextView ivClose;
  @NonNull public final TextView tvSave;
  @NonNull public final LinearLayout llAddNew;
  @NonNull public final RecyclerView rvNotes;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final FrameLayout bannerContainer;

  protected ActivityEditAddNotesBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    ivClose = (TextView) views[1];
    tvSave = (TextView) views[2];
    llAddNew = (LinearLayout) views[3];
    rvNotes = (RecyclerView) views[4];
    progressBar = (ProgressBar) views[5];
    bannerContainer = (FrameLayout) views[6];
  }
}
