package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of steps: a tap reports the position to the IndexCallback; a long press lifts the cell, a
 * copy follows the finger, and the drop reports (from, to) adapter positions to the swap listener,
 * which moves the data. Position 0 (the cover) is never lifted nor dropped onto.
 */
public class DragableGridview extends GridView {

	private SwapListener swapListener;
	private View dragView;
	private Bitmap dragBitmap;
	private int dragFrom = INVALID_POSITION;
	private int touchX, touchY, offsetX, offsetY;

	public DragableGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return startDrag(view, position);
			}
		});
	}

	public void setOnItemClickListener(final IndexCallback callback) {
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				callback.onIndex(position);
			}
		});
	}

	public void setOnSwappingListener(SwapListener listener) {
		this.swapListener = listener;
	}

	private boolean startDrag(View view, int position) {
		if (position <= 0 || swapListener == null) {
			return false;
		}
		dragFrom = position;
		dragView = view;
		dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(dragBitmap));
		offsetX = touchX - view.getLeft();
		offsetY = touchY - view.getTop();
		view.setVisibility(View.INVISIBLE);
		invalidate();
		return true;
	}

	private void stopDrag() {
		dragView.setVisibility(View.VISIBLE);
		dragView = null;
		dragBitmap = null;
		dragFrom = INVALID_POSITION;
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		touchX = (int) ev.getX();
		touchY = (int) ev.getY();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragBitmap != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// near the top or bottom edge the grid scrolls under the finger
				if (touchY < getHeight() / 6) {
					smoothScrollBy(-getHeight() / 20, 50);
				} else if (touchY > getHeight() * 5 / 6) {
					smoothScrollBy(getHeight() / 20, 50);
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
				int from = dragFrom;
				int to = pointToPosition(touchX, touchY);
				stopDrag();
				if (to != INVALID_POSITION && to > 0 && to != from) {
					swapListener.onSwap(from, to);
				}
				return super.onTouchEvent(ev);
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, null);
		}
	}
}
