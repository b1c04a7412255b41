/*
 * Shows a saved drawing passed in the intent extra new, lets the user toggle its background, and
 * shares or saves a smaller bitmap made from it. onCreate binds views before loadPixel because
 * loading writes into pixelView. loadPixel gives the view the full bitmap, then reassigns the
 * field to the result of Util.zoomImg with 200 dp in pixels, and share and download use that
 * result.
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
import mf.hmy.pixeldrawing.utils.GetFilesFromAssetsUtil;
import mf.hmy.pixeldrawing.utils.ToastUtil;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.ScaleView;

public class DetailsActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.pixelView)
    ScaleView pixelView;

    private Pixel pixel;
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        // The switch starts selected, and after each tap its selected state equals the value just
        // passed to setNoBg.
        ivSwitch.setSelected(true);
        loadPixel();
        ensureDirectory();
    }

    private void ensureDirectory() {
        File files = new File(FileUtils.path);
        // The directory and any missing parents are created only when FileUtils reports the SD
        // card available and the directory is absent.
        if (FileUtils.isSDAvailable() && !files.exists()) {
            files.mkdirs();
        }
    }

    private void loadPixel() {
        // Without this extra, pixel and bitmap stay null, so sharing does nothing and download is
        // handed a null bitmap.
        if (getIntent().getSerializableExtra("new") != null) {
            pixel = (Pixel) getIntent().getSerializableExtra("new");
            pixelView.setNoChanged(true);
            bitmap = Util.stringToBitmap(pixel.getRecordBitmap());
            pixelView.setBitmap(bitmap);
            pixelView.setOriginalBitmap(GetFilesFromAssetsUtil.getBitmap(pixel.getInitialBitmap()));
            bitmap = Util.zoomImg(bitmap,DensityUtils.dip2px(200));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_home, R.id.iv_switch, R.id.iv_download, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                // RESULT_OK lets the caller tell home from back, which finishes with the default
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_switch:
                if (ivSwitch.isSelected()) {
                    ivSwitch.setSelected(false);
                    pixelView.setNoBg(false);
                } else {
                    ivSwitch.setSelected(true);
                    pixelView.setNoBg(true);
                }
                break;
            case R.id.iv_download:
                downloadImage();
                break;
            case R.id.iv_share:
                shareImage();
                break;
        }
    }

    private void shareImage() {
        if (bitmap != null) {
            Util.shareSingleImage(bitmap, this);
        }
    }

    private void downloadImage() {
        FileUtils.saveDrawing(bitmap, new FileUtils.Callback() {
            @Override
            public void onSuccess(File file) {
                ToastUtil.showShort(R.string.download);
            }

            // A failed save shows the user no message.
            @Override
            public void onFailed() {

            }
        });
    }
}
