/*
 * Implements a drag-to-open side menu. Child 0 is the menu and child 1 the content, and touches on
 * the view passed to setScrollEvent move the content by rewriting its rightMargin. onLayout must
 * run before any touch, because it captures both children and sets minRightMargin; during a drag,
 * rightMargin is kept between minRightMargin and maxRightMargin. On release, the gesture's
 * direction, distance and speed choose openMenu or closeMenu, which hand the rest of the motion to
 * SlideAnimTask. isDragging, isMenuOpen and contentParams are package-visible, so other classes in
 * this package can read or change them.
 */
package com.evsarex.app.youjihua.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class SlidingLayout extends RelativeLayout implements View.OnTouchListener {
	
	/**
	 * 手指按下时的X
	 */
	private float downX;
	
	/**
	 * 手指按下时的Y
	 */
	private float downY;

	/**
	 * 手指移动时的X
	 */
	private float moveX;

	/**
	 * 手指移动时的Y
	 */
	private float moveY;

	/**
	 * 手指抬起时的X
	 */
	private float upX;

	/**
	 * rightMargin的最大值
	 */
	int maxRightMargin = 0;

	/**
	 * rightMargin的最小值
	 */
	int minRightMargin = 0;

	/**
	 * 菜单当前是否正在被拖动，如果是true，表示正在被拖动
	 */
	boolean isDragging;

	/**
	 * 菜单当前是否已被打开，如果是true，表示已被打开
	 */
	boolean isMenuOpen;
	
	/**
	 * 主界面布局对象
	 */
	View contentView;
	
	/**
	 * 手机屏幕的宽度
	 */
	private int screenWidth;

	/**
	 * 认为是拖动的最小距离
	 */
	private int touchSlop;

	/**
	 * 监听滑动事件的View
	 */
	private View scrollView;

	/**
	 * 左侧菜单布局
	 */
	private View leftView;

	/**
	 * 追踪手指在屏幕上滑动的速度
	 */
	private VelocityTracker velocityTracker;

	/**
	 * 左侧菜单布局参数
	 */
	private MarginLayoutParams leftParams;

	/**
	 * 主界面布局参数
	 */
	MarginLayoutParams contentParams;

	public SlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The screen width comes from the default display and is later forced onto the content;
		// touchSlop is the platform's scaled drag threshold in pixels.
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 进行一些关键性的初始化操作
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Children are read only when the layout changed. With a menu 300 px wide, minRightMargin
		// becomes -300, the furthest the content may shift.
		if (changed) {
			leftView = getChildAt(0);
			leftParams = (MarginLayoutParams) leftView.getLayoutParams();
			minRightMargin = -leftParams.width;
			contentView = getChildAt(1);
			contentParams = (MarginLayoutParams) contentView.getLayoutParams();
			// Forcing the content to the full screen width keeps it from shrinking while its
			// margin pushes it aside.
			contentParams.width = screenWidth;
			contentView.setLayoutParams(contentParams);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event, the final ACTION_UP included, is added to the tracker before the switch, so
		// the release velocity covers the whole gesture.
		trackVelocity(event);
		// The menu is made visible on any touch, so it is already shown when the content starts to
		// move.
		if (leftView.getVisibility() != View.VISIBLE) {
			leftView.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = event.getRawX();
			moveY = event.getRawY();
			// Distances are measured from the down point in raw screen coordinates, so they don't
			// change as the content itself moves.
			int moveDistanceX = (int) (moveX - downX);
			int moveDistanceY = (int) (moveY - downY);
			// 如果手指是向左滑动，则不进行处理事件
			if (!isMenuOpen && moveDistanceX >= touchSlop
					&& (isDragging || Math.abs(moveDistanceY) <= touchSlop)) {
				// Opening drag: it starts only after more than touchSlop of horizontal travel with
				// at most touchSlop of vertical travel. Once dragging, vertical drift is ignored.
				// For dx = 120 the margin becomes -120, and it never goes below minRightMargin.
				isDragging = true;
				contentParams.rightMargin = -moveDistanceX;
				if (contentParams.rightMargin < minRightMargin) {
					contentParams.rightMargin = minRightMargin;
				}
				contentView.setLayoutParams(contentParams);
			}
			else if (isMenuOpen && -moveDistanceX >= touchSlop) {
				// Closing drag needs at least touchSlop of leftward travel. With a menu width of
				// 300 and dx = -100, the margin is -300 + 100 = -200, and it never goes above
				// maxRightMargin.
				isDragging = true;
				contentParams.rightMargin = minRightMargin - moveDistanceX;
				if (contentParams.rightMargin > maxRightMargin) {
					contentParams.rightMargin = maxRightMargin;
				}
				contentView.setLayoutParams(contentParams);
			}
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getRawX();
			int distance = (int) (upX - downX);
			// A drag is settled by direction first, then by isPastOpenThreshold or
			// isPastCloseThreshold. A drag that falls short snaps back to the state it started
			// from.
			if (isDragging) {
				if (isSwipingToOpen()) {
					if (isPastOpenThreshold()) {
						openMenu();
					}
					else {
						closeMenu();
					}
				}
				else if (isSwipingToClose()) {
					if (isPastCloseThreshold()) {
						closeMenu();
					}
					else {
						openMenu();
					}
				}
			}
			else if (distance < touchSlop && isMenuOpen) {
				closeMenu();
			}
			// The tracker is recycled at the end of every gesture; the next ACTION_DOWN obtains a
			// fresh one through trackVelocity.
			releaseVelocityTracker();
			break;
		}
		// For an enabled view, the event is consumed during a drag or while the menu is open, so
		// the content doesn't react underneath. Otherwise it is passed on. A disabled view's
		// events are always consumed.
		if (v.isEnabled()) {
			if (isDragging) {
				resetScrollView();
				return true;
			}
			if (isMenuOpen) {
				return true;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Blocks the calling thread for the given milliseconds; an interrupt is only printed and not
	 * rethrown.
	 */
	void pause(long millisecond) {
		try {
			Thread.sleep(millisecond);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建VelocityTracker对象，并将触摸内容加入到VelocityTracker当中。
	 * 
	 * @param event
	 *            右侧布局监听控件的滑动事件
	 */
	private void trackVelocity(MotionEvent event) {
		// The tracker is obtained lazily here and released on ACTION_UP, so only one exists per
		// gesture.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	/**
	 * 判断菜单界面是否正在被关闭。
	 * 
	 * @return 菜单界面正在被关闭返回true，否则返回false。
	 */
	private boolean isSwipingToClose() {
		return upX - downX < 0 && isMenuOpen;
	}

	/**
	 * 判断菜单界面是否正在被打开。
	 * 
	 * @return 菜单界面正在被打开返回true，否则返回false。
	 */
	private boolean isSwipingToOpen() {
		return upX - downX > 0 && !isMenuOpen;
	}

	/**
	 * 判断当前手势的滑动距离或速度是否达到了可以让菜单界面打开的值。
	 * 
	 * @return 当前手势达到了可以让菜单界面打开的值返回true，否则返回false。
	 */
	private boolean isPastOpenThreshold() {
		// The release must travel more than half the menu width or move faster than 500 px/s. With
		// a 300 px menu, 160 px passes on distance alone, while 100 px passes only at speed. The
		// width is halved with integer division.
		return upX - downX > leftParams.width / 2 || getScrollVelocity() > 500;
	}

	/**
	 * 判断当前手势的滑动距离或速度是否达到了可以让菜单界面关闭的值。
	 * 
	 * @return 当前手势达到了可以让菜单界面关闭的值返回true，否则返回false。
	 */
	private boolean isPastCloseThreshold() {
		return downX - upX > leftParams.width / 2 || getScrollVelocity() > 500;
	}

	/**
	 * 回收VelocityTracker对象。
	 */
	private void releaseVelocityTracker() {
		// Relies on trackVelocity having run earlier in the same onTouch call, which guarantees
		// the tracker exists here.
		velocityTracker.recycle();
		velocityTracker = null;
	}

	/**
	 * 获取手指在水平方向滑动的速度，向右滑动为正值，向左滑动为负值，这里最终返回正值。
	 * 
	 * @return 滑动速度，以像素每秒为单位
	 */
	private int getScrollVelocity() {
		// The argument of 1000 gives pixels per second. The absolute value drops direction, which
		// isSwipingToOpen and isSwipingToClose have already settled.
		velocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) velocityTracker.getXVelocity());
	}

	/**
	 * 取消监听滑动事件的View的按下和焦点状态
	 */
	final void resetScrollView() {
		// Clears the pressed and focus states, so the view under the finger doesn't look tapped or
		// take focus while a drag is consumed.
		if (scrollView != null) {
			scrollView.setPressed(false);
			scrollView.setFocusable(false);
			scrollView.setFocusableInTouchMode(false);			
		}
	}

	/**
	 * 打开菜单
	 */
	public void openMenu() {
		// Opening and closing differ only in the sign of the value given to SlideAnimTask.
		new SlideAnimTask(this).execute(-200);
	}

	/**
	 * 关闭菜单
	 */
	public void closeMenu() {
		new SlideAnimTask(this).execute(200);
	}

	/**
	 * 设置监听滑动事件的View
	 * 
	 * @param scrollView
	 *            监听滑动事件的View
	 */
	public void setScrollEvent(View scrollView) {
		// Routes this view's touches to onTouch; until it is called, this layout receives no drag
		// input.
		this.scrollView = scrollView;
		this.scrollView.setOnTouchListener(this);
	}

}
