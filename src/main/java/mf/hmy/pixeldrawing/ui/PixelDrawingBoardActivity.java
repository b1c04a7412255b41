/*
 * Colouring screen for the Pixel in the intent extra "pixel". It loads saved progress or the
 * starting image into a ScaleView, lists the pixel's colours horizontally, and offers tools, zoom,
 * fit and a night overlay. A tool selection and a colour selection clear each other, and each
 * colour index also picks the matching translucent error colour. Back stores progress. Complete
 * also stores the finished image and opens the details screen, whose RESULT_OK closes this screen
 * too. ScaleView reports zoom state through the Zoom callbacks, which set the zoom buttons' state.
 */
package mf.hmy.pixeldrawing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.adapter.MyPagerAdapter;
import mf.hmy.pixeldrawing.adapter.PixelColorAdapter;
import mf.hmy.pixeldrawing.adapter.SuperBaseRecyclerAdapter;
import mf.hmy.pixeldrawing.db.DBManager;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.models.ImageData;
import mf.hmy.pixeldrawing.models.PixelData;
import mf.hmy.pixeldrawing.models.Zoom;
import mf.hmy.pixeldrawing.utils.Colors;
import mf.hmy.pixeldrawing.utils.GetFilesFromAssetsUtil;
import mf.hmy.pixeldrawing.utils.ToastUtil;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.CommentDialog;
import mf.hmy.pixeldrawing.views.ScaleView;
import mf.hmy.pixeldrawing.views.indicator.CirclePageIndicator;

public class PixelDrawingBoardActivity extends AppCompatActivity implements Zoom {

    @BindView(R.id.pixelView)
    ScaleView pixelView;

    @BindView(R.id.iv_paint_bucket)
    ImageView ivPaintBucket; // 油漆桶工具

    @BindView(R.id.iv_eraser)
    ImageView ivEraser; // 橡皮

    @BindView(R.id.iv_robot)
    ImageView ivRobot; // 机器人一键填充

    @BindView(R.id.iv_issue)
    ImageView ivIssue; // 说明

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; // 颜色列表

    @BindView(R.id.iv_night)
    ImageView ivNight;

    @BindView(R.id.iv_back)
    ImageView ivBack; // 返回

    @BindView(R.id.iv_complete)
    ImageView ivComplete; // 保存完成的作品

    @BindView(R.id.v_bg)
    View vBg; // 点击ivNight的时候显示的遮罩

    @BindView(R.id.iv_zoom_in)
    ImageView ivZoomIn; // 放大

    @BindView(R.id.iv_zoom_out)
    ImageView ivZoomOut; // 缩小

    @BindView(R.id.iv_fit)
    ImageView ivFit;

    private PixelColorAdapter colorAdapter;
    /**
     * Filled from the pixel in initPixel before setupColorList gives it to the adapter; position i
     * here matches position i in errColors.
     */
    private List<Integer> colors = new ArrayList<>(); // 颜色集合
    private List<ImageView> toolViews = new ArrayList<>(); // 工具的ImageView集合
    /**
     * Translucent versions of colors at factor 0.2, index-aligned with colors.
     */
    private List<Integer> errColors = new ArrayList<>(); // 错误颜色集合

    private List<PixelData> pixelDataList = new ArrayList<>();

    private Pixel pixel; // 正在绘制的作品
    private Bitmap bitmap; // 作品所对应的位图

    private ViewPager instructionPager; // 说明展示
    private TextView instructionText; // 具体说明
    private CirclePageIndicator pageIndicator;
    private MyPagerAdapter pagerAdapter;
    private CommentDialog instructionsDialog; // 说明Dialog弹窗

