/*
 * Draws one color swatch as a filled circle centered in the view, with an optional larger ring
 * when flagged and an optional number label. The color -1, which is Color.WHITE, is drawn as a
 * thin gray outline instead of a fill. Radii are converted from dp in the constructor, and
 * onMeasure fixes the center. setColor and setFlag redraw at once, while setShow and setPosition
 * take effect at the next draw.
 */
package mf.hmy.pixeldrawing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import mf.hmy.pixeldrawing.utils.DensityUtils;
import mf.hmy.pixeldrawing.utils.Util;

public class MyPixelCircleView extends View {
    private Paint paint;
    private int radius;//小圆半径
    private int strokeWidth;
    private int flagRadius;//大圆半径
    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;
    private String text;
    /**
     * The number drawn as the label when showText is on.
     */
    private int position=0;
    /**
     * When true, a ring of radius flagRadius surrounds the circle, in the swatch color, or in gray
     * for white.
     */
    private boolean flag=false;
    private float textY;
    private Rect textBounds;//用于接收文字的边框

    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        invalidate();
    }

    private boolean showText;

    /**
     * Does not call invalidate(), so the label appears or disappears only on the next redraw.
     */
    public void setShow(boolean show) {
        this.showText = show;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public MyPixelCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DensityUtils.dip2px(18.0F);
        strokeWidth =  DensityUtils.dip2px(2.0F);
        flagRadius = DensityUtils.dip2px(21.0F);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        textBounds = new Rect();
    }

    public MyPixelCircleView(Context context) {
        // Chains to the three-argument constructor, which sets up all sizes and the paint.
        this(context,null);
    }

    public MyPixelCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes as given and ignores the mode, so under an at-most spec the view
        // takes the full available size; the circles are centered on the midpoint of that size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        //得到View的中心点
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // -1 is opaque white (0xFFFFFFFF), which gets a gray outline; isColorDark(-1) is false, so
        // its label is black.
        if (color == -1) {
            //绘制内层
            paint.setStyle(Paint.Style.STROKE);
            // A fixed 2 px stroke, unlike the dp-based strokeWidth of the outer ring.
            paint.setStrokeWidth(2);
            paint.setColor(getResources().getColor(android.R.color.darker_gray));
            canvas.drawCircle(centerX, centerY, radius, paint);

            //绘制外层
            if (isFlag()) {
                paint.setColor(getResources().getColor(android.R.color.darker_gray));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawCircle(centerX, centerY, flagRadius, paint);
            }
            if (showText) {
                if (Util.isColorDark(color)) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(radius);
                text = String.valueOf(position);
                paint.getTextBounds(text, 0, text.length(), textBounds);
                // The baseline is centerY - height/2 + radius/2, using integer division; for
                // example, radius 54 px and text bounds 40 px high put the baseline 7 px below
                // center.
                textY = centerY - textBounds.height() / 2;
                canvas.drawText(text, centerX, textY + radius / 2, paint);
            }

        } else {


            //绘制内层
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(centerX, centerY, radius, paint);

            //绘制外层
            if (isFlag()) {
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawCircle(centerX, centerY, flagRadius, paint);
            }
            if (showText) {
                // The label is white on dark fills and black on light ones, so the number
                // contrasts with the disc.
                if (Util.isColorDark(color)) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(radius);
                text = String.valueOf(position);
                paint.getTextBounds(text, 0, text.length(), textBounds);
                textY = centerY - textBounds.height() / 2;
                canvas.drawText(text, centerX, textY + radius / 2, paint);
            }
        }
    }
}
