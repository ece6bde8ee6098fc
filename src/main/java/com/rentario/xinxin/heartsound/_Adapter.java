package com.rentario.xinxin.heartsound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in `list` and leaves getView to the subclass. The
 * list-changing methods do not notify; callers call notifyDataSetChanged afterwards.
 */
public abstract class _Adapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> list;

	/**
	 * The list is kept by reference; null starts an empty one.
	 */
	public _Adapter(Context context, List<T> list) {
		this.context = context;
		this.list = list != null ? list : new ArrayList<T>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the rows by the given list (kept by reference; null empties the list).
	 */
	public void setData(List<T> data) {
		this.list = data != null ? data : new ArrayList<T>();
	}

	/**
	 * Appends the given rows after the current ones.
	 */
	public void addList(List<T> data) {
		if (data != null) {
			list.addAll(data);
		}
	}

	/**
	 * Puts the given rows before the current ones, keeping their order.
	 */
	public void addFirst(List<T> data) {
		if (data != null) {
			list.addAll(0, data);
		}
	}

	public void remove(T item) {
		list.remove(item);
	}

	/**
	 * Removes the row at the given position; a position out of range is ignored.
	 */
	public void remove(int position) {
		if (position >= 0 && position < list.size()) {
			list.remove(position);
		}
	}

	/**
	 * Inflates a row layout with the parent's layout params, not attached to it.
	 */
	protected View createListItemView(int layout, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(layout, parent, false);
	}

	/**
	 * The row view now showing the item at the given position, or null when that row is not on
	 * screen. Header views of the list are counted in.
	 */
	protected View getItemView(ListView listView, int position) {
		if (listView == null || position < 0) {
			return null;
		}
		int index = position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
		if (index < 0 || index >= listView.getChildCount()) {
			return null;
		}
		return listView.getChildAt(index);
	}
}
