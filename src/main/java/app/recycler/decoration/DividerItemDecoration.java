/*
 * Draws the theme's listDivider drawable between RecyclerView items. getItemOffsets reserves space
 * after each item, and onDraw paints the drawable into that space; both branch on the orientation
 * set through setOrientation. If the theme defines no listDivider, the drawable is null, and items
 * get no offset and no divider.
 */
package app.recycler.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] attrs = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    // 1: dividers below the items, 0: dividers to the right of the items
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray must be recycled after the drawable is read; setOrientation then rejects
        // any value other than 0 or 1.
        TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

        // Every item, the last included, gets the offset: its height below in vertical lists, its
        // width to the right otherwise.
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (divider != null) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        } else {
            if (divider != null) {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // A vertical list needs horizontal bars between rows, hence the crossed method names.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Each bar spans the parent's padded height and starts at the child's right edge plus its
     * right margin.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (divider != null) {
                final int from = child.getRight() + params.rightMargin;
                final int to = from + divider.getIntrinsicHeight();
                divider.setBounds(from, top, to, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * A child bottom of 200, a bottom margin of 8 and an intrinsic height of 2 give a bar from y
     * 208 to 210 across the padded width.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int from = child.getBottom() + params.bottomMargin;
            if (divider != null) {
                final int to = from + divider.getIntrinsicHeight();
                divider.setBounds(left, from, right, to);
                divider.draw(c);
            }
        }
    }

    /**
     * Also called from the constructor, so a bad orientation makes construction fail with
     * IllegalArgumentException.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
