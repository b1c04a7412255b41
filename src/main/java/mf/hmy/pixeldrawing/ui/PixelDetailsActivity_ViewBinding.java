/*
 * Finds PixelDetailsActivity's four toolbar images and its PixelView under a source view and
 * stores them in the activity's fields. It points all four images at the activity's onClick(View).
 * Each required lookup throws if the id is missing or the view has another type. The clicked view
 * is passed through so the activity's switch can tell the buttons apart by id. unbind nulls the
 * fields and detaches each listener, and throws if it is called again.
 */
package mf.hmy.pixeldrawing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.views.PixelView;

public class PixelDetailsActivity_ViewBinding implements Unbinder {
  private PixelDetailsActivity target;

  private View backView;

  private View homeView;

  private View downloadView;

  private View shareView;

  @UiThread
  public PixelDetailsActivity_ViewBinding(PixelDetailsActivity target) {
    // Binds against the decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PixelDetailsActivity_ViewBinding(final PixelDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each button, so each one is copied into its own field right
    // away for unbind to use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing wrapper lets only one tap of a burst in a single frame through, so
    // a burst triggers one save or one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // PixelView has no click handler, so it is looked up directly together with its type check.
    target.pixelView = Utils.findRequiredViewAsType(source, R.id.pixelView, "field 'pixelView'", PixelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PixelDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind call fails at the check above instead of touching null
    // views.
    this.target = null;

    target.ivBack = null;
    target.ivHome = null;
    target.ivDownload = null;
    target.ivShare = null;
    target.pixelView = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
