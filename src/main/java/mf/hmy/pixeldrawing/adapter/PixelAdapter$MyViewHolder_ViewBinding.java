/*
 * Finds the two views of a PixelAdapter grid cell by id and stores them in the holder, following
 * ButterKnife's Unbinder contract. Construction fails if either view is missing or has another
 * type. unbind clears both fields and may run only once.
 */
package mf.hmy.pixeldrawing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.hmy.pixeldrawing.R;

public class PixelAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PixelAdapter.MyViewHolder target;

  @UiThread
  public PixelAdapter$MyViewHolder_ViewBinding(PixelAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.idCardview = Utils.findRequiredViewAsType(source, R.id.id_cardview, "field 'idCardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PixelAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.idCardview = null;
  }
}
