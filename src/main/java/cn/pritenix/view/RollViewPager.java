/*
 * An auto-advancing image pager. It is built with dot indicator views, their focused and normal
 * backgrounds, and a click callback. The caller picks the images with setUriList or
 * setResImageIds, where the last call wins, and then calls startRoll(). On its first call,
 * startRoll() installs the adapter and page listener; every call schedules ViewPagerTask after 4
 * s. The task advances currentItem and posts a message whose handler shows that page and schedules
 * the next step. Pressing a page pauses rolling and can report a click, dispatchTouchEvent decides
 * when the parent may take over a gesture, and detaching from the window clears all pending work.
 */
package cn.pritenix.view;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;

import java.util.ArrayList;
import java.util.List;

public class RollViewPager extends ViewPager {
	private PagerAdapter adapter;// 图片适配器
	private int currentItem;

	private float mLastMotionX;
	private float mLastMotionY;
	private String TAG = "RollViewPager";

	private boolean isShowResImage = false;// true-throw resource of pictures;false-throw uris of pictures(set by setUriList())
	private int[] resImageIds;// resource of pictures
	private OnPageChangeCallBack pageChangeCallBack;
	private float firstDownX;// 起始点
	private float firstDownY;
	private OnPagerClickCallback onPagerClickCallback;
	/**
	 * downP holds the press position and curP the latest position seen by MyOnTouchListener.
	 */
	PointF downP = new PointF();
	PointF curP = new PointF();
	/**
	 * onPageSelected indexes this list by page position, so a non-empty list needs at least as
	 * many dots as there are pages.
	 */
	private ArrayList<View> dots;
	private int dot_focus_resId;
	private int dot_normal_resId;
	private int holdingTouch = 1;

	private boolean flag = false;

	private Context context;
	private List<String> uriList;

	/**
	 * 
	 * @param context
	 * @param dots the list of pressed view
	 * @param dot_focus_resId the background of pressed view
	 * @param dot_normal_resId the background of normal view
	 * @param onPagerClickCallback
	 */
	@SuppressWarnings("deprecation")
	public RollViewPager(Context context, ArrayList<View> dots, int dot_focus_resId, int dot_normal_resId,
			OnPagerClickCallback onPagerClickCallback) {
		super(context);
		this.dots = dots;
		this.context = context;
		this.dot_focus_resId = dot_focus_resId;
		this.dot_normal_resId = dot_normal_resId;
		this.onPagerClickCallback = onPagerClickCallback;
		viewPagerTask = new ViewPagerTask();
		myOnTouchListener = new MyOnTouchListener();
	}

