/*
 * Gives every binding class in this package the same life cycle. A subclass calls map to find its
 * views in one pass and passes the array to this constructor, which tags the root with the binding
 * and marks it as needing a rebind. Each later rebind only clears that flag. setVariable keeps the
 * view model, and subclasses check their own variable ids before deferring here.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solvatra.heartmonitor.mytracker.BR;

/**
 * Base of the app's binding classes (what the data binding compiler would generate). A binding
 * finds its views once through mapBindings: index 0 is the root, found by its "layout/..._0" tag,
 * and 1..n the views whose ids are listed. The layouts hold no binding expressions, so there is
 * nothing to execute; variable 2 (BR.viewModel) keeps the view model.
 */
public abstract class SimpleDataBinding extends ViewDataBinding {
  @Nullable public Object viewModel;
  /**
   * The flag is true from invalidateAll until executeBindings, and is read and written only under
   * this object's monitor.
   */
  private boolean dirty;

  protected SimpleDataBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, 0);
    ((View) views[0]).setTag(null);   // the "layout/..." tag is replaced by the binding itself
    // The old tag must be cleared first. setRootTag then stores this binding as the root's tag, so
    // DataBindingUtil.getBinding(root) returns it.
    setRootTag(root);
    invalidateAll();
  }

  /** Binding indexes for view ids: ids[i] gets index i + 1. */
  protected static SparseIntArray ids(int... ids) {
    // For example, ids(a, b, c) maps a to 1, b to 2 and c to 3; a repeated id keeps its last
    // index.
    SparseIntArray result = new SparseIntArray(ids.length);
    for (int i = 0; i < ids.length; i++) {
      result.put(ids[i], i + 1);
    }
    return result;
  }

  protected static Object[] map(@Nullable DataBindingComponent component, @NonNull View root, SparseIntArray ids) {
    // The array length is ids.size() + 1 so that slot 0 can hold the root; the null argument means
    // no included layouts are looked up.
    return mapBindings(component, root, ids.size() + 1, null, ids);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { dirty = true; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return dirty; }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.viewModel) {
      viewModel = variable;
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;   // no observable fields
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write to the views, so a rebind only clears the pending flag.
    synchronized (this) { dirty = false; }
  }
}
