/*
 * Contract for a pager adapter that supplies a page count and one icon resource per page.
 */
package cn.pritenix.view.indicator;

public interface IconPagerAdapter {
	int getCount();
	int getIconResId(int index);
}
