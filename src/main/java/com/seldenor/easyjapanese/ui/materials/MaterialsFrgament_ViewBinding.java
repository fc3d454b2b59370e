/*
 * Wires the materials fragment to its layout by looking up the grid by id into the fragment's
 * field. It also makes the newFeature view call onClickTry through a debouncing click listener.
 * Both lookups are required, so a missing id fails when the binding is built.
 */
package com.seldenor.easyjapanese.ui.materials;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaterialsFrgament_ViewBinding implements Unbinder {
  private View newFeatureView;

  public MaterialsFrgament_ViewBinding(final MaterialsFrgament target, View source) {
    View view;
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rvMaterials, "field 'rvMaterials'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.newFeature, "method 'onClickTry'");
    newFeatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTry(v);
      }
    });
  }

  /**
   * Does nothing, so the grid reference and the click listener stay in place.
   */
  @Override
  public void unbind() {
  }
}
