/*
 * Models one cell of the drawing canvas: its rectangle, centre point, several color values,
 * selection state, display flags, the text shown inside it and a type code. Hit testing builds the
 * four corner points of the rectangle and hands them to a Lasso, so rect must be set before
 * contains or getFourCornersPoint is called. setColor is the only setter that changes its argument
 * before storing it.
 */
package mf.hmy.pixeldrawing.models;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mf.hmy.pixeldrawing.views.Lasso;

public class MyRect implements Serializable {
    //是否是显示在画布上的数字
    private boolean real;
    //是否是选中状态
    private boolean selected = false;
    //中心点
    private PointF centrePoint;
    private RectF rect;
    private int color;
    private int oldColor;
    private int newColor;
    //是否绘制数字
    private boolean drawText;
    //虚格子中的数字
    private String text;
    //0 普通方格，1、网格中心是虚格子的突出方格，2、网格周围是虚格子的突出方格，3、网格中心和周围都是虚格子的突出方格，-1是初始值
    private int type = -1;

    public RectF getRect() {
        return rect;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }

    public PointF getCentrePoint() {
        return centrePoint;
    }

    public void setCentrePoint(PointF centrePoint) {
        this.centrePoint = centrePoint;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MyRect() {
    }

    /**
     * Sets only the rectangle and oldColor, so color and newColor stay 0, text stays null and type
     * stays -1 until set.
     */
    public MyRect(RectF rect, int oldColor) {
        this.rect = rect;
        this.oldColor = oldColor;
    }

    public boolean isReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }

    public int getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setColor(int color) {
        // Any value at or below -12000000 is stored as white: Color.BLACK (-16777216) becomes
        // Color.WHITE, while Color.WHITE itself (-1) and Color.TRANSPARENT (0) pass through
        // unchanged.
        if (color <= -12000000) {
            color = Color.WHITE;
        }
        this.color = color;
    }

    //检查画布上的格子是否包含在滑动范围内
    public boolean contains(float x, float y) {
        // A new Lasso is built on every call, and a null rect throws NullPointerException inside
        // getFourCornersPoint.
        List<PointF> points = getFourCornersPoint();
        Lasso lasso = new Lasso(points);
        if (lasso.contains(x, y))
            return true;
        return false;
    }

    //获取格子的四个顶点
    public List<PointF> getFourCornersPoint() {
        // Corners are added in the order top-left, top-right, bottom-left, bottom-right, each as a
        // fresh PointF, so callers can change them without touching rect.
        List<PointF> points = new ArrayList<>();
        points.add(new PointF(rect.left, rect.top));
        points.add(new PointF(rect.right, rect.top));
        points.add(new PointF(rect.left, rect.bottom));
        points.add(new PointF(rect.right, rect.bottom));
        return points;
    }

    public boolean isDrawText() {
        return drawText;
    }

    public void setDrawText(boolean drawText) {
        this.drawText = drawText;
    }

    public int getOldColor() {
        return oldColor;
    }

    public void setOldColor(int oldColor) {
        this.oldColor = oldColor;
    }

    public int getNewColor() {
        return newColor;
    }

    public void setNewColor(int newColor) {
        this.newColor = newColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
