/*
 * Stand-in for android-spinnerwheel's WheelVerticalView: the wheel as a column showing five items,
 * the current one in the middle between two lines; dragging up or down turns it.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelVerticalView extends AbstractWheel {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint linePaint = new Paint();
    /** Views made by the adapter, reused from one drawing to the next. */
    private final List<View> itemViews = new ArrayList<View>();
    private int itemHeight = 0;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected int getItemDimension() {
        if (itemHeight == 0 && getItemsCount() > 0) {
            View item = itemView(0, currentItem);
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = item.getMeasuredHeight();
        }
        return itemHeight;
    }

    @Override
    protected float getMotionPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected float getMotionVelocity(VelocityTracker tracker) {
        return tracker.getYVelocity();
    }

    @Override
    protected void onItemViewsInvalidated() {
        itemHeight = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemSize = getItemDimension();
        int width = getPaddingLeft() + getPaddingRight();
        if (getItemsCount() > 0) {
            View item = itemView(0, currentItem);
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
            width += item.getMeasuredWidth();
        }
        int height = itemSize * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemSize = getItemDimension();
        if (itemSize == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        int slot = 0;
        for (int index = currentItem - half; index <= currentItem + half; index++) {
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            View item = itemView(slot++, index);
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, itemSize);
            canvas.save();
            canvas.translate(getPaddingLeft(),
                    center - itemSize / 2 + (index - currentItem) * itemSize + scrollingOffset);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, center - itemSize / 2, getWidth(), center - itemSize / 2, linePaint);
        canvas.drawLine(0, center + itemSize / 2, getWidth(), center + itemSize / 2, linePaint);
    }

    /** The adapter's view of the item at the index, in the reused view of the slot. */
    private View itemView(int slot, int index) {
        View convert = slot < itemViews.size() ? itemViews.get(slot) : null;
        View item = viewAdapter.getItem(index, convert, null);
        if (slot < itemViews.size()) {
            itemViews.set(slot, item);
        } else {
            itemViews.add(item);
        }
        return item;
    }
}
