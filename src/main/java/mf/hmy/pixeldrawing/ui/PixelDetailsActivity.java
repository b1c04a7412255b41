/*
 * Shows one finished work taken from the intent extra "new". The full-size image goes to the
 * PixelView, and a 200dp copy is kept for saving to storage and for sharing. All four toolbar
 * buttons share onClick(View). The home button returns RESULT_OK while the back arrow returns
 * without setting a result, which lets the caller tell the two apart.
 */
package mf.hmy.pixeldrawing.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.utils.DensityUtils;
import mf.hmy.pixeldrawing.utils.FileUtils;
import mf.hmy.pixeldrawing.utils.ToastUtil;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.PixelView;

public class PixelDetailsActivity extends AppCompatActivity {

    @BindView(R.id.pixelView)
    PixelView pixelView;  // 展示已完成的数字画

    @BindView(R.id.iv_back)
    ImageView ivBack; // 返回

    @BindView(R.id.iv_home)
    ImageView ivHome; // 返回主页

    @BindView(R.id.iv_download)
    ImageView ivDownload; // 保存图片

    @BindView(R.id.iv_share)
    ImageView ivShare; // 分享功能

    private Pixel pixel; // 已完成的作品
    private Bitmap bitmap; // 完成作品的位图

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel_details);
        ButterKnife.bind(this);

        loadPixel();
    }

    /**
     * 加载已完成的作品到PixelView中
     */
    private void loadPixel() {
        // Without the extra nothing is loaded and bitmap stays null, so share does nothing.
        if (getIntent().getSerializableExtra("new") != null) {
            pixel = (Pixel) getIntent().getSerializableExtra("new");

            pixelView.setNoChanged(true);
            pixelView.setBoxCount(pixel.getCount());
            bitmap = Util.stringToBitmap(pixel.getCompleteBitmap());
            // The PixelView gets the decoded full-size bitmap before the field is replaced by the
            // scaled copy; this order decides which image is shown and which is saved or shared.
            pixelView.setCompleteBitmap(bitmap);
            bitmap = Util.zoomImg(bitmap, DensityUtils.dip2px(200));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only after creation.
        pixelView.setPos(0);
    }

    @OnClick({R.id.iv_back, R.id.iv_home, R.id.iv_download, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                // RESULT_OK tells the caller to go home as well; iv_back finishes without it.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_download:
                saveDrawing();
                break;
            case R.id.iv_share:
                shareImage();
                break;
            default:
                break;
        }
    }

    /**
     * 分享图片
     */
    private void shareImage() {
        if (bitmap != null)
            Util.shareSingleImage(bitmap, this);
    }

    /**
     * 保存图片
     */
    private void saveDrawing() {
        // Saves the scaled copy, and the callback shows a short toast once the file is written.
        FileUtils.saveDrawing(bitmap, new FileUtils.Callback() {
            @Override
            public void onSuccess(File file) {
                ToastUtil.showShort(R.string.download);
            }

            @Override
            public void onFailed() {

            }
        });
    }

}
