/*
 * Shows a caller-supplied view in a dialog styled by Theme_dialog, 300 dp wide and as tall as its
 * content. The constructor only stores the view and the cancel flags. onCreate, which runs on the
 * first show, applies them and records the instance, so closed() can later dismiss the dialog only
 * while it is visible.
 */
package mf.hmy.pixeldrawing.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.utils.DensityUtils;

public class CommentDialog  extends Dialog {
    private CommentDialog dialog;
    private View contentView;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    public CommentDialog(Context context,View contentView,boolean cancelable,boolean canceledOnTouchOutside){
        super(context, R.style.Theme_dialog);
        this.contentView = contentView;
        this.cancelable=cancelable;
        this.canceledOnTouchOutside=canceledOnTouchOutside;
    }

    @Override
    public void show() {
        super.show();

        // Set after super.show(), once onCreate has installed the content view and the window is
        // in place.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DensityUtils.dip2px(300.0F);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void closed() {
        // Does nothing before the first show, when dialog is still null, or when the dialog is
        // already hidden.
        if (dialog == null || !dialog.isShowing())
            return;
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog=this;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setContentView(contentView);
    }
}
