/*
 * ViewPager whose touch interception can be turned off by a static flag; while off,
 * onInterceptTouchEvent never takes a gesture from its children.
 */
package cn.pritenix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以设置是否拦截的ViewPager
 *
 */
public class UnInterceptViewPager extends ViewPager {

    public UnInterceptViewPager(Context context) {
        super(context);
    }

    public UnInterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static, so one call changes the behaviour of every instance at once, including pagers
     * already on screen.
     */
    public static boolean sIsUseDefaultIntercept = true;

    /**
     * 控制是否使用原生的拦截方法
     *
     * @param isUseDefaultIntercept true 使用原生的拦截方法, false 禁用拦截
     */
    public static void setUseDefaultIntercept(boolean isUseDefaultIntercept) {
        sIsUseDefaultIntercept = isUseDefaultIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (sIsUseDefaultIntercept) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }
}