	public void setPageChangeCallBack(OnPageChangeCallBack pageChangeCallBack) {
		this.pageChangeCallBack = pageChangeCallBack;
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			// 一旦按下ViewPager，请求parent不要拦截我的touch事件
			getParent().requestDisallowInterceptTouchEvent(true);
			// holdingTouch is reset to 1 on every press. Once a move is more vertical than
			// horizontal, it becomes 0 and the parent may intercept for the rest of the gesture.
			holdingTouch = 1;
			mLastMotionX = x;
			mLastMotionY = y;
			break;
		// 移动
		case MotionEvent.ACTION_MOVE:
			if (holdingTouch == 1) {
				float deltaX = x - mLastMotionX;
				float deltaY = y - mLastMotionY;

				// Deltas are measured from the press point, because mLastMotionX and mLastMotionY
				// are set only on DOWN. For example, after moving 5 px right and 12 px down, the
				// gesture is handed to the parent; after moving 12 px right and 5 px down, the
				// pager keeps it.
				if (Math.abs(deltaX) < Math.abs(deltaY)) {
					// 拦截！
					holdingTouch = 0;
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					// 父类不拦截，让我处理
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			break;
		// 抬手
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Every event still goes on to ViewPager, so swiping works whatever was decided about the
		// parent.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Only the source changes here. After startRoll has run, notifyDataChange must be called to
	 * refresh the pages.
	 */
	public void setUriList(List<String> picUrl) {
		isShowResImage = false;
		this.uriList = picUrl;
	}

	/**
	 * update data
	 */
	public void notifyDataChange() {
		// adapter is created by the first startRoll() call, so this requires that call to have
		// happened first.
		adapter.notifyDataSetChanged();
	}

	public ArrayList<View> getDots() {
		return dots;
	}

	public void setDots(ArrayList<View> dots) {
		this.dots = dots;
	}

	/**
	 * set resource of pictures
	 * 
	 * @param resImageIds
	 *            the id of resource
	 */
	public void setResImageIds(int[] resImageIds) {
		isShowResImage = true;
		this.resImageIds = resImageIds;
	}

	ViewPagerTask viewPagerTask;
	MyOnTouchListener myOnTouchListener;

	public class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			// The index wraps around; for example, with 3 images, index 2 goes back to 0. With a
			// count of 0, the modulo throws ArithmeticException, so the source must hold at least
			// one image before rolling starts.
			currentItem = (currentItem + 1) % (isShowResImage ? resImageIds.length : uriList.size());
			handler.obtainMessage().sendToTarget();
		}
	}

	/**
	 * The no-argument Handler is bound to the looper of the thread that builds the pager, so the
	 * pager must be created on a thread that has a looper, such as the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// setCurrentItem calls onPageSelected, which updates the dots. startRoll then queues
			// the next step, and this keeps the loop going.
			setCurrentItem(currentItem);
			startRoll();
		}
	};

	private boolean hasSetAdapter = false;

	@SuppressWarnings("deprecation")
	public void startRoll() {
		if (!hasSetAdapter) {
			hasSetAdapter = true;
			this.setOnPageChangeListener(new MyOnPageChangeListener());
			adapter = new ViewPagerAdapter();
			setAdapter(adapter);
		}
		// Every call queues one more run of viewPagerTask. MyOnTouchListener clears the queue on a
		// press before calling this again on release.
		handler.postDelayed(viewPagerTask, 4000);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clearing all callbacks and messages stops the loop. Rolling resumes only if startRoll is
		// called again.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return isShowResImage ? resImageIds.length : uriList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// A new view is inflated for each position, and the shared touch listener is attached
			// to it. The view itself is returned as the page key, which matches the identity check
			// in isViewFromObject.
			View view = View.inflate(context, R.layout.viewpager_item, null);
			((ViewPager) container).addView(view);
			view.setOnTouchListener(myOnTouchListener);
			SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (isShowResImage) {
				imageView.setImageResource(resImageIds[position]);
			} else {
				// The adapter is passed as Fresco's caller context for the image request.
				imageView.setImageURI(Uri.parse(uriList.get(position)), this);
			}
			return view;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	class MyOnPageChangeListener implements OnPageChangeListener {
		/**
		 * Dot 0 is treated as focused at the start, so the first selection sets dot 0 back to
		 * normal.
		 */
		int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeping currentItem in step with manual swipes makes auto-rolling continue from the
			// page that is shown. For example, after selecting 2 and then 3, dot 3 is focused and
			// dot 2 is normal.
			currentItem = position;
			if (dots != null && dots.size() > 0) {
				dots.get(position).setBackgroundResource(dot_focus_resId);
				dots.get(oldPosition).setBackgroundResource(dot_normal_resId);
			}
			oldPosition = position;
			if (pageChangeCallBack != null) {
				pageChangeCallBack.onPageSelected(position);
			}
		}
	}

	public class MyOnTouchListener implements OnTouchListener {

		private long start;

		/**
		 * Returning true consumes every event on the page view, so its later events keep coming to
		 * this listener.
		 */
		public boolean onTouch(View v, MotionEvent event) {
			curP.x = event.getX();
			curP.y = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				start = System.currentTimeMillis();

				// Any press stops auto-rolling until the finger is lifted or the gesture is
				// cancelled.
				handler.removeCallbacksAndMessages(null);// 删除所以post
				// 开始位置函数
				downP.x = event.getX();
				downP.y = event.getY();
				break;

			case MotionEvent.ACTION_UP:
				// 终点位置函数
				curP.x = event.getX();
				curP.y = event.getY();

				long end = System.currentTimeMillis();
				final int TOCHT_PROGRAMMATICALLY = 500;

				// A release within 500 ms of the press, at the x where it went down, counts as a
				// click on currentItem.
				if (end - start <= TOCHT_PROGRAMMATICALLY && downP.x == curP.x) {
					if (onPagerClickCallback != null) {
						onPagerClickCallback.onPagerClick(currentItem);
					}
				}
				// Rolling resumes 4 s after release, whether or not the release counted as a
				// click.
				startRoll();
				break;
			case MotionEvent.ACTION_CANCEL:
				startRoll();
				break;
			case MotionEvent.ACTION_MOVE:
				handler.removeCallbacks(viewPagerTask);
				// 移动函数

				Log.i("d", (curP.x - downP.x) + "----" + (curP.y - downP.y));
				break;
			default:
				break;
			}
			return true;
		}

	}

	public interface OnPagerClickCallback {
		public void onPagerClick(int position);
	}

	public interface OnPageChangeCallBack {
		void onPageSelected(int position);
	}

}
