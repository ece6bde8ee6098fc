/*
 * Shows a bottom-anchored, full-width list of strings, using the share_dialog_anim window
 * animation. setItems must be called before the first show: onCreate reads items.length, and the
 * inner adapter reads the same array for each row. Tapping a row passes its position and text to
 * OnDialogItemClickCallBack, then dismisses the dialog. When there are more than seven items, the
 * list is capped at 360 dp so it scrolls instead of growing.
 */
package com.rentario.xinxin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

/**
 * 在底部显示信息的自定义dialog
 * 
 *
 */
public class BottomListDialog extends Dialog {
    /**
     * Must be non-null by onCreate; row positions index this array directly.
     */
    private String[] items;
    private ListView listview;
    private OnDialogItemClickCallBack callback;

    private Context context;

    public BottomListDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BottomListDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Only this constructor sets outside-touch cancelling early; onCreate sets it again for
        // both constructors.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.share_dialog_anim);
        ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.ct_bottom_list_dialog, null);
        // With a null parent, the inflated view usually has no params, so screen-width params are
        // created. Unlike the date picker, the width is not forced when params already exist.
        android.view.ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (null == lp) {
            lp = new android.view.ViewGroup.LayoutParams(UIUtils.getScreenWidth(context),
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }
        listview = (ListView) v.findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    // Safe to index items because the adapter's rows map one-to-one onto the
                    // array.
                    callback.onItemClick(position, items[position]);
                }
                dismiss();
            }
        });

        setContentView(v, lp);
        setCanceledOnTouchOutside(true);
        DialogAdapter adapter = new DialogAdapter();
        listview.setAdapter(adapter);
        // A transparent cache hint stops the list filling with the default colour while it
        // scrolls.
        listview.setCacheColorHint(0);
        ViewGroup.LayoutParams scrollParam = listview.getLayoutParams();
        // Example: 8 items → height set to 360 dp; 7 or fewer keep the layout's own height.
        if (items.length > 7) {
            scrollParam.height = UIUtils.dip2px(context, 360);
            listview.setLayoutParams(scrollParam);
        }

    }

    public void setCallback(OnDialogItemClickCallBack callback) {
        this.callback = callback;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    /**
     * 回调接口
     */
    public interface OnDialogItemClickCallBack {
        public abstract void onItemClick(int index, String item);
    }

    private class DialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself as an Integer, not the string; the click handler reads
            // items directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and tags a holder only for new rows; recycled rows reuse the holder stored
            // in their tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.dialog_list_item, null);
                ViewHolder holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.tv_text);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.tv.setText(items[position]);
            return convertView;
        }

    }

    /**
     * Caches the row's TextView so getView avoids a findViewById call on recycled rows.
     */
    class ViewHolder {
        TextView tv;
    }
}
