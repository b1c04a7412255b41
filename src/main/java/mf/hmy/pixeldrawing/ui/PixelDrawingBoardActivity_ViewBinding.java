/*
 * Wires the board activity to its layout in the ButterKnife manner. The constructor looks up each
 * required view and stores it in the activity's field. For ten image buttons it also installs a
 * debouncing click listener that forwards to the activity's onClick. The same views are kept in
 * clickViews so that unbind, which may run only once, can clear every field and detach those
 * listeners. A missing view or one of the wrong type makes Utils throw during construction, with
 * the quoted field name in the message.
 */
package mf.hmy.pixeldrawing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.views.ScaleView;

/**
 * Connects PixelDrawingBoardActivity's fields and its onClick handler to the views of
 * activity_pixle_board. unbind undoes every reference created here.
 */
public class PixelDrawingBoardActivity_ViewBinding implements Unbinder {
    private PixelDrawingBoardActivity target;

    /**
     * The views wired to onClick, kept so unbind can detach their listeners.
     */
    private View[] clickViews;

    @UiThread
    public PixelDrawingBoardActivity_ViewBinding(PixelDrawingBoardActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PixelDrawingBoardActivity_ViewBinding(final PixelDrawingBoardActivity target, View source) {
        this.target = target;

        // pixelView, recyclerView and vBg get no listener and are therefore left out of
        // clickViews.
        target.pixelView = Utils.findRequiredViewAsType(source, R.id.pixelView, "field 'pixelView'", ScaleView.class);
        target.ivPaintBucket = clickable(target, source, R.id.iv_paint_bucket, "ivPaintBucket");
        target.ivEraser = clickable(target, source, R.id.iv_eraser, "ivEraser");
        target.ivRobot = clickable(target, source, R.id.iv_robot, "ivRobot");
        target.ivIssue = clickable(target, source, R.id.iv_issue, "ivIssue");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivNight = clickable(target, source, R.id.iv_night, "ivNight");
        target.ivBack = clickable(target, source, R.id.iv_back, "ivBack");
        target.ivComplete = clickable(target, source, R.id.iv_complete, "ivComplete");
        target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.ivZoomIn = clickable(target, source, R.id.iv_zoom_in, "ivZoomIn");
        target.ivZoomOut = clickable(target, source, R.id.iv_zoom_out, "ivZoomOut");
        target.ivFit = clickable(target, source, R.id.iv_fit, "ivFit");
        // Must list exactly the views given a listener in clickable, or unbind leaves a listener
        // that still captures the activity.
        clickViews = new View[]{target.ivPaintBucket, target.ivEraser, target.ivRobot, target.ivIssue,
                target.ivNight, target.ivBack, target.ivComplete, target.ivZoomIn, target.ivZoomOut, target.ivFit};
    }

    /**
     * Finds the ImageView of a field that is also wired to onClick. The debouncing listener drops
     * a repeated click that arrives before the previous one has been dispatched.
     */
    private static ImageView clickable(final PixelDrawingBoardActivity target, View source, int id, String field) {
        // The description text goes into the exception Utils raises when the id is absent from the
        // source hierarchy.
        View view = Utils.findRequiredView(source, id, "field '" + field + "' and method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The view is only cast here; a type other than ImageView throws with the field name in
        // the message.
        return Utils.castView(view, id, "field '" + field + "'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PixelDrawingBoardActivity target = this.target;
        // Because target is cleared right after this check, a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pixelView = null;
        target.ivPaintBucket = null;
        target.ivEraser = null;
        target.ivRobot = null;
        target.ivIssue = null;
        target.recyclerView = null;
        target.ivNight = null;
        target.ivBack = null;
        target.ivComplete = null;
        target.vBg = null;
        target.ivZoomIn = null;
        target.ivZoomOut = null;
        target.ivFit = null;

        // Detaching the listeners drops the anonymous listeners' reference to the activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
