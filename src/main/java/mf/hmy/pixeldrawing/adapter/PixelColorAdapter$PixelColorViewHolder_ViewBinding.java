/*
 * Finds the colour circle of a PixelColorAdapter cell by id and stores it in the holder, following
 * ButterKnife's Unbinder contract. Construction fails if the view is missing or of another type.
 * unbind nulls the field and throws if called again.
 */
package mf.hmy.pixeldrawing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.views.MyPixelCircleView;

public class PixelColorAdapter$PixelColorViewHolder_ViewBinding implements Unbinder {
  private PixelColorAdapter.PixelColorViewHolder target;

  @UiThread
  public PixelColorAdapter$PixelColorViewHolder_ViewBinding(PixelColorAdapter.PixelColorViewHolder target,
      View source) {
    this.target = target;

    target.colorView = Utils.findRequiredViewAsType(source, R.id.colorView, "field 'colorView'", MyPixelCircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PixelColorAdapter.PixelColorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorView = null;
  }
}
