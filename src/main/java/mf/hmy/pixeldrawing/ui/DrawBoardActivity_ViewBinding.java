/*
 * Wires DrawBoardActivity to its layout the way ButterKnife's binding classes do. The constructor
 * finds each required view under the source view, casts it into the activity's package-private
 * fields, and gives the seven clickable ones a DebouncingOnClickListener that forwards to onClick.
 * Those seven views are kept in fields so unbind can detach their listeners; iv_robot,
 * recyclerView, pixelView and linear are only looked up and assigned. unbind nulls every bound
 * field on the activity and can succeed only once.
 */
package mf.hmy.pixeldrawing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.views.PixelView;

public class DrawBoardActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards means the binding has been
     * released.
     */
    private DrawBoardActivity target;

    /**
     * Kept only so unbind can remove the click listeners installed on them.
     */
    private View backView;
    private View issueView;
    private View completeView;
    private View nightView;
    private View eraserView;
    private View paintBucketView;
    private View fitView;

    @UiThread
    public DrawBoardActivity_ViewBinding(DrawBoardActivity target) {
        // Searches the window's decor view, so ids are looked up across the whole activity
        // content; setContentView has to run first or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawBoardActivity_ViewBinding(final DrawBoardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is missing, and castView
        // throws when the view is not an ImageView, so layout and field types must stay in step.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // posted through, so a quick double tap on Complete reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_issue, "field 'ivIssue' and method 'onClick'");
        target.ivIssue = Utils.castView(view, R.id.iv_issue, "field 'ivIssue'", ImageView.class);
        issueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_complete, "field 'ivComplete' and method 'onClick'");
        target.ivComplete = Utils.castView(view, R.id.iv_complete, "field 'ivComplete'", ImageView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_night, "field 'ivNight' and method 'onClick'");
        target.ivNight = Utils.castView(view, R.id.iv_night, "field 'ivNight'", ImageView.class);
        nightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eraser, "field 'ivEraser' and method 'onClick'");
        target.ivEraser = Utils.castView(view, R.id.iv_eraser, "field 'ivEraser'", ImageView.class);
        eraserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_paint_bucket, "field 'ivPaintBucket' and method 'onClick'");
        target.ivPaintBucket = Utils.castView(view, R.id.iv_paint_bucket, "field 'ivPaintBucket'", ImageView.class);
        paintBucketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // iv_robot gets no click listener and no entry in the unbind cleanup of listeners; it is
        // only assigned.
        target.ivRobot = Utils.findRequiredViewAsType(source, R.id.iv_robot, "field 'ivRobot'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_fit, "field 'ivFit' and method 'onClick'");
        target.ivFit = Utils.castView(view, R.id.iv_fit, "field 'ivFit'", ImageView.class);
        fitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These three are plain typed lookups; findRequiredViewAsType combines the find and cast
        // checks used above.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pixelView = Utils.findRequiredViewAsType(source, R.id.pixelView, "field 'pixelView'", PixelView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawBoardActivity target = this.target;
        // Taking the target and then nulling this.target makes a second unbind throw instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding; any later
        // use of them in the activity meets null.
        target.ivBack = null;
        target.ivIssue = null;
        target.ivComplete = null;
        target.ivNight = null;
        target.ivEraser = null;
        target.ivPaintBucket = null;
        target.ivRobot = null;
        target.ivFit = null;
        target.recyclerView = null;
        target.pixelView = null;
        target.linear = null;

        // Each listener is detached before its view reference is dropped, so the views stop
        // calling back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        issueView.setOnClickListener(null);
        issueView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        nightView.setOnClickListener(null);
        nightView = null;
        eraserView.setOnClickListener(null);
        eraserView = null;
        paintBucketView.setOnClickListener(null);
        paintBucketView = null;
        fitView.setOnClickListener(null);
        fitView = null;
    }
}
