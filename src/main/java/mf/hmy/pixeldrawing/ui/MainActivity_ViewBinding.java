/*
 * Fills the seven @BindView fields of MainActivity from a view tree and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that tree. Each lookup
 * finds a view by id and casts it to the field's type, failing with the quoted field name if the
 * view is missing. unbind may run only once.
 */
package mf.hmy.pixeldrawing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.hmy.pixeldrawing.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so every id from the layout set by
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mAppbarlayout = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'mAppbarlayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mCoordinatorlayout = Utils.findRequiredViewAsType(source, R.id.id_coordinatorlayout, "field 'mCoordinatorlayout'", CoordinatorLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.id_navigationview, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mAppbarlayout = null;
    target.mViewPager = null;
    target.mCoordinatorlayout = null;
    target.mNavigationView = null;
    target.mDrawerLayout = null;
  }
}
