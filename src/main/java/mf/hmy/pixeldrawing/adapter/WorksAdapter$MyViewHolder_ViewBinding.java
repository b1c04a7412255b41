/*
 * Connects a works-grid view holder to its item views. The constructor looks up the image and card
 * views in the item layout and stores them on the holder, and unbind clears them again, once per
 * binding.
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

public class WorksAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorksAdapter.MyViewHolder target;

  @UiThread
  public WorksAdapter$MyViewHolder_ViewBinding(WorksAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.idCardview = Utils.findRequiredViewAsType(source, R.id.id_cardview, "field 'idCardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing the holder
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.idCardview = null;
  }
}
