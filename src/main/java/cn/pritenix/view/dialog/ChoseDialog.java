/*
 * Shows a centred, titled list of strings, reports the tapped row's position to an optional
 * callback, then closes. The items array and title are fixed through the constructors and read in
 * onCreate. The inner adapter renders each string from that same array and reuses row views
 * through a holder kept in the view's tag. Lists longer than seven entries get a fixed 360dp
 * height so the dialog stays bounded.
 */
package cn.pritenix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

public class ChoseDialog extends Dialog {

	private Context context;
	private String title;


	private TextView tv_title;
	private ListView listview;
	private String[] items;


	public ChoseDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ChoseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// Only the themed constructors set this here; onCreate sets it again, so every variant
		// closes on an outside touch.
		setCanceledOnTouchOutside(true);
	}

	/**
	 * items must be non-null, because both the adapter's count and the height check in onCreate
	 * read its length.
	 */
	public ChoseDialog(Context context, String[] items,String title) {
		this(context);
		this.items = items;
		this.title = title;
	}

	public ChoseDialog(Context context, String[] items, String title, int theme) {
		this(context,theme);
		this.items = items;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.ct_list_dialog, null);

		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		listview = (ListView) contentView.findViewById(R.id.listview);

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (callback != null)
					callback.onItemClick(position);
				dismiss();
			}
		});

		// Fixed 265dp width; the height is left to match the window.
		LayoutParams layoutParams = new LayoutParams(UIUtils.dip2px(context
				, 265), LayoutParams.MATCH_PARENT);

		setContentView(contentView, layoutParams);
		setCanceledOnTouchOutside(true);

		tv_title.setText(title);

		DialogAdapter adapter = new DialogAdapter();
		listview.setAdapter(adapter);
		listview.setCacheColorHint(0); //去掉拖动背景

		LayoutParams layoutParams1 = listview.getLayoutParams();
		// With eight or more items the list is capped at 360dp and scrolls; seven or fewer keep
		// the layout's own height.
		if (items.length > 7) {
			layoutParams1.height = UIUtils.dip2px(context, 360);
			listview.setLayoutParams(layoutParams1);
		}
	}

	private class DialogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the string; nothing in this class reads it.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows already carry their holder as a tag, so findViewById runs only once
			// per row view.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.dialog_list_item, null);
				holder = new ViewHolder();
				holder.tv = (TextView) convertView.findViewById(R.id.tv_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv.setText(items[position]);

			return convertView;
		}
	}

	class ViewHolder {

		TextView tv;
	}

	private OnDialogItemClickCallBack callback;

	public void setCallback(OnDialogItemClickCallBack callback) {
		this.callback = callback;
	}

	public interface OnDialogItemClickCallBack {

		void onItemClick(int index);
	}
}
