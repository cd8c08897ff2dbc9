/*
 * Binds one language row: its root LinearLayout, flag image, language name and check image. The
 * public constructor finds the views with IDS. The private constructor keeps views[0], the root,
 * as layoutItem and casts the three listed views at indexes 1 to 3.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/layout_item_language.xml. */
public class LayoutItemLanguageBinding extends SimpleDataBinding {
  private static final SparseIntArray IDS = ids(R.id.iv_flag, R.id.tv_language, R.id.iv_check);

  @NonNull public final LinearLayout layoutItem;
  @NonNull public final ImageView ivFlag;
  @NonNull public final TextView tvLanguage;
  @NonNull public final ImageView ivCheck;

  public LayoutItemLanguageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private LayoutItemLanguageBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    // This cast requires the layout's root to be a LinearLayout.
    layoutItem = (LinearLayout) views[0];
    ivFlag = (ImageView) views[1];
    tvLanguage = (TextView) views[2];
    ivCheck = (ImageView) views[3];
  }
}
