/*
 * Shows a centred, titled list of strings and hands the tapped row's position and text to an
 * optional callback before closing. Items and title come from the constructors or setters and are
 * read in onCreate, so they must be in place before the dialog is first shown. The inner adapter
 * renders rows from the same array and reuses views through a holder kept in the view's tag. Lists
 * longer than seven entries are capped at 360dp.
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

public class ListDialog extends Dialog {

	private Context context;
	private String title;


	private TextView tv_title;
	private ListView listview;
	private String[] items;


	public ListDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ListDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setCanceledOnTouchOutside(true);
	}

	public ListDialog(Context context, String[] items,String title) {
		this(context);
		this.items = items;
		// items may be null here, but it must be set through setItems before onCreate, which reads
		// its length.
		this.title = title;
	}

	public ListDialog(Context context, String[] items, String title, int theme) {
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
				// The text is read from the array at tap time, so an array replaced after
				// rendering would pair the position with the new array's entry.
				if (callback != null)
					callback.onItemClick(position, items[position]);
				dismiss();
			}
		});

		LayoutParams layoutParams = new LayoutParams(UIUtils.dip2px(context
				, 265), LayoutParams.MATCH_PARENT);

		setContentView(contentView, layoutParams);
		setCanceledOnTouchOutside(true);

		// A null title leaves the layout's own title text.
		if (title != null)
			tv_title.setText(title);

		DialogAdapter adapter = new DialogAdapter();
		listview.setAdapter(adapter);
		listview.setCacheColorHint(0); //去掉拖动背景

		LayoutParams layoutParams1 = listview.getLayoutParams();
		// Eight or more items cap the list at 360dp so it scrolls; seven or fewer keep the
		// layout's height.
		if (items.length > 7) {
			layoutParams1.height = UIUtils.dip2px(context, 360);
			listview.setLayoutParams(layoutParams1);
		}
	}

	public void setItems(String[] items) {
		this.items = items;
	}

	/**
	 * Mirrors the title into the field that onCreate copies to the custom title view, so it
	 * reaches that view only if called before onCreate; title must be non-null, since toString is
	 * called on it.
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		this.title = title.toString();
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		// Resolves the resource string through the stored context so onCreate can show it in the
		// custom title view.
		this.title = context.getResources().getString(titleId);
	}

	private class DialogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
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

		void onItemClick(int index, String content);
	}
}
