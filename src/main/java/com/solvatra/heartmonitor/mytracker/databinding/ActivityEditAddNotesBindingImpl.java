/*
 * Supplies the public constructor for the notes editor binding. It maps the parent's IDS against
 * the root and passes the array to the protected constructor, which fills the fields.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The ActivityEditAddNotesBinding that DataBinderMapperImpl creates for res/layout/activity_edit_add_notes.xml. */
public class ActivityEditAddNotesBindingImpl extends ActivityEditAddNotesBinding {
  public ActivityEditAddNotesBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, IDS));
  }
}
