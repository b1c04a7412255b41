/*
 * Hosts the pixel drawing board. It reads either a saved Pixel or a grid size from the starting
 * Intent, sets up PixelView, and fills a horizontal color strip whose clicks set the stroke color.
 * Tool buttons switch PixelView to eraser, paint bucket or fit, and keep the selected state of the
 * tool icons and the color strip in step through selectTool and updatePaintBucketSelection.
 * saveBoard stores the drawing through DBManager's DAO only when at least one cell is selected,
 * then opens PixelDetailsActivity with request code 100; a RESULT_OK reply closes this screen.
 * PixelView reports zoom changes through the Zoom callbacks, which dim and disable the fit button
 * while zoomed in.
 */
package mf.hmy.pixeldrawing.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.models.Zoom;
import mf.hmy.pixeldrawing.utils.ToastUtil;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.CommentDialog;
import mf.hmy.pixeldrawing.views.PixelView;
import mf.hmy.pixeldrawing.views.indicator.CirclePageIndicator;

/**
 * Drawing board screen. It runs in create mode (0) when started with a box count under BOX_COUNT, or in
 * edit mode (1) when started with a "pixel" extra.
 */
public class DrawBoardActivity extends AppCompatActivity implements Zoom {

    /**
     * Intent extra key for the grid size in create mode; the key string itself is "DATA", not the
     * constant's name.
     */
    public static final String BOX_COUNT = "DATA";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_issue)
    ImageView ivIssue;
    @BindView(R.id.iv_complete)
    ImageView ivComplete;
    @BindView(R.id.iv_night)
    ImageView ivNight;
    @BindView(R.id.iv_eraser)
    ImageView ivEraser;
    @BindView(R.id.iv_paint_bucket)
    ImageView ivPaintBucket;
    @BindView(R.id.iv_robot)
    ImageView ivRobot;
    @BindView(R.id.iv_fit)
    ImageView ivFit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pixelView)
    PixelView pixelView;
    @BindView(R.id.linear)
    LinearLayout linear;

    private PixelColorAdapter colorAdapter;
    private int boxCount;
    /**
     * pixel is the record passed in for edit mode. newPixel is set on the first create-mode save,
     * and while it is non-null every later create-mode save does nothing, so a drawing is inserted
     * at most once per screen.
     */
    private Pixel pixel, newPixel;
    /**
     * Holds only the eraser and paint bucket icons (added in initData), so selectTool toggles just
     * these two.
     */
    private List<ImageView> toolViews = new ArrayList<>();

    /**
     * Palette as color resource ids; entry 0 is also the starting stroke color set in initData,
     * and the whole array goes through Util.getNewColor to build the strip's data.
     */
    private int colors[] = {
            R.color.color_000000,
            R.color.color_cc0e00,
            R.color.color_f44435,
            R.color.color_e71e62,
            R.color.color_fe8cc70,
            R.color.color_e912c8,
            R.color.color_9b27ae,
            R.color.color_663ab6,
            R.color.color_978dfe,
            R.color.color_37458e,
            R.color.color_0043fa,
            R.color.color_207ec6,
            R.color.color_01a9f4,
            R.color.color_5f818a,
            R.color.color_046d83,
            R.color.color_00bcd2,
            R.color.color_00e3dc,
            R.color.color_009687,
            R.color.color_25da7b,
            R.color.color_2eff66,
            R.color.color_349538,
            R.color.color_89c348,
            R.color.color_ccdd39,
            R.color.color_fee920,
            R.color.color_fec106,
            R.color.color_d38a00,
            R.color.color_fd9800,
            R.color.color_fe6f21,
            R.color.color_fd9e7e,
            R.color.color_684a3f,
            R.color.color_8c4e41,
            R.color.color_888888};
    /**
     * Adapter position of the last clicked color, starting at 0; updatePaintBucketSelection
     * re-highlights it in the strip.
     */
    private int selectedColorIndex;
    private CirclePageIndicator indicator;
    private ViewPager viewPager;
    private TextView instructionText;
    private CommentDialog dialog;
    private MyPagerAdapter pagerAdapter;

    /**
     * Stays -1 until initData runs, then 0 for create or 1 for edit; saveBoard's parameter of the
     * same name hides it, so that method reads it as this.mode.
     */
    private int mode = -1;

    /**
     * Starts true, so the first press of the night button applies color_60000000 to linear and the
     * next press restores white.
     */
    private boolean nightMode = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes the shared static MainActivity.ACTIVITY; 0 is written on every creation of this
        // screen.
        MainActivity.ACTIVITY = 0;
        setContentView(R.layout.activity_template);
        // Binding has to come before initData and setupColorList, which use the injected views;
        // without it pixelView and the tool icons would still be null.
        ButterKnife.bind(this);
        initData();
        setupColorList();
    }

    private void initData() {
        toolViews.add(ivEraser);
        toolViews.add(ivPaintBucket);
        // Edit mode is chosen only when a "pixel" extra is present. Otherwise the grid size comes
        // from the BOX_COUNT ("DATA") extra and falls back to 0 when that extra is absent.
        if (getIntent().getSerializableExtra("pixel") != null) {
            mode = 1;
            pixel = (Pixel) getIntent().getSerializableExtra("pixel");
            boxCount = pixel.getCount();
            // Edit mode restores the saved picture from its stored string through
            // Util.stringToBitmap; the grid size also comes from the record.
            pixelView.setCompleteBitmap(Util.stringToBitmap(pixel.getCompleteBitmap()));
            pixelView.setBoxCount(boxCount);
        } else {
            mode = 0;
            boxCount = getIntent().getIntExtra(BOX_COUNT, 0);
            pixelView.setBoxCount(boxCount);
        }
        // getColor turns the first palette resource id into a color int, used as the stroke color
        // until the user picks another.
        pixelView.setRectColor(getResources().getColor(colors[0]), PixelView.STROKE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls setPos(0) on every resume, including the first one after onCreate and each return
        // from PixelDetailsActivity.
        pixelView.setPos(0);
    }

    private void setupColorList() {
        // Registers this activity as PixelView's Zoom listener, so zoomIn, zoomOut and fit below
        // receive its zoom changes.
        pixelView.setZoom(this);
        colorAdapter = new PixelColorAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(DrawBoardActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        colorAdapter.setDatas(Util.getNewColor(colors));
        recyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickLisenter(new SuperBaseRecyclerAdapter.onItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer color, int position) {
                selectColor(color, position);
            }

            // A color click stores its position, switches PixelView back to stroke drawing with
            // that color, and passes -1 so the bucket and eraser icons are cleared and the strip
            // highlights the new position.
            private void selectColor(Integer color, int position) {
                selectedColorIndex = position;
                pixelView.setRectColor(color, PixelView.STROKE);
                updatePaintBucketSelection(-1);
            }
        });
    }

    /**
     * Any id above 0 selects the paint bucket icon and anything else clears it: onClick passes the
     * bucket's positive view id, a color click passes -1. The eraser is always deselected and the
     * strip re-highlights selectedColorIndex, so the bucket fills with the color still shown as
     * chosen.
     */
    private void updatePaintBucketSelection(int id) {
        if (id > 0) {
            ivPaintBucket.setSelected(true);
        } else {
            ivPaintBucket.setSelected(false);
        }
        ivEraser.setSelected(false);
        colorAdapter.setChoose(selectedColorIndex);
    }

    /**
     * 选中的工具,反选其他不选
     *
     * @param id
     */
    private void selectTool(int id) {
        // Matching is by view id, so of toolViews only the eraser or the bucket can end up
        // selected. A non-negative id also clears the strip highlight via setChoose(-1), showing
        // that no color is active while erasing.
        for (ImageView imageView : toolViews) {
            if (imageView.getId() == id) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        }
        if (id >= 0) {
            colorAdapter.setChoose(-1);
        }
    }

    /**
     * iv_robot is bound as a field but is not in this list, so taps on it never reach onClick.
     */
    @OnClick({R.id.iv_back, R.id.iv_issue, R.id.iv_complete, R.id.iv_night, R.id.iv_eraser, R.id.iv_paint_bucket, R.id.iv_fit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back saves with mode 0 and then finishes. In create mode that inserts a
                // non-empty drawing with no toast or details screen; in edit mode it writes
                // nothing.
                saveBoard(0);
                finish();
                break;
            case R.id.iv_issue:
                showInstructions();
                break;
            case R.id.iv_complete:
                // Complete uses mode 1: save, toast and open PixelDetailsActivity, or only the
                // R.string.drawing toast when no cell is selected.
                saveBoard(1);
                break;
            case R.id.iv_night:
                if (nightMode) {
                    nightMode = false;
                    linear.setBackgroundResource(R.color.color_60000000);
                } else {
                    nightMode = true;
                    linear.setBackgroundResource(android.R.color.white);
                }
                break;
            case R.id.iv_eraser://橡皮擦功能
                selectTool(view.getId());
                pixelView.setEraser(PixelView.ERASER);
                break;
            case R.id.iv_paint_bucket:
                updatePaintBucketSelection(view.getId());
                pixelView.setPaintBucket(PixelView.PAINT_BUCKET);
                break;
            case R.id.iv_fit:
                // setFit is reachable only while the button is enabled, which zoomIn turns off.
                pixelView.setFit();
                break;
        }
    }

    /**
     * 0:系统默认(保存策略) 1:用户点击完成(弹出框) 只有创建时保存
     *
     * @param mode
     */
    private void saveBoard(int mode) {
        // A board with no selected MyRect counts as empty, so nothing is stored and only mode 1
        // shows a toast.
        boolean isSelect = false;
        List<MyRect> rectList = pixelView.getRectList();
        for (MyRect rect : rectList) {
            if (rect.getSelected()) {
                isSelect = true;
                break;
            }
        }
        if (isSelect) {
            // this.mode is the screen mode; the bare mode in the checks below is the parameter.
            if (this.mode == 0) {//create mode
                // Example: the first Complete inserts and opens details. If the user comes back
                // from details without RESULT_OK, a second Complete finds newPixel set and does
                // nothing, not even reopen details.
                if (newPixel == null) {
                    newPixel = new Pixel();
                    newPixel.setCount(boxCount);
                    // Type -1 sets this record apart from the types 0 to 5 that LaunchActivity
                    // gives to the seeded pictures.
                    newPixel.setType(-1);
                    newPixel.setIsRecord(true);
                    // The current canvas is turned into a string and stored as completeBitmap, the
                    // same field initData decodes in edit mode.
                    String bitmapToString = Util.bitmapToString(pixelView.getNewBitmap());
                    newPixel.setCompleteBitmap(bitmapToString);
                    DBManager.getInstance().getDao().insert(newPixel);
                    if (mode == 1) {
                        ToastUtil.showShort(R.string.save_suc);
                        Intent intent = new Intent(this, PixelDetailsActivity.class);
                        intent.putExtra("new", newPixel);
                        // Request code 100 is what onActivityResult checks before closing this
                        // screen.
                        startActivityForResult(intent, 100);
                    }
                }
            } else if (this.mode == 1) {//edit mode
                // Edit mode writes only on Complete; back leaves the stored record unchanged.
                // Unlike create mode, each Complete press updates the record and reopens details.
                if (pixel != null && mode == 1) {
                    String bitmapToString = Util.bitmapToString(pixelView.getNewBitmap());
                    pixel.setCompleteBitmap(bitmapToString);
                    DBManager.getInstance().getDao().update(pixel);
                    ToastUtil.showShort(R.string.save_suc);
                    Intent intent = new Intent(this, PixelDetailsActivity.class);
                    intent.putExtra("new", pixel);
                    startActivityForResult(intent, 100);
                }
            }
        } else {
            if (mode == 1) {
                ToastUtil.showShort(R.string.drawing);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the details screen started with 100 closes the board; any other
        // result, such as a plain back from details, returns to drawing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Each press inflates a new view and builds a new pager adapter and CommentDialog, replacing
     * the ones left in the fields by an earlier press.
     */
    private void showInstructions() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_instructions, null);
        viewPager = view.findViewById(R.id.viewPage);
        indicator = view.findViewById(R.id.indicator);
        instructionText = view.findViewById(R.id.tv_text);
        setupInstructionPager();
        dialog = new CommentDialog(DrawBoardActivity.this, view, true, true);
        dialog.show();
    }

    private void setupInstructionPager() {
        // Page i shows instructions[i]: the caption starts at entry 0 and follows page changes, so
        // the array needs at least as many entries as Util.getBoards returns.
        final String instructions[] = getResources().getStringArray(R.array.instructions_board);
        instructionText.setText(instructions[0]);
        List<ImageData> datas = buildBoardImageList();
        pagerAdapter = new MyPagerAdapter(datas);
        viewPager.setAdapter(pagerAdapter);
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(viewPager);
        // Only onPageSelected acts, swapping the caption text to the page now shown.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    private List<ImageData> buildBoardImageList() {
        // Each board resource gets its own new ImageView, paired with it in an ImageData for
        // MyPagerAdapter; an empty list gives a pager with no pages.
        List<Integer> boards = Util.getBoards();
        int size = boards.size();
        List<ImageData> datas = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            ImageData imageData = new ImageData(imageView, boards.get(i));
            datas.add(imageData);
        }
        return datas;
    }

    @Override
    public void zoomIn() {
        // While zoomed in, the fit button is dimmed to 40% opacity and disabled; zoomOut and fit
        // restore full opacity and enable it again.
        ivFit.setAlpha(0.4f);
        ivFit.setEnabled(false);
    }

    @Override
    public void zoomOut() {
        ivFit.setAlpha(1f);
        ivFit.setEnabled(true);
    }

    @Override
    public void fit() {
        ivFit.setAlpha(1f);
        ivFit.setEnabled(true);
    }
}
