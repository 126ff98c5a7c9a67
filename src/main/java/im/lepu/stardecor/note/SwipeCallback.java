/*
 * Lets a RecyclerView row be swiped left to delete it, drawing a red area with a centered label
 * behind the row as it slides. ItemTouchHelper calls getMovementFlags first, and that call also
 * reads the text size, area width and margin from resources and measures the label, so onChildDraw
 * relies on values set there. A finished swipe hands the row's adapter position to the listener
 * given to setOnSwipeLeftListener.
 */
package im.lepu.stardecor.note;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.View;

import im.lepu.stardecor.R;

public class SwipeCallback extends ItemTouchHelper.Callback {
	
	private Paint paint = new Paint();
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect textBounds = new Rect();
	
	private String removeText = "删除";
	/**
	 * Widest the red area grows, in pixels, read from resources in getMovementFlags.
	 */
	private int rectWidth;
	/**
	 * 5 dp converted to pixels, added to the label's vertical position.
	 */
	private float marginBottom;
	
	private OnSwipeLeftListener onSwipeLeftListener;
	
	public void setOnSwipeLeftListener(OnSwipeLeftListener onSwipeLeftListener) {
		this.onSwipeLeftListener = onSwipeLeftListener;
	}
	
	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		paint.setColor(Color.RED);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.swipe_call_back_textSize));
		rectWidth = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.swipe_call_back_rect_width);
		marginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, recyclerView.getContext().getResources().getDisplayMetrics());
		textPaint.getTextBounds(removeText, 0, removeText.length(), textBounds);
		// Only the left swipe is enabled, with no drag directions, so rows cannot be reordered.
		return makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.LEFT);
	}
	
	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		return false;
	}
	
	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// With no listener set, the swipe still completes but nothing is notified.
		int position = viewHolder.getAdapterPosition();
		if(onSwipeLeftListener!=null){
			onSwipeLeftListener.onSwipe(position);
		}
	}
	
	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			View itemView = viewHolder.itemView;
			// Moves the row itself, since super.onChildDraw is skipped in the swipe state.
			itemView.setTranslationX(dX);
			// red delete area revealed behind the item, capped at rectWidth
			int revealedWidth = (int) Math.min(Math.abs(dX), rectWidth);
			// The left edge follows the swipe: a 50-px swipe with rectWidth 200 gives a 50-px
			// strip at the right end of the row.
			Rect rect = new Rect(itemView.getWidth() - revealedWidth, itemView.getTop(), itemView.getRight() + itemView.getPaddingRight(), itemView.getBottom());
			c.drawRect(rect, paint);
			// Centers the label in the red area: with rectWidth 200 and a 300-px row swiped past
			// it, revealedWidth = 200 and x = 300 - 100 - textWidth/2.
			c.drawText(removeText, 0, removeText.length(), itemView.getWidth() - revealedWidth / 2 - textBounds.width() / 2, itemView.getY() + itemView.getHeight() / 2 + marginBottom, textPaint);
		} else {
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
	}
	
	@Override
	public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
		// A row must travel 30% of its width before release counts as a swipe and onSwiped fires.
		return 0.3f;
	}
	
	public interface OnSwipeLeftListener{
		void onSwipe(int pos);
	}
	
}
