/*
 * Renders a bitmap as a zoomable, pannable paint-by-number grid and lets the user colour its cells
 * by touch. On the first global layout after a bitmap is set, each non-transparent pixel becomes a
 * MyRect cell sized from the view width and numbered by the order in which its colour first
 * appears. dispatchTouchEvent routes taps and long-press drags to applyPaintAt, one-finger drags
 * to clampTranslation and pinches to applyScale. Each of these moves or recolours the shared cell
 * list and then invalidates for onDraw. getNewBitmap writes the painted colours back into a bitmap
 * of the source size.
 */
package mf.hmy.pixeldrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import mf.hmy.pixeldrawing.MyApplication;
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.models.PixelData;
import mf.hmy.pixeldrawing.models.Zoom;
import mf.hmy.pixeldrawing.utils.Colors;

/**
 * rects is the list that is drawn and hit-tested. originalRects holds each cell's fit-to-view
 * bounds at the same index, and bigRect tracks the current on-screen bounds of the whole image.
 * setBitmap, and optionally setOriginalBitmap and setNoChanged, must be called before the first
 * global layout. setZoom(Zoom) and setColors must be called before pinching, setFit or bucket and
 * robot painting.
 */
public class ScaleView extends View implements ViewTreeObserver.OnGlobalLayoutListener {
    //当前的状态
    private int touchMode = 0;
    //两指放下时的距离
    private float initialSpread = 0f;
    //是否可以缩小"屏幕"
    private boolean zoomSwitch = true;
    //当前缩放值
    private float tempScale = 1f;
    //最后一次缩放值
    private float lastScale = 1f;
    //是否可以震动
    private boolean vibrateEnabled = true;
    //是否长按
    private boolean longPressFired = false;
    //按下的点
    private PointF downPoint = new PointF();
    //上一次两指之间的距离
    private float lastSpread = 0f;
    //支持的最大缩放比例
    private float maxScale;
    //显示数字的最小缩放比例
    private float minScale;
    //普通画笔
    public static final int STROKE = 0;
    //橡皮擦
    public static final int ERASER = 1;
    //油漆桶
    public static final int PAINT_BUCKET = 2;
    //同色替换
    public static final int ROBOT = 3;
    //画笔状态
    private int paintMode = STROKE;
    //点击时的放下的X点
    private float downX;
    //点击时的放下的Y点
    private float downY;
    //偏移量X
    private float dx;
    //偏移量Y
    private float dy;
    //是否正在拖动
    private boolean dragging;
    //图片整个的Rect
    private RectF bigRect;
    //普通画笔
    private Paint fillPaint;
    //绘制文字画笔
    private Paint textPaint;
    //是否为夜间模式
    private boolean nightMode = false;
    //每个方块的边长
    private int pixelSize;
    //油漆桶填充时找到的方块
    private List<MyRect> floodRects = new ArrayList<>();
    //X方向的偏移量
    private float offsetX;
    //Y方向的偏移量
    private float offsetY;
    //布局是否完成
    private boolean layoutDone = false;
    //方块的数量
    private int rectCount = 0;
    //初始方块
    private List<RectF> originalRects = new ArrayList<>();
    //缩放的比例
    private float scale = 1f;
    //实际的图片
    private Bitmap bitmap;
    //方块列表
    private List<MyRect> rects = new ArrayList<>();
    //图片中颜色个数
    private int uniqueCount = 0;
    //图片的宽度
    private int bitmapWidth;
    //图片的高度
    private int bitmapHeight;
    //当前目标颜色的序号
    private int targetValue;
    //新颜色
    private int realColor;
    //错误拾色器绘制出方块的颜色
    private int errColor;
    //颜色集合
    private List<Integer> colorList;
    //颜色的个数
    private int colorCount;
    //填充的目标颜色
    private int targetColor;
    //目标文字
    private String targetText;
    //图片的四个边界点
    private List<PointF> boundaryPoints = new ArrayList<>();
    //放大填充颜色步进值
    private float colorStep;
    //可缩放的控件的宽度
    private int viewWidth;
    //可缩放的控件的高度
    private int viewHeight;
    //每次缩放坐标改变参照点，也就是中心点的X坐标
    private float centerX;
    //每次缩放坐标改变参照点，也就是中心点的Y坐标
    private float centerY;
    //记录所有方块集合
    private List<MyRect> allRects = new ArrayList<>();
    //文字大小
    private float textSize = 35f;
    //取文本宽高
    private Rect textBounds = new Rect();
    //文字的垂直偏移
    private int textOffsetY;
    //是否显示数字（放大状态）
    private boolean fitMode = false;
    //灰色
    private int grayColor;
    //测量文字高度用的字符常量
    private static String sampleText = "10";
    //适配状态下图片的Rect
    private RectF fitRect;
    //生成新图片时的方块下标
    private int pos = 0;
    //记录图片色彩集合
    private List<Integer> uniqueColors = new ArrayList<>();
    //所有非透明像素的颜色
    private List<Integer> pixelColors = new ArrayList<>();
    //原始的图片
    private Bitmap originalBitmap;
    //每个方块的数据
    private List<PixelData> pixelDataList = new ArrayList<>();
    //是否有任何操作了
    private boolean actionDone = false;
    //长按检测任务
    private Runnable longPressTask;
    //是否禁止修改
    private boolean noChanged;

