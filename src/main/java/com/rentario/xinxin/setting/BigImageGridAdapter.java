/*
 * Adapter for a grid of square image thumbnails, with an optional extra "add" cell after the last
 * picture. Cell width is a quarter of the screen minus a fixed margin. A click on any cell passes
 * its position to the listener, and the add cell's position equals the list size. The list is held
 * by reference and changed in place. Callers must call notifyDataSetChanged after setData,
 * addImage or showAddButton for the grid to redraw.
 */
package com.rentario.xinxin.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentario.xinxin.R;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.UIUtils;

import java.util.List;

public class BigImageGridAdapter extends BaseAdapter {
  private List<String> picList;
  private boolean showAddButton = true;
  private Context context;
  private OnItemClick mListener;

  public BigImageGridAdapter(Context context,List<String> list,OnItemClick listener) {
    this.picList = list;
    this.context = context;
    this.mListener = listener;
  }

  @Override public int getCount() {
    int count = picList.size();
    // With 3 pictures and the add button on, the grid has 4 cells, and position 3 is the add cell.
    return showAddButton ? count + 1 : count;
  }

  @Override public Object getItem(int position) {
    return picList.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    ImageView img = null;
    if (convertView == null) {
      img = new ImageView(context);
      // If 49dp converts to 147 px on a 1080 px screen, each cell is (1080 - 147) / 4 = 233 px
      // square after integer division.
      int itemWidth = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 49)) / 4;
      img.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
      img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      convertView = img;
    } else {
      img = (ImageView) convertView;
    }
    // Set again on every bind, because a recycled view may now stand for a different position.
    img.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if(mListener != null){
          mListener.onItemClick(position);
        }
      }
    });
    if (position == picList.size()) {
      img.setBackgroundResource(R.color.bg_title_bar);
      ImageLoader.getInstance()
          .displayImage("", img,
              DisplayImageOptionsUtil.getOptionForReource(R.drawable.ic_add));
    } else {
      // Clears the colour a recycled add cell may have left behind.
      img.setBackgroundResource(0);
      ImageLoader.getInstance().displayImage(CommonUitl.getThumbImageUrl(picList.get(position)), img,
              DisplayImageOptionsUtil.getOptions());
    }

    return convertView;
  }

  public void showAddButton(boolean show) {
    showAddButton = show;
  }

  public void setData(List<String> picList){
    this.picList = picList;
  }

  public List<String> getData(){
    return picList;
  }

  public void addImage(String image){
    picList.add(image);
  }

  /**
   * Receives the adapter position. A value equal to the list size means the add cell was tapped.
   */
  public interface OnItemClick{
    void onItemClick(int position);
  }

}