    /**
     * Request code for the details screen, checked in onActivityResult.
     */
    public static final int FLAG = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets MainActivity's shared static ACTIVITY field to 1 when this screen is created.
        MainActivity.ACTIVITY = 1;
        setContentView(R.layout.activity_pixle_board);
        ButterKnife.bind(this);
        // initPixel must run first because it fills colors, which setupColorList hands to the
        // adapter.
        initPixel();
        setupColorList();
    }

    /**
     * 加载PixelView
     */
    private void initPixel() {
        toolViews.add(ivEraser);
        toolViews.add(ivPaintBucket);
        toolViews.add(ivRobot);
        // Everything below needs this extra; colors.get(0) and errColors.get(0) also require at
        // least one colour.
        if (getIntent().getSerializableExtra("pixel") != null) {
            pixel = (Pixel) getIntent().getSerializableExtra("pixel");

            colors.addAll(pixel.getColors());
            pixelView.setColors(colors);
            // The first colour is preselected, and the index passed is 1-based, matching position
            // + 1 in selectColor.
            pixelView.setRectColor(colors.get(0), ScaleView.STROKE, 1);

            // A recorded work resumes from its stored progress string, with the untouched asset
            // image passed separately as the original; a new work starts directly from the asset.
            if (pixel.getIsRecord()) {
                bitmap = Util.stringToBitmap(pixel.getRecordBitmap());
                pixelView.setOriginalBitmap(GetFilesFromAssetsUtil.getBitmap(pixel.getInitialBitmap()));
            } else {
                bitmap = GetFilesFromAssetsUtil.getBitmap(pixel.getInitialBitmap());
            }

            pixelView.setBitmap(bitmap);

            errColors.addAll(Colors.getTranslucence(pixel.getColors(), 0.2f));
            pixelView.setErrColor(errColors.get(0));
        }
    }

    /**
     * 选择工具
     *
     * @param res 工具对应ImageView的id
     */
    private void selectTool(int res) {
        // Selects the tool whose id equals res and deselects every other. selectTool(-1) is used
        // when a colour is tapped; it matches no tool, so it deselects all three.
        for (ImageView v : toolViews) {
            if (v.getId() == res)
                v.setSelected(true);
            else
                v.setSelected(false);
        }

        // Tool ids are non-negative, so picking a tool clears the colour selection with
        // setChoose(-1).
        if (res >= 0)
            colorAdapter.setChoose(-1);
    }

    /**
     * 初始化ColorList列表
     */
    private void setupColorList() {
        // Registers this activity as ScaleView's Zoom listener so zoomIn, zoomOut and fit can
        // update the buttons.
        pixelView.setZoom(this);
        colorAdapter = new PixelColorAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        colorAdapter.setDatas(colors);
        recyclerView.setAdapter(colorAdapter);

        colorAdapter.setOnItemClickLisenter(new SuperBaseRecyclerAdapter.onItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer color, int position) {
                selectColor(color, position);
            }

            private void selectColor(Integer color, int position) {
                colorAdapter.setChoose(position);
                // Example: tapping position 2 sets the stroke colour with index 3 and uses
                // errColors.get(2); selectTool(-1) then clears the tool highlights.
                pixelView.setRectColor(color, ScaleView.STROKE, position + 1);
                pixelView.setErrColor(errColors.get(position));
                selectTool(-1);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_paint_bucket, R.id.iv_eraser, R.id.iv_robot, R.id.iv_issue, R.id.iv_night, R.id.iv_complete, R.id.iv_zoom_in, R.id.iv_zoom_out, R.id.iv_fit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Stores progress with flag 0 before finishing, which also sets the result that
                // carries the updated pixel.
                saveWork(0);
                finish();
                break;
            case R.id.iv_paint_bucket:
                selectTool(view.getId());
                pixelView.setPaintBucket(ScaleView.PAINT_BUCKET);
                break;
            case R.id.iv_eraser:
                selectTool(view.getId());
                pixelView.setEraser(ScaleView.ERASER);
                break;
            case R.id.iv_robot:
                selectTool(view.getId());
                pixelView.setRobot(ScaleView.ROBOT);
                break;
            case R.id.iv_issue:
                showInstructions();
                break;
            case R.id.iv_night:
                // vBg's visibility serves as the night-mode state, so it and pixelView.setNight
                // are flipped together here.
                if (vBg.getVisibility() == View.VISIBLE) {
                    pixelView.setNight(false);
                    vBg.setVisibility(View.GONE);
                } else {
                    pixelView.setNight(true);
                    vBg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_complete:
                saveWork(1);
                break;

            case R.id.iv_zoom_in:
                // 2f and 0.5f are the values passed to setZoom; button state changes come back
                // through the Zoom callbacks.
                pixelView.setZoom(2f);
                break;
            case R.id.iv_zoom_out:
                pixelView.setZoom(0.5f);
                break;

            case R.id.iv_fit:
                pixelView.setFit();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only after the first layout.
        pixelView.setPos(0);
    }

    /**
     * 保存作品
     *
     * @param flag 0，仅仅保存记录；1，保存完成作品
     */
    private void saveWork(int flag) {
        // Nothing is written unless the board reports an action or a record already exists. For an
        // untouched work, complete only shows the drawing toast and back saves nothing.
        if (pixelView.isAction() || pixel.getIsRecord()) {
            String bitmapString = Util.bitmapToString(pixelView.getNewBitmap());
            if (flag == 0) {// 记录当前完成度
                pixel.setRecordBitmap(bitmapString);
                pixel.setIsRecord(true);
                // The caller receives the updated pixel under "px" when this screen finishes.
                setResult(RESULT_OK, new Intent().putExtra("px", pixel)); // 把记录返回给上一页
            } else {
                pixel.setRecordBitmap(bitmapString);
                pixel.setIsRecord(true);
                // The same string is used for both progress and the finished image, so the work
                // reopens from its finished state.
                pixel.setCompleteBitmap(bitmapString);

                ToastUtil.showShort(R.string.save_suc);
                // 到达Details页面
                Intent intent = new Intent(this, DetailsActivity.class);
                intent.putExtra("new", pixel);
                // Started for a result with FLAG so that onActivityResult can close this screen
                // when the details screen returns RESULT_OK.
                startActivityForResult(intent, FLAG);
            }

            // One database update covers both flags.
            DBManager.getInstance().getDao().update(pixel);
        } else {
            if (flag == 1)
                ToastUtil.showShort(R.string.drawing);
        }
    }

    /**
     * Dims zoom-out and fit to alpha 0.4 and disables them, while zoom-in stays enabled at full
     * alpha.
     */
    @Override
    public void zoomIn() {
        ivZoomOut.setAlpha(0.4f);
        ivZoomOut.setEnabled(false);

        ivZoomIn.setAlpha(1f);
        ivZoomIn.setEnabled(true);

        ivFit.setAlpha(0.4f);
        ivFit.setEnabled(false);
    }

    /**
     * Opposite of zoomIn: zoom-in is dimmed and disabled, and zoom-out and fit are enabled at full
     * alpha.
     */
    @Override
    public void zoomOut() {
        ivZoomIn.setAlpha(0.4f);
        ivZoomIn.setEnabled(false);

        ivZoomOut.setAlpha(1f);
        ivZoomOut.setEnabled(true);

        ivFit.setAlpha(1f);
        ivFit.setEnabled(true);
    }

    /**
     * Re-enables all three zoom buttons at full alpha.
     */
    @Override
    public void fit() {
        ivZoomIn.setAlpha(1f);
        ivZoomIn.setEnabled(true);

        ivZoomOut.setAlpha(1f);
        ivZoomOut.setEnabled(true);

        ivFit.setAlpha(1f);
        ivFit.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the details screen's RESULT_OK closes this screen, and it passes RESULT_OK on so
        // the caller can close too; other results leave the board open.
        if (requestCode == FLAG && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish(); // 回到Home页
        }
    }

    /**
     * 显示说明的Dialog
     */
    private void showInstructions() {
        // A new dialog view is inflated each time, and the three fields must be assigned before
        // setupInstructionPager reads them.
        View view = getLayoutInflater().inflate(R.layout.dialog_instructions, null);
        instructionPager = view.findViewById(R.id.viewPage);
        pageIndicator = view.findViewById(R.id.indicator);
        instructionText = view.findViewById(R.id.tv_text);

        setupInstructionPager();

        instructionsDialog = new CommentDialog(this, view, true, true);
        instructionsDialog.show();
    }

    /**
     * 初始化ViewPager
     */
    private void setupInstructionPager() {
        // Util.getPhotos sets the page count and onPageSelected indexes this array by page, so the
        // array needs at least one entry per photo.
        final String[] instructions = getResources().getStringArray(R.array.instructions);
        instructionText.setText(instructions[0]);
        pagerAdapter = new MyPagerAdapter(buildImageDataList());
        instructionPager.setAdapter(pagerAdapter);
        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setViewPager(instructionPager);
        // The listener is set on the indicator rather than the pager, and only onPageSelected does
        // anything: it keeps the text in step with the page.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                instructionText.setText(instructions[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取ViewPager中所要展示的ImageView的集合
     *
     * @return 存储ImageData的集合
     */
    private List<ImageData> buildImageDataList() {
        // Wraps each photo id with a new ImageView for MyPagerAdapter; an empty photo list gives
        // an empty pager.
        List<Integer> photos = Util.getPhotos();
        int size = photos.size();

        List<ImageData> imageDatas = new ArrayList<>();
        for (int i = 0; i < size; i++)
            imageDatas.add(new ImageData(new ImageView(this), photos.get(i)));
        return imageDatas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the working bitmap's pixel memory once the screen is gone; the null check covers a
        // start without the extra.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key stores progress just like the back arrow, before the default handling
        // finishes the screen.
        saveWork(0);
        super.onBackPressed();
    }
}