    /**
     * Both constructors run init, so paints and the long-press task exist before any touch or
     * draw.
     */
    public ScaleView(Context context) {
        super(context);
        init();
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken as they are, whatever the measure mode, so the view always
        // claims the full size offered to it.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        // This is integer division before the float assignment, so an odd width such as 1081 gives
        // a centre of 540, not 540.5.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only cells currently in rects are drawn, which means that after setNoBg(false) the
        // unselected cells are not drawn at all.
        for (MyRect rect : rects) {
            // fitMode is the zoom band where numbers are shown. Each cell that is not correctly
            // filled gets a 1 px black outline, a fill inset by one pixel and its number.
            if (fitMode) {
                if (rect.getSelected()) {
                    // A correctly painted cell is drawn solid in its new colour, with no outline
                    // or number, so it reads as finished.
                    if (rect.isReal()) {
                        fillPaint.setStyle(Paint.Style.FILL);
                        fillPaint.setColor(rect.getNewColor());
                        canvas.drawRect(rect.getRect(), fillPaint);
                    } else {
                        fillPaint.setColor(Color.BLACK);
                        fillPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(rect.getRect(), fillPaint);
                        fillPaint.setColor(rect.getNewColor());
                        fillPaint.setStyle(Paint.Style.FILL);
                        RectF bounds = rect.getRect();
                        // The one-pixel inset leaves the black stroke drawn just above uncovered
                        // around the fill.
                        canvas.drawRect(bounds.left + 1,
                                bounds.top + 1,
                                bounds.right - 1,
                                bounds.bottom - 1
                                , fillPaint);
                        canvas.drawText(rect.getText(),
                                rect.getCentrePoint().x,
                                rect.getCentrePoint().y + textOffsetY,
                                textPaint);
                    }
                } else {
                    // Unpainted cells whose number matches the colour chosen through setRectColor
                    // are highlighted in gray, or in white in night mode.
                    if (!rect.getSelected() && rect.getText().equals(String.valueOf(targetValue))) {
                        fillPaint.setColor(Color.BLACK);
                        fillPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(rect.getRect(), fillPaint);
                        if (nightMode) {
                            fillPaint.setColor(Color.WHITE);
                        } else {
                            fillPaint.setColor(grayColor);
                        }
                        fillPaint.setStyle(Paint.Style.FILL);
                        RectF bounds = rect.getRect();
                        canvas.drawRect(bounds.left + 1,
                                bounds.top + 1,
                                bounds.right - 1,
                                bounds.bottom - 1
                                , fillPaint);
                        canvas.drawText(rect.getText(),
                                rect.getCentrePoint().x,
                                rect.getCentrePoint().y + textOffsetY,
                                textPaint);
                    } else {
                        // rect.getColor() is set by applyZoomToRects. fitMode only turns true
                        // inside applyScale, which also runs applyZoomToRects, so the colour is
                        // already computed when this branch draws.
                        fillPaint.setColor(Color.BLACK);
                        fillPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(rect.getRect(), fillPaint);
                        fillPaint.setStyle(Paint.Style.FILL);
                        fillPaint.setColor(rect.getColor());
                        RectF bounds = rect.getRect();
                        canvas.drawRect(bounds.left + 1,
                                bounds.top + 1,
                                bounds.right - 1,
                                bounds.bottom - 1
                                , fillPaint);
                        canvas.drawText(rect.getText(),
                                rect.getCentrePoint().x,
                                rect.getCentrePoint().y + textOffsetY,
                                textPaint);
                    }
                }
            } else {
                // Outside the numbered band, cells are drawn as plain solid blocks in their
                // painted colour or their source colour.
                if (rect.getSelected()) {
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(rect.getNewColor());
                    canvas.drawRect(rect.getRect(), fillPaint);
                } else {
                    fillPaint.setColor(rect.getOldColor());
                    fillPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(rect.getRect(), fillPaint);
                }
            }
        }
    }

    private void init() {
        paintMode = STROKE;
        // This is the opaque mid-gray used for highlighted cells in day mode.
        grayColor = 0xff888888;//获取灰色
        setLongClickable(true);
        setBackgroundColor(Color.WHITE);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // This task runs after the system long-press timeout. If the finger is still down alone
        // and has not started a drag, it vibrates once and sets longPressFired, so later moves
        // paint instead of pan. Clearing vibrateEnabled stops repeat vibration until ACTION_UP
        // resets it.
        longPressTask = new Runnable() {
            @Override
            public void run() {
                if (!dragging && touchMode == 1) {
                    vibrate();
                    vibrateEnabled = false;
                    longPressFired = true;
                }
            }
        };
    }

