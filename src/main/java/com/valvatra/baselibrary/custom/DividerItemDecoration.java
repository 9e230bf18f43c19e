/*
 * Draws a divider for each attached RecyclerView child. The first constructor checks the
 * orientation and reads the theme's list divider drawable. The second constructor also sets a
 * thickness and a filled colour Paint. getItemOffsets reserves a gap below every item, and onDraw
 * paints a strip for each child using the drawable, the paint, or both when both are set.
 */
package com.valvatra.baselibrary.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Attribute set passed to obtainStyledAttributes; index 0 of the returned TypedArray is
     * listDivider.
     */
    private static final int[] ATTRS=new int[]{android.R.attr.listDivider};

    /**
     * Theme divider drawable. When it is null, only dividerPaint is drawn.
     */
    private Drawable divider;

    /**
     * Stays null unless the four-argument constructor is used, so the plain constructor draws only
     * the theme drawable.
     */
    private Paint dividerPaint;

    /**
     * Thickness in pixels of both the reserved gap and the drawn strip; it is 2 unless the
     * four-argument constructor sets it.
     */
    private int dividerHeight = 2;

    private int orientation;

    //2.传入布局方向，获取默认的系统分割线

    /**
     *
     * @param orientation RecyclerView的列表布局方向，水平或垂直
     */
    public DividerItemDecoration(Context context,int orientation){
        // Only the two LinearLayoutManager orientation constants are accepted; any other value
        // throws.
        if(orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL){
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation=orientation;
        TypedArray typedArray=context.obtainStyledAttributes(ATTRS);
        divider=typedArray.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read, since it must not be used
        // after recycling.
        typedArray.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    //3.重写这个方法，将分割线的尺寸存入outRect中
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the superclass set, so every item gets only dividerHeight at its
        // bottom in either orientation; with the default of 2 this gives outRect (0, 0, 0, 2).
        outRect.set(0, 0, 0, dividerHeight);
    }

    //4.重写这个方法，将分割线画到对应的位置上
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // getChildCount covers only the children currently attached, so dividers are drawn just
        // for visible items on each pass.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin and spans the padded width; for
            // example, a child bottom of 100, a margin of 4 and a height of 2 give a strip from
            // 104 to 106.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts right of the child's right margin and spans the padded height; for
            // example, a child right of 300, a margin of 0 and a height of 2 give a strip from 300
            // to 302.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
