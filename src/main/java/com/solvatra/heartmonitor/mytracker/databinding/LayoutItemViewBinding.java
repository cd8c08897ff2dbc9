/*
 * Binds a guide item's image, title and content text. The public constructor finds the views
 * through IDS, and the private constructor reads iv_guide, tv_title and tv_content from slots 1, 2
 * and 3, in the order IDS lists them.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/layout_item_view.xml. */
public class LayoutItemViewBinding extends SimpleDataBinding {
  /**
   * Three ids give a four-slot array; slot 0, the root, is left to SimpleDataBinding.
   */
  private static final SparseIntArray IDS = ids(R.id.iv_guide, R.id.tv_title, R.id.tv_content);

  @NonNull public final ImageView ivGuide;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvContent;

  public LayoutItemViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private LayoutItemViewBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    ivGuide = (ImageView) views[1];
    tvTitle = (TextView) views[2];
    tvContent = (TextView) views[3];
  }
}