    /**
     * applyScale and setFit call methods on this object directly, so it must be supplied before
     * any pinch or fit reset.
     */
    public void setZoom(Zoom zoom) {
        this.zoom = zoom;
    }

    private Zoom zoom;

    /**
     * Vibrates for 100 ms through the application context, but only while vibrateEnabled is set.
     */
    private void vibrate() {
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) MyApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        }
    }

    /**
     * This returns the last incremental zoom factor, not the cumulative zoom, which is tempScale.
     */
    public float getScale() {

        return scale;
    }

    /**
     * Only stores the factor. The next applyScale multiplies tempScale by it and moves the cells.
     */
    public void setScale(float scale) {

        this.scale = scale;

    }

    public int getPaintMode() {

        return paintMode;

    }

    /**
     * The values are STROKE, ERASER, PAINT_BUCKET or ROBOT. setEraser, setPaintBucket and setRobot
     * perform the same write.
     */
    public void setPaintMode(int paintMode) {

        this.paintMode = paintMode;

    }

    public boolean isNoChanged() {

        return noChanged;

    }

    /**
     * When true, every touch event is swallowed without effect. If it is set before the first
     * layout, onGlobalLayout also copies the cells into allRects, which setNoBg relies on.
     */
    public void setNoChanged(boolean noChanged) {

        this.noChanged = noChanged;

    }

    /**
     * Night mode only changes the highlight fill in onDraw, so a redraw is enough.
     */
    public void setNight(boolean nightMode) {
        this.nightMode = nightMode;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!noChanged) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // touchMode 1 means one finger is down. The long-press task is armed here and
                    // cancelled on drag or lift.
                    touchMode = 1;
                    downX = event.getX();
                    downY = event.getY();
                    downPoint.set(downX, downY);
                    postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The 20 px threshold is measured from the fixed down point, but dx and dy are
                    // measured from the previous move. Example: down at (100,100), then move to
                    // (130,100): 30 > 20, so the image pans by 30. A next move to (135,100) pans
                    // by only 5.
                    if (touchMode == 1) {
                        float moveX = Math.abs(event.getX() - downPoint.x);
                        float moveY = Math.abs(event.getY() - downPoint.y);
                        if (moveX > 20 || moveY > 20) {
                            if (!longPressFired) {
                                dragging = true;
                                removeCallbacks(longPressTask);
                                dx = event.getX() - downX;
                                dy = event.getY() - downY;
                                clampTranslation();
                            } else {
                                // After a long press, each move that has left the 20 px box paints
                                // the cell under the finger, which gives stroke drawing.
                                applyPaintAt(event.getX(), event.getY());
                            }
                        } else {
                            // Small jitter within 20 px of the down point does not count as a
                            // drag, so lifting still counts as a tap.
                            dragging = false;
                        }
                        // These are updated on every move. As a result, the tap in ACTION_UP uses
                        // the last reported position, and the next move's delta is incremental.
                        downX = event.getX();
                        downY = event.getY();
                    } else if (touchMode == 2) {
                        // scale is the ratio to the previous spread, so each move applies a small
                        // relative step. Example: a spread of 200 then 220 gives a factor of 1.1.
                        // Spreads of 10 px or less are ignored.
                        float newSpread = getSpacing(event);
                        if (newSpread > 10) {
                            scale = newSpread / lastSpread;
                            lastSpread = newSpread;
                            applyScale();
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger switches to pinch mode. This also makes the pending
                    // long-press task a no-op, because it checks for touchMode 1.
                    touchMode = 2;
                    initialSpread = getSpacing(event);
                    lastSpread = initialSpread;
                    break;
                case MotionEvent.ACTION_UP:
                    if (!dragging && touchMode == 1) {
                        // A lift with no drag in single-finger mode is a tap, and it paints the
                        // cell at the last recorded point.
                        applyPaintAt(downX, downY);
                    }
                    vibrateEnabled = true;
                    dragging = false;
                    longPressFired = false;
                    removeCallbacks(longPressTask);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of two fingers sets mode 0. The remaining finger then neither
                    // pans nor paints, and its final lift does not paint.
                    touchMode = 0;
                    break;
            }
        }
        return true;
    }

    /**
     * buildRects compares each pixel with this bitmap to restore earlier painting, so it must be
     * set before the first layout.
     */
    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    /**
     * Becomes true after the first applyPaintAt call, even if the touch hit no cell.
     */
    public boolean isAction() {
        return actionDone;
    }

    /**
     * 根据画笔模式处理点中的方块（橡皮擦、普通画笔、油漆桶、同色替换）
     *
     * @param x x点
     * @param y y点
     */
    private void applyPaintAt(float x, float y) {
        // Scans the first rectCount cells and acts only on the first one that contains the point.
        for (int i = 0; i < rectCount; i++) {
            MyRect rect = rects.get(i);
            if (rect.contains(x, y)) {
                // A newColor of 0 makes getNewBitmap fall back to the cell's source colour.
                if (paintMode == ERASER) {
                    rect.setSelected(false);
                    rect.setReal(false);
                    rect.setNewColor(0);
                } else if (paintMode == STROKE) {
                    rect.setSelected(true);
                    // A stroke counts as correct only when the cell's number equals targetValue.
                    // Example: targetValue 3 and text "3" gives realColor, while any other number
                    // gives errColor.
                    if (rect.getSelected() && rect.getText().equals(String.valueOf(targetValue))) {
                        rect.setReal(true);
                        rect.setNewColor(realColor);
                    } else {
                        rect.setReal(false);
                        rect.setNewColor(errColor);
                    }
                } else if (paintMode == PAINT_BUCKET) {
                    floodRects.clear();
                    targetText = rect.getText();
                    targetColor = getColorForText(targetText);
                    rect.setNewColor(targetColor);
                    rect.setSelected(true);
                    rect.setReal(true);
                    fillConnected(rect);
                } else if (paintMode == ROBOT) {
                    targetText = rect.getText();
                    targetColor = getColorForText(targetText);
                    for (MyRect other : rects) {
                        if (other.getText().equals(targetText)) {
                            other.setSelected(true);
                            other.setReal(true);
                            other.setNewColor(targetColor);
                        }
                    }
                }
                break;
            }
        }
        invalidate();
        actionDone = true;
    }

    /**
     * 从某个方块开始，将相连的同种方块填充
     *
     * @param startRect 起始方块
     */
    private void fillConnected(MyRect startRect) {
        collectCornerRects(startRect);
        for (int i = 0; i < floodRects.size(); i++) {
            collectCornerRects(floodRects.get(i));
        }
    }

    /**
     * 在指定点寻找同色的方块
     *
     * @param x x点
     * @param y y点
     */
    private void collectRectAt(float x, float y) {
        for (MyRect rect : rects) {
            if (rect.getText().equals(targetText)) {
                if (!rect.isReal()) {
                    if (rect.contains(x, y)) {
                        rect.setSelected(true);
                        rect.setNewColor(targetColor);
                        rect.setReal(true);
                        floodRects.add(rect);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 在方块四个角附近寻找同色的方块
     *
     * @param rect 方块
     */
    private void collectCornerRects(MyRect rect) {
        // Each probe sits 5 px from a corner. If the corners come in the order getBigRectFourPoint
        // uses (top-left, top-right, bottom-left, bottom-right), the probes land in the left,
        // upper, lower and right neighbours. Diagonal neighbours are not reached.
        List<PointF> list = rect.getFourCornersPoint();
        for (int i = 0; i < 4; i++) {
            PointF pointF = list.get(i);
            if (i == 0) {
                collectRectAt(pointF.x - 5, pointF.y + 5);
            } else if (i == 1) {
                collectRectAt(pointF.x - 5, pointF.y - 5);
            } else if (i == 2) {
                collectRectAt(pointF.x + 5, pointF.y + 5);
            } else if (i == 3) {
                collectRectAt(pointF.x + 5, pointF.y - 5);
            }
        }
    }

    /**
     * This is the same write as setPaintMode.
     */
    public void setEraser(int eraser) {
        this.paintMode = eraser;
    }

    /**
     * 计算两个指针的距离
     */
    private static float getSpacing(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 全局布局监听事件，主要用来初始化参数
     */
    @Override
    public void onGlobalLayout() {
        if (!layoutDone) {
            if (bitmap != null) {
                centerX = viewWidth / 2;
                centerY = viewHeight / 2;
                layoutDone = true;
                bitmapWidth = bitmap.getWidth();
                // colorStep scales the zoom passed to Colors.getCurrentColor. Example: a width of
                // 26 gives 4.
                colorStep = bitmapWidth / 6.5f;
                bitmapHeight = bitmap.getHeight();
                // The zoom limits grow with the bitmap width and the first matching range wins.
                // Example: width 25 gives a max of 4.5 and a min of 2. Width 40 falls in the 30–40
                // range (6.0/2.5), and widths of 80 or more get 14/5.
                if (bitmapWidth <= 20) {
                    maxScale = 3.0f;
                    minScale = 1.5f;
                } else if (bitmapWidth > 20 && bitmapWidth <= 30) {
                    maxScale = 4.5f;
                    minScale = 2f;
                } else if (bitmapWidth > 30 && bitmapWidth <= 40) {
                    maxScale = 6.0f;
                    minScale = 2.5f;
                } else if (bitmapWidth >= 40 && bitmapWidth <= 50) {
                    maxScale = 7.0f;
                    minScale = 3.0f;
                } else if (bitmapWidth >= 50 && bitmapWidth <= 60) {
                    maxScale = 8.5f;
                    minScale = 3.5f;
                } else if (bitmapWidth >= 60 && bitmapWidth <= 70) {
                    maxScale = 9.5f;
                    minScale = 4.0f;
                } else if (bitmapWidth >= 70 && bitmapWidth < 80) {
                    maxScale = 11f;
                    minScale = 4.5f;
                } else {
                    maxScale = 14f;
                    minScale = 5.0f;
                }
                // Cells are first built in bitmap pixel units with a size of 1, then mapped to
                // screen coordinates below.
                buildRects(bitmap, 1, 0, 0, bitmapWidth, bitmapHeight);
                uniqueCount = uniqueColors.size();
                // Both lines use integer arithmetic, and the cell size comes from the width only.
                // Example: view width 1080 and bitmap width 50 give pixelSize 21 and offsetX
                // (1080-1050)/2 = 15.
                pixelSize = viewWidth / bitmapWidth;
                offsetX = (viewWidth - pixelSize * bitmapWidth) / 2;
                offsetY = (viewHeight - bitmapHeight * pixelSize) / 2;
                rectCount = rects.size();
                for (int i = 0; i < rectCount; i++) {
                    MyRect rect = rects.get(i);
                    RectF originRect = rect.getRect();
                    RectF newRect = new RectF(originRect.left * pixelSize + offsetX,
                            originRect.top * pixelSize + offsetY,
                            originRect.right * pixelSize + offsetX,
                            originRect.bottom * pixelSize + offsetY);
                    rect.setRect(newRect);
                    originalRects.add(newRect);
                    rect.setCentrePoint(new PointF(newRect.centerX(), newRect.centerY()));
                    // The number is set after uniqueColors is filled, from the cell's source
                    // colour.
                    rect.setText(getColorIndexText(rect.getOldColor()));
                }
                // fitRect is the image bounds at zoom 1. boundaryPoints keeps its corners as the
                // pan limits for clampTranslation, while bigRect starts equal to it and then
                // moves.
                fitRect = new RectF(offsetX, offsetY, viewWidth - offsetX, viewHeight - offsetY);
                boundaryPoints.add(new PointF(fitRect.left, fitRect.top));
                boundaryPoints.add(new PointF(fitRect.right, fitRect.top));
                boundaryPoints.add(new PointF(fitRect.left, fitRect.bottom));
                boundaryPoints.add(new PointF(fitRect.right, fitRect.bottom));
                bigRect = new RectF(fitRect.left, fitRect.top, fitRect.right, fitRect.bottom);
                // allRects is filled only when noChanged was already set, and setNoBg rebuilds
                // rects from it.
                if (noChanged) {
                    allRects.addAll(rects);
                }
            }
        }
    }

    /**
     * 以中心点缩放
     *
     * @param s 缩放比例
     */
    public void setZoom(float s) {
        // The factor is relative to the current size, not absolute. Example: setZoom(2) twice aims
        // for a tempScale of 4, subject to the maxScale clamp.
        this.scale = s;
        applyScale();
    }

    /**
     * 恢复初始位置和大小
     */
    public void setFit() {
        // Restores by index, so rects must still be in layout order with at least
        // originalRects.size() entries.
        bigRect.set(fitRect);
        int originalRectsCount = originalRects.size();
        fitMode = false;
        tempScale = 1f;
        lastScale = 1f;
        for (int i = 0; i < originalRectsCount; i++) {
            RectF originalRect = originalRects.get(i);
            MyRect myRect = rects.get(i);
            myRect.setRect(originalRect);
        }
        invalidate();
        zoom.zoomIn();
        // With fitMode false, this resets textSize to 35 so that the next numbered zoom scales
        // from the default again.
        setTextProperty(fitMode);
    }

    /**
     * Returns the live list, so changes made by the caller affect drawing and hit-testing.
     */
    public List<MyRect> getRectList() {
        return rects;
    }

    public void setRectList(List<MyRect> rectList) {
        // rectCount is not recomputed here. applyPaintAt still scans the count from layout, so the
        // new list needs at least that many cells.
        this.rects = rectList;
        invalidate();
    }

    /**
     * 获取图片的四个边角点坐标
     */
    private List<PointF> getBigRectFourPoint() {
        // These are fresh points in the same top-left, top-right, bottom-left, bottom-right order
        // as boundaryPoints, which lets clampTranslation compare them by index.
        List<PointF> pointFList = new ArrayList<>();
        pointFList.add(new PointF(bigRect.left, bigRect.top));
        pointFList.add(new PointF(bigRect.right, bigRect.top));
        pointFList.add(new PointF(bigRect.left, bigRect.bottom));
        pointFList.add(new PointF(bigRect.right, bigRect.bottom));
        return pointFList;
    }

    public float getTempScale() {
        // tempScale is the cumulative zoom relative to fit. applyScale keeps it between 1 and
        // maxScale.
        return tempScale;
    }

    public void setTempScale(float tempScale) {
        // Setting this does not move any cells. It only changes the base that the next applyScale
        // multiplies.
        this.tempScale = tempScale;
    }

    /**
     * 应用缩放
     */
    private synchronized void applyScale() {
        // When the clamp kicks in, scale is recomputed so the cells reach the cap exactly.
        // Example: lastScale 3.5, max 4.5 and a pinch factor of 1.5 give 5.25, clamped to 4.5 with
        // scale 4.5/3.5 ≈ 1.286. zoomSwitch makes the cap apply once, after which further growth
        // leaves the cells unchanged.
        tempScale *= scale;
        if (tempScale >= maxScale) {
            tempScale = maxScale;
            scale = maxScale / lastScale;
            if (zoomSwitch) {
                applyZoomToRects();
                zoom.zoomOut();
                zoomSwitch = false;
            } else {
                if (scale < 1) {
                    zoomSwitch = true;
                }
            }
        } else if (tempScale >= minScale && tempScale < maxScale) {
            fitMode = true;
            zoomSwitch = true;
            setTextProperty(fitMode);
            applyZoomToRects();
            zoom.fit();
        } else if (tempScale < minScale && tempScale > 1.0f) {
            fitMode = false;
            zoomSwitch = true;
            setTextProperty(fitMode);
            applyZoomToRects();
            zoom.fit();
        } else if (tempScale <= 1.0f) {
            fitMode = false;
            setTextProperty(fitMode);
            tempScale = 1f;
            scale = 1f / lastScale;
            if (zoomSwitch) {
                applyZoomToRects();
                zoom.zoomIn();
                zoomSwitch = false;
            } else {
                if (scale >= 1) {
                    zoomSwitch = true;
                }
            }
        }
        // lastScale must track tempScale so the next clamp can compute the exact factor needed to
        // reach a limit.
        lastScale = tempScale;
    }

    /**
     * 设置无背景模式
     *
     * @param noBg 为true时显示全部方块，否则只显示已选中的方块
     */
    public void setNoBg(boolean noBg) {
        // rects becomes a filtered list of the same cell objects held in allRects. If allRects was
        // never filled, the view ends up with no cells.
        rects.clear();
        if (!noBg) {
            for (MyRect rect : allRects) {
                if (rect.getSelected()) {
                    rects.add(rect);
                }
            }
        } else {
            rects.addAll(allRects);
        }
        invalidate();
    }

    /**
     * 记住中心方块位置，每个方块向着中心点方向缩放（或者放大）
     */
    private void applyZoomToRects() {
        for (MyRect rect : rects) {
            List<PointF> pointFs = rect.getFourCornersPoint();
            for (PointF pointF : pointFs) {
                // Scales about the view centre: p' = c + (p - c)·s. Example: centerX 540, s 2 and
                // x 600 give 660.
                pointF.x = centerX * (1 - scale) + pointF.x * scale;
                pointF.y = centerY * (1 - scale) + pointF.y * scale;
            }
            RectF newRect = new RectF(pointFs.get(0).x, pointFs.get(0).y, pointFs.get(3).x, pointFs.get(3).y);
            rect.setCentrePoint(new PointF(newRect.centerX(), newRect.centerY()));
            // The cell's display colour for the numbered view is derived from its source colour
            // and the cumulative zoom divided by colorStep.
            rect.setColor(Colors.getCurrentColor(tempScale / colorStep, rect.getOldColor(), -1));
            rect.setRect(newRect);
        }
        invalidate();
        List<PointF> pointFList = getBigRectFourPoint();
        for (PointF pointF : pointFList) {
            // bigRect gets the same transform, so clampTranslation's bounds stay in step with the
            // cells.
            pointF.x = pointF.x * scale + centerX * (1 - scale);
            pointF.y = pointF.y * scale + centerY * (1 - scale);
        }
        RectF newRect = new RectF(pointFList.get(0).x, pointFList.get(0).y, pointFList.get(3).x, pointFList.get(3).y);
        bigRect.set(newRect);
    }

    /**
     * 显示数字时按缩放修改文字的大小，否则恢复默认大小
     *
     * @param fit 是否显示数字
     */
    private void setTextProperty(boolean fit) {
        if (fit) {
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setColor(Color.BLACK);
            // textSize is multiplied by the current step factor on each call inside the band, so
            // the digits grow and shrink with the cells. Example: 35 with a step of 1.1 gives
            // 38.5.
            textSize *= scale;
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(sampleText, 0, sampleText.length(), textBounds);
            // Half the height of "10" is added to the cell centre as the baseline shift, which
            // centres the digits vertically. CENTER alignment handles the horizontal axis.
            textOffsetY = textBounds.height() / 2;
        } else {
            textSize = 35f;
            fillPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * 平移偏移，不让图片移出边界
     */
    private synchronized void clampTranslation() {
        List<PointF> bigRectFourPoint = getBigRectFourPoint();
        // The drag direction picks which image corner to check against the same corner of the fit
        // bounds. A dx or dy of zero falls into the first branch that matches.
        if (dx >= 0 && dy >= 0) {
            // When dragging right, the image's left edge may not pass the fit left edge. Example:
            // left at -100, limit 15 and dx 200 cap dx at 115. If the edge is already at or past
            // the limit, there is no horizontal move.
            if (bigRectFourPoint.get(0).x >= boundaryPoints.get(0).x) {
                dx = 0;
            } else {
                if (Math.abs(bigRectFourPoint.get(0).x - boundaryPoints.get(0).x) < dx) {
                    dx = Math.abs(bigRectFourPoint.get(0).x - boundaryPoints.get(0).x);
                }
            }
            if (bigRectFourPoint.get(0).y >= boundaryPoints.get(0).y) {
                dy = 0;
            } else {
                if (Math.abs(bigRectFourPoint.get(0).y - boundaryPoints.get(0).y) < dy) {
                    dy = Math.abs(bigRectFourPoint.get(0).y - boundaryPoints.get(0).y);
                }
            }
        } else if (dx >= 0 && dy <= 0) {
            // When dragging down-left in screen terms (dy ≤ 0 means upward), the bottom-left
            // corner is used: the bottom edge must stay at or below the fit bottom.
            if (bigRectFourPoint.get(2).x >= boundaryPoints.get(2).x) {
                dx = 0;
            } else {
                if (Math.abs(bigRectFourPoint.get(2).x - boundaryPoints.get(2).x) < dx) {
                    dx = Math.abs(bigRectFourPoint.get(2).x - boundaryPoints.get(2).x);
                }
            }
            if (bigRectFourPoint.get(2).y <= boundaryPoints.get(2).y) {
                dy = 0;
            } else {
                if (Math.abs(bigRectFourPoint.get(2).y - boundaryPoints.get(2).y) < -dy) {
                    dy = -Math.abs(bigRectFourPoint.get(2).y - boundaryPoints.get(2).y);
                }
            }
        } else if (dx <= 0 && dy >= 0) {
            // When dragging left, the right edge may not move inside the fit right edge.
            if (bigRectFourPoint.get(1).x <= boundaryPoints.get(1).x) {
                dx = 0;
            } else {
                if (Math.abs(bigRectFourPoint.get(1).x - boundaryPoints.get(1).x) < -dx) {
                    dx = -Math.abs(bigRectFourPoint.get(1).x - boundaryPoints.get(1).x);
                }
            }
            if (bigRectFourPoint.get(1).y >= boundaryPoints.get(1).y) {
                dy = 0;
            } else {
                if (Math.abs(bigRectFourPoint.get(1).y - boundaryPoints.get(1).y) < dy) {
                    dy = Math.abs(bigRectFourPoint.get(1).y - boundaryPoints.get(1).y);
                }
            }
        } else if (dx <= 0 && dy <= 0) {
            // For an up-left drag, the bottom-right corner limits both axes, so the image can only
            // be panned while it is larger than the fit bounds.
            if (bigRectFourPoint.get(3).x <= boundaryPoints.get(3).x) {
                dx = 0;
            } else {
                if (Math.abs(bigRectFourPoint.get(3).x - boundaryPoints.get(3).x) < -dx) {
                    dx = -Math.abs(bigRectFourPoint.get(3).x - boundaryPoints.get(3).x);
                }
            }
            if (bigRectFourPoint.get(3).y <= boundaryPoints.get(3).y) {
                dy = 0;
            } else {
                if (Math.abs(bigRectFourPoint.get(3).y - boundaryPoints.get(3).y) < -dy) {
                    dy = -Math.abs(bigRectFourPoint.get(3).y - boundaryPoints.get(3).y);
                }
            }
        }
        // The clamped delta is applied to every cell and then to bigRect, which keeps the two
        // consistent for the next clamp.
        for (MyRect rect : rects) {
            List<PointF> pointFs = rect.getFourCornersPoint();
            for (PointF pointF : pointFs) {
                pointF.x += dx;
                pointF.y += dy;
            }
            RectF newRect = new RectF(pointFs.get(0).x, pointFs.get(0).y, pointFs.get(3).x, pointFs.get(3).y);
            rect.setCentrePoint(new PointF(newRect.centerX(), newRect.centerY()));
            rect.setRect(newRect);
        }
        invalidate();
        for (PointF pointF : bigRectFourPoint) {
            pointF.x += dx;
            pointF.y += dy;
        }
        RectF newRect = new RectF(bigRectFourPoint.get(0).x, bigRectFourPoint.get(0).y, bigRectFourPoint.get(3).x, bigRectFourPoint.get(3).y);
        bigRect.set(newRect);
    }

    /**
     * 根据颜色获取在色彩集合中的位置从而获取文字
     *
     * @param color 颜色
     * @return 文字
     */
    private String getColorIndexText(int color) {
        // Returns the 1-based position of the colour in uniqueColors, or "0" when the colour is
        // absent. Example: uniqueColors [red, blue] and blue give "2".
        int index = 0;
        for (int i = 0; i < uniqueCount; i++) {
            int colorValue = uniqueColors.get(i);
            if (colorValue == color) {
                index = i + 1;
                break;
            }
        }
        return String.valueOf(index);
    }

    /**
     * 设置当前拾色器的颜色、画笔模式和目标颜色的序号
     *
     * @param realColor   拾色器当前选择的颜色
     * @param mode        画笔模式
     * @param targetValue 图片最初的颜色集合中的位置
     */
    public void setRectColor(int realColor, int mode, int targetValue) {
        // The redraw refreshes the highlight of unpainted cells whose number equals the new
        // targetValue.
        this.paintMode = mode;
        this.realColor = realColor;
        this.targetValue = targetValue;
        invalidate();
    }

    /**
     * 设置颜色集合
     *
     * @param colors 颜色集合
     */
    public void setColors(List<Integer> colors) {
        // Palette entry n-1 supplies the colour for number n in bucket and robot fills.
        this.colorList = colors;
        colorCount = colorList.size();
    }

    public void setErrColor(int errColor) {
        // This colour is used for a stroke on a cell whose number does not match targetValue.
        this.errColor = errColor;
    }

    /**
     * 根据文字获取颜色
     *
     * @param text 文字
     * @return 颜色
     */
    private int getColorForText(String text) {
        // Numbers up to colorCount map to palette entry n-1. Example: text "4" reads
        // colorList.get(3). Numbers past the palette give 0.
        int index = Integer.parseInt(text) - 1;
        return index < colorCount ? colorList.get(index) : 0;
    }

    public Bitmap getViewBitmap() {
        // Renders the whole view, background included, at the view's size, so the result shows the
        // current zoom and pan.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public void setPos(int pos) {
        // getNewBitmap advances pos and never resets it, so pos must be set, usually to 0, before
        // each call.
        this.pos = pos;
    }

    public Bitmap getNewBitmap() {
        // Walks the pixels in the same row-major order as buildRects, so the k-th non-zero pixel
        // maps to rects[pos+k]. This requires rects to hold all cells in build order.
        int[] newColors = new int[bitmapWidth * bitmapHeight];
        for (int y = 0; y < bitmapHeight; y++) {
            for (int x = 0; x < bitmapWidth; x++) {
                int color = bitmap.getPixel(x, y);
                if (color != 0) {
                    MyRect rect = rects.get(pos);
                    // A cell with no new colour keeps its source colour. Zero pixels are copied
                    // through, which keeps the output's transparent areas identical.
                    if (rect.getNewColor() != 0) {
                        newColors[y * bitmapWidth + x] = rect.getNewColor();
                    } else {
                        newColors[y * bitmapWidth + x] = rect.getOldColor();
                    }
                    pos++;
                } else {
                    newColors[y * bitmapWidth + x] = color;
                }
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        newBitmap.setPixels(newColors, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        return newBitmap;
    }

    /**
     * Note the parameter order: startY comes before startX, and columns and row are exclusive end
     * bounds. Each non-zero pixel becomes a size×size cell at its own coordinates.
     */
    private void buildRects(Bitmap bitmap, int size, int startY, int startX, int columns, int row) {
        for (int y = startY; y < row; y++) {
            for (int x = startX; x < columns; x++) {
                int color = bitmap.getPixel(x, y);
                if (color != 0) {
                    RectF rectF = new RectF(x, y, x + size, y + size);
                    MyRect rect = new MyRect();
                    // A pixel that differs from originalBitmap counts as earlier painting. The
                    // cell keeps it as the new colour and stays unreal when Colors.isAlpha says
                    // so. The source colour, and therefore the number, comes from the original
                    // pixel.
                    if (originalBitmap != null) {
                        int pixel = originalBitmap.getPixel(x, y);
                        if (color != pixel) {
                            rect.setNewColor(color);
                            rect.setSelected(true);
                            if (Colors.isAlpha(color)) {
                                rect.setReal(false);
                            } else {
                                rect.setReal(true);
                            }
                        }
                        color = pixel;
                    }
                    rect.setOldColor(color);
                    rect.setRect(rectF);
                    rects.add(rect);
                    pixelColors.add(color);
                }
            }
        }
        // Numbers are assigned from source colours only, so painted colours never add new numbers.
        collectDistinct(pixelColors);
    }

    private void collectDistinct(List<Integer> pixelColors) {
        // LinkedHashSet removes duplicates but keeps first-seen order. Example: [red, blue, red,
        // green] numbers red 1, blue 2 and green 3.
        LinkedHashSet<Integer> linkedHashSet = new LinkedHashSet<>(pixelColors.size());
        linkedHashSet.addAll(pixelColors);
        uniqueColors.addAll(linkedHashSet);
    }

    public void setPixelDataList(List<PixelData> pixelDataList) {
        this.pixelDataList = pixelDataList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here is what makes onGlobalLayout run, and with it the one-time cell setup.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // removeOnGlobalLayoutListener needs API 16, which is why the method carries the
        // annotation.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // Cells are built from whichever bitmap is present at the first layout where it is
        // non-null. Replacing it later does not rebuild the cells, although getNewBitmap reads the
        // current bitmap.
        this.bitmap = bitmap;
    }

    public void setPaintBucket(int paintBucket) {
        // This is the same write as setPaintMode.
        this.paintMode = paintBucket;
    }

    public void setRobot(int robot) {

        // This is the same write as setPaintMode.
        this.paintMode = robot;

    }

}
