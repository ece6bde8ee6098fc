/*
 * Static toast helper. Every show overload ends in show(Context, String, boolean, Level). That
 * method returns early when disabled, reposts itself to the main looper when called from another
 * thread, cancels the toast shown last, builds a custom toast from R.layout.ct_toast with its text
 * coloured by Level, applies any position set by setGravity, and shows it. The enable flag, the
 * position settings and the weak reference to the last toast are static state shared by all
 * callers.
 */
package cn.pritenix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;

import java.lang.ref.WeakReference;

/**
 * QT 统一的Toast控制
 */
public class MyToast {
	private static final String TAG = "QTToast";

	private static boolean enable = true;

	public static void enable() {
		enable = true;
	}

	public static void disable() {
		enable = false;
	}

	/**
	 * 显示一个提示，MSG必须是res里设定好的某个String检索值
	 * 
	 * @param msg
	 */
	public static Toast show(int msg) {
		// Overloads without a Context use MyApplication.getInst(). makeToast switches to the
		// application context in any case.
		return show(MyApplication.getInst(), msg, Level.Normal);
	}

	/**
	 * 显示一个提示，MSG支持直接输入String
	 * 
	 * @param msg
	 */
	public static Toast show(String msg) {
		return show(MyApplication.getInst(), msg, Level.Normal);
	}

	/**
	 * 显示一个提示，MSG支持直接输入String，可设定长时间显示
	 * 
	 * @param msg
	 */
	public static Toast show(String msg, boolean time) {
		return show(MyApplication.getInst(), msg, time, Level.Normal);
	}

	/**
	 * 显示一个提示，MSG必须是res里设定好的某个String检索值，可设置级别
	 * 
	 * @param context
	 * @param msg
	 * @param level
	 */
	public static Toast show(Context context, int msg, Level level) {
		return show(context, msg, false, level);
	}

	/**
	 * 显示一个提示，MSG支持直接输入String，可设置级别
	 * 
	 * @param context
	 * @param msg
	 * @param level
	 */
	public static Toast show(Context context, String msg, Level level) {
		return show(context, msg, false, level);
	}

	/**
	 * 显示一个提示，MSG必须是res里设定好的某个String检索值，可设置级别与长时间
	 * 
	 * @param context
	 * @param msg
	 * @param longTime
	 * @param level
	 */
	public static Toast show(final Context context, final int msg, final boolean longTime,
			final Level level) {
		// The resource id is resolved to a string on the calling thread, before the main-thread
		// check.
		return show(context, context.getString(msg), longTime, level);
	}

	/**
	 * 显示一个提示，MSG支持直接输入String，可设置级别与长时间
	 * 
	 * @param context
	 * @param msg
	 * @param longTime
	 * @param level
	 */
	@SuppressLint("ShowToast")
	@SuppressWarnings("deprecation")
	public static Toast show(final Context context, final String msg, final boolean longTime,
			final Level level) {
		// Null is returned when toasts are disabled and when the call is handed to the main
		// thread, so callers must allow for a null result.
		Toast toast = null;

		if (!enable) {
			Log.d(TAG, "Toast disabled !");
		} else {
			if (Looper.myLooper() != Looper.getMainLooper()) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The reposted call runs this same method on the main thread, where the
						// looper check passes. The Toast it creates is not returned to the first
						// caller.
						show(context, msg, longTime, level);
					}
				});
			} else {
				// Only one toast is kept on screen: each new one cancels the previous. The weak
				// reference lets a finished toast be collected; when get() returns null there is
				// nothing to cancel.
				if (lastToastRef != null) {
					Toast t = lastToastRef.get();
					if (t != null) {
						t.cancel();
						Log.d(TAG, "Cancel last");
					}
				}
				toast = makeToast(context, msg, longTime, level);
				if (customPosition) {
					// customPosition is never cleared in this class, so once setGravity has been
					// called, every later toast uses that position.
					toast.setGravity(gravity, xOffset, yOffset);
				}
				toast.show();
				lastToastRef = new WeakReference<>(toast);
			}
		}
		return toast;
	}

	/**
	 * 自定义Toast位置
	 * 
	 * @param gravity
	 * @param xOffset
	 * @param yOffset
	 */
	public static void setGravity(int gravity, int xOffset, int yOffset) {
		MyToast.gravity = gravity;
		MyToast.xOffset = xOffset;
		MyToast.yOffset = yOffset;
		customPosition = true;
	}

	/**
	 * lastToastRef is read and written only by show() on the main thread.
	 */
	private static WeakReference<Toast> lastToastRef;
	private static int gravity;
	private static int xOffset;
	private static int yOffset;
	private static boolean customPosition;

	@SuppressLint("ShowToast")
	private static Toast makeToast(Context context, String msg, boolean longTime, Level level) {
		// The application context is used so the toast view does not hold on to a caller's
		// Activity.
		context = context.getApplicationContext();
		Toast toast = new Toast(context);
		View board = LayoutInflater.from(context).inflate(R.layout.ct_toast, null);
		TextView tv = (TextView) board.findViewById(R.id.tv_text);
		// White is the fallback colour. Warning makes the text yellow and Error makes it red.
		int color = 0xFFFFFFFF;
		switch (level) {
		case Normal:
			color = 0xFFFFFFFF;
			break;
		case Warning:
			color = 0xFFFFFF00;
			break;
		case Error:
			color = 0xFFFF0000;
			break;
		default:
			break;
		}
		tv.setTextColor(color);
		tv.setText(msg);
		toast.setView(board);
		toast.setDuration(longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

		return toast;
	}

	/**
	 * Toast级别
	 */
	public enum Level {
		/**
		 * 正常显示
		 */
		Normal,
		/**
		 * 警告
		 */
		Warning,
		/**
		 * 错误
		 */
		Error
	}

}
