/*
 * Shows a square grid of boxCount by boxCount cells as an image view, lets the user paint, erase
 * or fill cells by touch, pinch to zoom and drag the zoomed grid, and exports the cells as a
 * bitmap. The grid is built once on the first global layout, from completeBitmap if one is set,
 * and each cell is mapped from cell units to screen pixels and centred vertically. Touches go
 * through dispatchTouchEvent: a tap, or a move after a long press, calls paintRects; a one-finger
 * drag calls clampOffset; a pinch calls updateZoom, which applies scale through applyScale. All of
 * these rewrite the same MyRect rectangles and boundsRect in place, and onDraw paints the result.
 */
package mf.hmy.pixeldrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

import mf.hmy.pixeldrawing.MyApplication;
import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.models.PixelData;
import mf.hmy.pixeldrawing.models.Zoom;
import mf.hmy.pixeldrawing.utils.LogUtil;

public class PixelView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final int STROKE = 0;
    public static final int ERASER = 1;
    public static final int PAINT_BUCKET = 2;
    public static final int ROBOT = 3;
    /**
     * Gesture state, reusing the draw constants: ERASER while one finger is down, PAINT_BUCKET
     * during a two-finger pinch, and STROKE after a second finger lifts. Only the first two cause
     * work in ACTION_MOVE.
     */
    private int touchMode = 0;
    private float initialSpacing = 0f;
    private int viewWidth;
    private int viewHeight;
    /**
     * When true, unselected cells are drawn as black outlines instead of white fills. updateZoom
     * turns it on in the middle zoom range.
     */
    private boolean strokeMode = false;
    private int backgroundColor;
    private boolean vibrateEnabled = true;
    //放大系数
    private float scale = 1f;
    private Paint paint;
    private boolean longPressed = false;
    private Runnable longPressRunnable;
    private PointF downPoint = new PointF();
    private float spacing = 0f;

    /**
     * Zoom centre at the middle of the view, set in onMeasure and again on first layout. Integer
     * division drops the half pixel, so a width of 1081 gives 540.
     */
    private float pivotX;
    private float pivotY;
    /**
     * Decides what paintRects does with a touched cell. It is set from outside through setEraser,
     * setRectColor, setPaintBucket or setRobot.
     */
    private int drawMode = STROKE;
    private int spare = 0;//备用
    private boolean dragging;
    private boolean noChanged;
    /**
     * Makes onGlobalLayout build the grid only once, although the listener is called on every
     * layout pass.
     */
    private boolean layoutDone = false;
    private RectF gridRect;
    private float offsetY;
    private float downX;
    private float downY;
    private float dragDx;
    private float dragDy;
    /**
     * Number of cells paintRects searches. It is fixed at first layout as the size of rects.
     */
    private int rectCount = 0;
    private int boxCount = 0;
    private List<MyRect> rects = new ArrayList<>();
    /**
     * Corners of the grid as first laid out, in the order top-left, top-right, bottom-left,
     * bottom-right. clampOffset treats them as limits the dragged grid's edges may not pass.
     */
    private List<PointF> boundsCorners = new ArrayList<>();
    private boolean fitted = false;
    private float upperScaleLimit;
    private float lowerScaleLimit;
    /**
     * Cumulative zoom. applyScale multiplies it by each step's scale, so a value of 1 is the
     * fitted size.
     */
    private float tempScale = 1f;
    private Bitmap completeBitmap;
    private int rectColor;
    private int pos;
    private Zoom zoom;
    /**
     * Holds the same MyRect objects as rects. It is filled at first layout only when noChanged is
     * set.
     */
    private List<MyRect> noChangedRects = new ArrayList<>();
    /**
     * Current screen bounds of the whole grid, moved together with the cells by applyScale and
     * clampOffset.
     */
    private RectF boundsRect;
    private float cellSize;
    private List<PixelData> pixelDataList = new ArrayList<>();

    public PixelView(Context context) {
        super(context);
        initView();
    }

    public PixelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from the parent's spec as is, whatever the spec mode, and centres the
        // pivot on it.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(viewWidth, viewHeight);


        pivotX = viewWidth / 2;
        pivotY = viewHeight / 2;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Selected cells are filled with their own colour. The others are white fills or, in
        // strokeMode, black outlines that show grid lines when zoomed. Style and colour are set
        // for every cell because one Paint serves both cases.
        for (MyRect rect : rects) {
            if (rect.getSelected()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(rect.getNewColor());
                canvas.drawRect(rect.getRect(), paint);
                continue;
            }
            if (strokeMode) {
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
            } else {
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
            }
            canvas.drawRect(rect.getRect(), paint);
        }
    }

    private void initView() {
        drawMode = STROKE;
        backgroundColor = getResources().getColor(R.color.color_D2D2D2);
        setLongClickable(true);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // Takes effect only if no drag has begun and a single finger is still down. It buzzes once
        // and sets longPressed, so later moves paint cells instead of dragging. Clearing
        // vibrateEnabled silences vibrate until ACTION_UP sets it back.
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (!dragging && touchMode == ERASER) {
                    vibrate();
                    vibrateEnabled = false;
                    longPressed = true;
                }
            }
        };

    }

    private void vibrate() {
        // The system service is looked up through the application context, not the view's own
        // context.
        Context context = MyApplication.getAppContext();
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        }
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isNoChanged() {
        return noChanged;
    }

    public void setNoChanged(boolean noChanged) {
        this.noChanged = noChanged;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While noChanged is set, every event is consumed and ignored, so the grid can be neither
        // painted nor moved. All other events also return true, so the view keeps receiving the
        // rest of each gesture.
        if (noChanged) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //第一个点按下
            case MotionEvent.ACTION_DOWN:
                // A first finger starts a possible tap, drag or long press. The long press is
                // timed from here using the system timeout.
                touchMode = ERASER;
                downX = event.getX();
                downY = event.getY();
                downPoint.set(downX, downY);
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;

            case MotionEvent.ACTION_UP:
                // A release without a drag counts as a tap and paints the cell under the last
                // recorded point. The lines after it reset the gesture and cancel a pending
                // long-press task.
                if (!dragging && touchMode == ERASER) {
                    paintRects(downX, downY);
                }
                vibrateEnabled = true;
                dragging = false;
                longPressed = false;
                removeCallbacks(longPressRunnable);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                //第二个点松开
                touchMode = STROKE;
                break;
            //多个点按下
            case MotionEvent.ACTION_POINTER_DOWN:
                // The starting spacing becomes the baseline for the first pinch step.
                touchMode = PAINT_BUCKET;
                initialSpacing = getFingerSpacing(event);
                spacing = initialSpacing;
                break;
            case MotionEvent.ACTION_MOVE:
                // The 20 pixel slop is measured from downPoint, which stays fixed from
                // ACTION_DOWN. dragDx and dragDy are taken from downX and downY, which are updated
                // on every move, so the grid moves only by the step since the previous event.
                if (touchMode == ERASER) {
                    float deltaX = event.getX() - downPoint.x;
                    float deltaY = event.getY() - downPoint.y;
                    if (Math.abs(deltaX) > 20 || Math.abs(deltaY) > 20) {
                        if (!longPressed) {
                            dragging = true;
                            removeCallbacks(longPressRunnable);
                            dragDx = event.getX() - downX;
                            dragDy = event.getY() - downY;
                            clampOffset();
                        } else {
                            // After a long press, each move beyond the slop paints the cell under
                            // the finger instead of dragging the grid.
                            paintRects(event.getX(), event.getY());
                        }
                    } else {
                        dragging = false;
                    }
                    downX = event.getX();
                    downY = event.getY();
                } else if (touchMode == PAINT_BUCKET) {
                    // scale is the ratio to the previous move, not to the start of the pinch:
                    // spacing 200 then 220 gives 1.1. updateZoom then applies or clamps it.
                    // Spacings of 10 pixels or less are skipped and never become the next divisor.
                    float newSpacing = getFingerSpacing(event);
                    if (newSpacing > 10f) {
                        scale = newSpacing / spacing;
                        spacing = newSpacing;
                        updateZoom();
                    }
                }
                break;
        }
        return true;
    }

    private void paintRects(float x, float y) {
        // In every mode except PAINT_BUCKET, only the first cell among the first rectCount that
        // contains the point is changed, and the search then stops. In ROBOT mode that cell is
        // found but left as it is.
        if (drawMode != PAINT_BUCKET) {
            for (int i = 0; i < rectCount; i++) {
                MyRect rect = rects.get(i);
                if (rect.contains(x, y)) {
                    if (drawMode == ERASER) {
                        //橡皮状态不刷颜色
                        rect.setType(-1);
                        rect.setSelected(false);
                        rect.setNewColor(Color.WHITE);
                    } else {
                        //不是橡皮状态才会刷颜色
                        if (drawMode == STROKE) {
                            rect.setType(0);
                            rect.setNewColor(rectColor);
                            rect.setSelected(true);
                        }
                    }
                    break;
                }
            }
        } else {
            //填充渲染
            for (MyRect rect : rects) {
                // The fill selects every cell but recolours only those whose type is not 0. Cells
                // painted in STROKE mode (type 0) keep their colour, while erased cells (type -1)
                // take the fill colour.
                if (rect.getType() != 0) {
                    rect.setNewColor(rectColor);
                }
                rect.setSelected(true);
            }
        }
        invalidate();
    }

    public void setEraser(int drawMode) {
        this.drawMode = drawMode;
    }

    /**
     * 计算手指之间的距离
     */
    private static float getFingerSpacing(MotionEvent event) {
        // Needs at least two pointers. It returns the distance between pointers 0 and 1, so
        // offsets of 30 and 40 give 50.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    public int getBoxCount() {
        return boxCount;
    }

    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
        // Sets the zoom limits for the four supported sizes, each with a lower limit of 1. Any
        // other count leaves the limits unchanged, which is 0 if they were never set. The count
        // must be set before the first layout, since onGlobalLayout builds the grid from it.
        switch (boxCount) {
            case 16:
                upperScaleLimit = 4;
                lowerScaleLimit = 1;
                break;
            case 32:
                upperScaleLimit = 5;
                lowerScaleLimit = 1;
                break;
            case 64:
                upperScaleLimit = 7;
                lowerScaleLimit = 1;
                break;
            case 128:
                upperScaleLimit = 8;
                lowerScaleLimit = 1;
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (!layoutDone) {
            pivotX = viewWidth / 2;
            pivotY = viewHeight / 2;
            layoutDone = true;
            buildGrid();
            // Cells are sized to fill the view width. A width of 1080 with 32 boxes gives 33.75
            // pixels.
            cellSize = (float) viewWidth / boxCount;
            LogUtil.d(cellSize);
            // Centres the square grid vertically. Width 1080 and height 1920 give an offset of
            // 420.
            offsetY = (viewHeight - viewWidth) / 2;
            rectCount = rects.size();
            for (int i = 0; i < rectCount; i++) {
                MyRect rect = rects.get(i);
                RectF rectF = rect.getRect();
                // Maps cell units to pixels. With cellSize 33.75 and offset 420, the cell at
                // column 3, row 2 becomes left 101.25, top 487.5, right 135, bottom 521.25.
                float left = rectF.left * cellSize;
                float top = rectF.top * cellSize + offsetY;
                float right = rectF.right * cellSize;
                float bottom = rectF.bottom * cellSize + offsetY;
                final RectF transformedRect = new RectF(left, top, right, bottom);
                rect.setRect(transformedRect);
                PointF pointF = new PointF(transformedRect.centerX(), transformedRect.centerY());
                rect.setCentrePoint(pointF);
            }
            // This is the square the grid fills at zoom 1. Its corners go into boundsCorners in
            // the same order getBigRectFourPoint uses, because clampOffset compares the two lists
            // index by index.
            gridRect = new RectF(0, offsetY, viewWidth, viewHeight - offsetY);
            boundsCorners.add(new PointF(gridRect.left, gridRect.top));
            boundsCorners.add(new PointF(gridRect.right, gridRect.top));
            boundsCorners.add(new PointF(gridRect.left, gridRect.bottom));
            boundsCorners.add(new PointF(gridRect.right, gridRect.bottom));
            boundsRect = new RectF(gridRect.left, gridRect.top, gridRect.right, gridRect.bottom);
            if (noChanged) {
                noChangedRects.addAll(rects);
            }
        }
    }


    private void buildGrid() {
        // Cells are added row by row, so the cell in row i and column j is at index
        // i * boxCount + j, the pixel (j, i) of the bitmap. getNewBitmap reads the list back in the
        // same order.
        for (int i = 0; i < boxCount; i++) {
            for (int j = 0; j < boxCount; j++) {
                // Each cell starts as a unit square in cell coordinates: left j, top i, right j+1,
                // bottom i+1. The min never cuts, since i+1 and j+1 are at most boxCount.
                int r = Math.min(boxCount, i + 1);
                int b = Math.min(boxCount, j + 1);
                final RectF rectF = new RectF(j, i, b, r);
                MyRect rect = new MyRect();
                if (completeBitmap != null) {
                    // The bitmap must be at least boxCount pixels on each side. A non-zero pixel
                    // preloads the cell as selected in that colour, while a pixel of 0 leaves the
                    // cell blank.
                    int pixel = completeBitmap.getPixel(j, i);
                    if (pixel != 0) {
                        rect.setNewColor(pixel);
                        rect.setSelected(true);
                    }
                }
                rect.setRect(rectF);
                rects.add(rect);
            }
        }
    }

    public void setFit() {
        fitted = false;
        // Setting scale to 1 / tempScale makes applyScale bring tempScale back to 1. For example,
        // tempScale 4 gives a scale of 0.25. Stroke outlines are turned off.
        scale = 1 / tempScale;
        strokeMode = false;
        applyScale();
    }

    public void setZoom(Zoom zoom) {
        this.zoom = zoom;
    }

    private List<PointF> getBigRectFourPoint() {
        // Returns fresh points for the boundsRect corners in the order top-left, top-right,
        // bottom-left, bottom-right. Indices 0 and 3 are the opposite corners that callers use to
        // rebuild a RectF.
        List<PointF> fourCornersPoint = new ArrayList<>();
        fourCornersPoint.add(new PointF(boundsRect.left, boundsRect.top));
        fourCornersPoint.add(new PointF(boundsRect.right, boundsRect.top));
        fourCornersPoint.add(new PointF(boundsRect.left, boundsRect.bottom));
        fourCornersPoint.add(new PointF(boundsRect.right, boundsRect.bottom));
        return fourCornersPoint;
    }

    public List<MyRect> getRectList() {
        return rects;
    }

    public float getTempScale() {
        return tempScale;
    }

    public void setTempScale(float tempScale) {
        this.tempScale = tempScale;
    }

    private synchronized void updateZoom() {
        // The zoom state is chosen from the cumulative tempScale, and the outcome is reported to
        // zoom as fit, zoomIn or zoomOut, so setZoom must be called before any pinch. At or above
        // the upper limit, a growing step is refused and only reported. A shrinking step is
        // applied as is.
        if (tempScale >= upperScaleLimit) {
            if (scale > 1) {
                fitted = false;
                zoom.zoomOut();
            } else {
                fitted = true;
                applyScale();
                zoom.fit();
            }
        } else if ((tempScale >= lowerScaleLimit && tempScale < upperScaleLimit)) {
            // Keeps tempScale * scale between the limits. With upper 5, tempScale 4 and a 1.5
            // pinch, scale becomes 1.25 and tempScale lands on 5.
            if (tempScale * scale > upperScaleLimit) {
                scale = upperScaleLimit / tempScale;
            } else if (tempScale * scale < lowerScaleLimit) {
                scale = lowerScaleLimit / tempScale;
            }
            setBackgroundColor(Color.WHITE);
            strokeMode = true;
            fitted = true;
            applyScale();
            zoom.fit();
        } else if (tempScale < lowerScaleLimit && tempScale > 1) {
            if (tempScale * scale <= 1) {
                scale = 1 / tempScale;
            }
            setBackgroundColor(backgroundColor);
            strokeMode = false;
            fitted = true;
            applyScale();
            zoom.fit();
        } else if (tempScale <= 1) {
            setBackgroundColor(backgroundColor);
            strokeMode = false;
            if (scale > 1) {
                fitted = true;
                applyScale();
                zoom.fit();
            } else {
                fitted = false;
                zoom.zoomIn();
            }

        }
    }

    private void applyScale() {
        // Scales every cell about the pivot with x' = x * scale + pivotX * (1 - scale), so the
        // pivot stays in place. With pivotX 540 and scale 2, x 0 moves to -540 and x 540 stays.
        // The result relies on corner 0 being top-left and corner 3 bottom-right.
        for (MyRect rect : rects) {
            List<PointF> fourCornersPoint = rect.getFourCornersPoint();
            for (PointF pointF : fourCornersPoint) {
                pointF.x = pointF.x * scale + pivotX * (1 - scale);
                pointF.y = pointF.y * scale + pivotY * (1 - scale);
            }
            final RectF transformedRect = new RectF(fourCornersPoint.get(0).x, fourCornersPoint.get(0).y, fourCornersPoint.get(3).x, fourCornersPoint.get(3).y);
            PointF pointF = new PointF(transformedRect.centerX(), transformedRect.centerY());
            rect.setCentrePoint(pointF);
            rect.setRect(transformedRect);
        }
        invalidate();
        // tempScale accumulates the applied step. boundsRect is then moved by the same formula, so
        // the clamping in clampOffset sees the zoomed bounds.
        tempScale *= scale;
        List<PointF> fourCornersPoint = getBigRectFourPoint();
        for (PointF pointF : fourCornersPoint) {
            pointF.x = pointF.x * scale + pivotX * (1 - scale);
            pointF.y = pointF.y * scale + pivotY * (1 - scale);
        }
        final RectF transformedRect = new RectF(fourCornersPoint.get(0).x, fourCornersPoint.get(0).y, fourCornersPoint.get(3).x, fourCornersPoint.get(3).y);
        boundsRect.set(transformedRect);

    }

    private synchronized void clampOffset() {
        // The drag step is limited so the grid's edges do not move inward past the fitted square
        // in boundsCorners. After that, every cell and boundsRect are shifted by the limited step.
        // A zero step falls into the first branch.
        List<PointF> fourCornersPoint = getBigRectFourPoint();
        //滑到了右下
        if (dragDx >= 0 && dragDy >= 0) {
            // Moving right uses the top-left corner. If the left edge is at -300 and the fitted
            // edge at 0, a step of 50 stays 50 and a step of 400 is cut to 300. If the edge is
            // already at 0 or beyond, the step becomes 0.
            if (fourCornersPoint.get(0).x >= boundsCorners.get(0).x) {
                dragDx = 0f;
            } else if (Math.abs(fourCornersPoint.get(0).x - boundsCorners.get(0).x) < dragDx) {
                dragDx = Math.abs(fourCornersPoint.get(0).x - boundsCorners.get(0).x);
            }
            if (fourCornersPoint.get(0).y >= boundsCorners.get(0).y) {
                dragDy = 0f;
            } else if (Math.abs(fourCornersPoint.get(0).y - boundsCorners.get(0).y) < dragDy) {
                dragDy = Math.abs(fourCornersPoint.get(0).y - boundsCorners.get(0).y);
            }
            //滑到了右上
        } else if (dragDx >= 0 && dragDy <= 0) {
            // Moving up uses the bottom-left corner, so the bottom edge cannot rise above the
            // fitted bottom.
            if (fourCornersPoint.get(2).x >= boundsCorners.get(2).x) {
                dragDx = 0f;
            } else if (Math.abs(fourCornersPoint.get(2).x - boundsCorners.get(2).x) < dragDx) {
                dragDx = Math.abs(fourCornersPoint.get(2).x - boundsCorners.get(2).x);
            }
            if (fourCornersPoint.get(2).y <= boundsCorners.get(2).y) {
                dragDy = 0f;
            } else if (Math.abs(fourCornersPoint.get(2).y - boundsCorners.get(2).y) < -dragDy) {
                dragDy = -Math.abs(fourCornersPoint.get(2).y - boundsCorners.get(2).y);
            }
            //滑到了左下
        } else if (dragDx <= 0 && dragDy >= 0) {
            // Moving left uses the top-right corner, so the right edge cannot pass inside the
            // fitted right edge.
            if (fourCornersPoint.get(1).x <= boundsCorners.get(1).x) {
                dragDx = 0f;
            } else if (Math.abs(fourCornersPoint.get(1).x - boundsCorners.get(1).x) < -dragDx) {
                dragDx = -Math.abs(fourCornersPoint.get(1).x - boundsCorners.get(1).x);
            }
            if (fourCornersPoint.get(1).y >= boundsCorners.get(1).y) {
                dragDy = 0f;
            } else if (Math.abs(fourCornersPoint.get(1).y - boundsCorners.get(1).y) < dragDy) {
                dragDy = Math.abs(fourCornersPoint.get(1).y - boundsCorners.get(1).y);
            }
            //滑到了左上
        } else if (dragDx <= 0 && dragDy <= 0) {
            // Moving left and up uses the bottom-right corner for both axes.
            if (fourCornersPoint.get(3).x <= boundsCorners.get(3).x) {
                dragDx = 0f;
            } else if (Math.abs(fourCornersPoint.get(3).x - boundsCorners.get(3).x) < -dragDx) {
                dragDx = -Math.abs(fourCornersPoint.get(3).x - boundsCorners.get(3).x);
            }
            if (fourCornersPoint.get(3).y <= boundsCorners.get(3).y) {
                dragDy = 0f;
            } else if (Math.abs(fourCornersPoint.get(3).y - boundsCorners.get(3).y) < -dragDy) {
                dragDy = -Math.abs(fourCornersPoint.get(3).y - boundsCorners.get(3).y);
            }
        }
        // Cells are shifted only after both deltas are clamped, so the cells and boundsRect always
        // move by the same amount.
        for (MyRect rect : rects) {
            List<PointF> nFourCornersPoint = rect.getFourCornersPoint();
            for (PointF pointF : nFourCornersPoint) {
                pointF.x += dragDx;
                pointF.y += dragDy;
            }
            final RectF transformedRect = new RectF(nFourCornersPoint.get(0).x, nFourCornersPoint.get(0).y, nFourCornersPoint.get(3).x, nFourCornersPoint.get(3).y);
            PointF pointF = new PointF(transformedRect.centerX(), transformedRect.centerY());
            rect.setCentrePoint(pointF);
            rect.setRect(transformedRect);
        }
        invalidate();
        for (PointF pointF : fourCornersPoint) {
            pointF.x += dragDx;
            pointF.y += dragDy;
        }
        final RectF transformedRect = new RectF(fourCornersPoint.get(0).x, fourCornersPoint.get(0).y, fourCornersPoint.get(3).x, fourCornersPoint.get(3).y);
        boundsRect.set(transformedRect);

    }

    public void setRectColor(int color, int drawMode) {
        // Sets both the brush colour and the mode that paintRects uses for the next touches.
        this.drawMode = drawMode;
        this.rectColor = color;
    }

    public void setCompleteBitmap(Bitmap completeBitmap) {
        this.completeBitmap = completeBitmap;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public Bitmap getNewBitmap() {
        // Builds a boxCount by boxCount ARGB_8888 bitmap row by row from rects. It reads one cell
        // per pixel, starting at index pos and advancing pos after each read. A cell colour of 0
        // is written as white.
        int[] pixels = new int[boxCount * boxCount];
        for (int i = 0; i < boxCount; i++) {
            for (int j = 0; j < boxCount; j++) {
                MyRect rect = rects.get(pos);
                if (rect.getNewColor() != 0) {
                    pixels[boxCount * i + j] = rect.getNewColor();
                } else {
                    pixels[boxCount * i + j] = Color.WHITE;
                }
                pos++;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(boxCount, boxCount, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, boxCount, 0, 0, boxCount, boxCount);
        return bitmap;
    }

    public void setPixelDataList(List<PixelData> pixelDataList) {
        this.pixelDataList = pixelDataList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this view for global layout callbacks, which is where the grid gets built.
        // onDetachedFromWindow removes the same listener.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }

    public void setPaintBucket(int paintBucket) {
        // Stores whatever value is passed as drawMode. paintRects compares it with the mode
        // constants.
        drawMode = paintBucket;
    }

    public void setRobot(int robot) {
        drawMode = robot;
    }
}
