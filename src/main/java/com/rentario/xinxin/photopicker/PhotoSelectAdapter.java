/*
 * Binds one camera cell plus one cell per image, and keeps a multi-selection. Cell 0 always shows
 * the camera icon and reports its tap as position 0. Each later cell shows mData at position minus
 * one, using the thumbnail, or the full image when there is no thumbnail path. In multi mode the
 * corner mark flips the item's isSelected flag and both selection lists, within the activity's
 * limit, and then notifies OnSelectedChanged. A tap on the image itself always goes to
 * OnImageClicked. The selection can also be seeded, cleared or replaced from outside.
 */
package com.rentario.xinxin.photopicker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.pritenix.view.MyToast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.rentario.xinxin.R;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.util.common.ImageLoaderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();
    private Context context;
    private List<ImageItem> mData;
    private OnSelectedChanged mListener;
    private OnImageClicked clickListener;
    /**
     * Selected paths; the limit check and the activity's counters read the size of this list.
     */
    private ArrayList<String> mSelected = new ArrayList<String>();
    /**
     * Selected items, parallel to mSelected; setSelectedItems may replace this list with the
     * caller's own list.
     */
    private ArrayList<ImageItem> mSelectedItems = new ArrayList<ImageItem>();
    private boolean mutiSelect;

    public PhotoSelectAdapter(Context act, List<ImageItem> list, OnSelectedChanged listener, OnImageClicked click, boolean mutiSelect) {
        this.context = act;
        this.mData = list;
        this.mListener = listener;
        this.clickListener = click;
        this.mutiSelect = mutiSelect;
    }

    public void setMutiSelect(boolean select) {
        mutiSelect = select;
    }

    @Override
    public int getCount() {
        // One extra cell for the camera: 10 images give 11 cells, and an empty or null list still
        // gives 1.
        return (mData != null ? mData.size() : 0) + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<String> getSelected() {
        return mSelected;
    }

    public ArrayList<ImageItem> getSelectedItems() {
        return mSelectedItems;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.listitem_photo_grid_small, null);
            holder.iv_image = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            holder.iv_take_pic = (ImageView) convertView.findViewById(R.id.iv_take_pic);
            holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Both branches set the visibility of all three views, because a recycled cell may have
        // shown the other kind of cell.
        if (position == 0) {
            holder.iv_image.setVisibility(View.GONE);
            holder.selected.setVisibility(View.GONE);
            holder.iv_take_pic.setVisibility(View.VISIBLE);
            holder.iv_take_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onImageClick(position);
                    }
                }
            });
        } else {
            holder.iv_image.setVisibility(View.VISIBLE);
            holder.selected.setVisibility(View.VISIBLE);
            holder.iv_take_pic.setVisibility(View.GONE);
            final ImageItem item = mData.get(position - 1);
            if (item.thumbnailPath == null) {
                // 无缩略图时加载大图作为缩略图
                ImageRequest request = FrescoConstants.getImageRequest(holder.iv_image, ImageLoaderUtil.getLocalUri(item.imagePath));
                holder.iv_image.setController(FrescoConstants.getDraweeController(request, holder.iv_image));
            } else {
                holder.iv_image.setImageURI(Uri.parse(ImageLoaderUtil.getLocalUri(item.thumbnailPath)));
            }
            if (mutiSelect) {
                // Both states set an icon here, so a recycled cell never keeps the previous item's
                // mark.
                holder.selected.setImageResource(item.isSelected ? R.drawable.icon_data_select : R.drawable.icon_data_normal);
                final Holder itemHolder = holder;
                holder.selected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the limit at 3: at 2 selected any tap passes, and at 3 only a tap
                        // on a selected item passes, so that item can be undone.
                        String path = item.imagePath;
                        //已经选了3个，且没选中的图片，不响应
                        if (mSelected.size() < PhotoSelectActivity.SELECT_MAX
                                || (mSelected.size() == PhotoSelectActivity.SELECT_MAX && item.isSelected == true)) {
                            File file = new File(path);
                            // Files over 5,242,880 bytes are refused with a toast before the flag
                            // is touched; a missing file is not refused.
                            if (file.exists() && file.length() > 5 * 1024 * 1024) {
                                MyToast.show("图片大小超出限制，请选择小于5MB的图片");
                            } else {
                                itemHolder.selected.setVisibility(View.VISIBLE);
                                item.isSelected = !item.isSelected;
                                if (item.isSelected == true) {
                                    mSelected.add(path);
                                    mSelectedItems.add(item);
                                    itemHolder.selected.setImageResource(R.drawable.icon_data_select);
                                } else if (item.isSelected == false) {
                                    mSelectedItems.remove(item);
                                    mSelected.remove(path);
                                    itemHolder.selected.setImageResource(R.drawable.icon_data_normal);
                                }
                                if (mListener != null) {
                                    mListener.onSelectedChanged();
                                }
                            }
                        }
                    }
                });
            } else {
                // In single mode the mark is hidden, and only the image tap below is wired.
                holder.selected.setVisibility(View.GONE);
            }
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the cell position, not the mData index, so the listener has to
                    // subtract one.
                    clickListener.onImageClick(position);
                }
            });
        }

        return convertView;
    }

    class Holder {
        SimpleDraweeView iv_image;
        ImageView selected;
        ImageView iv_take_pic;
    }

    public interface OnSelectedChanged {
        public void onSelectedChanged();
    }

    public interface OnImageClicked {
        public void onImageClick(int position);
    }

    public void setData(List<ImageItem> list) {
        this.mData = list;
    }

    /**
     * Adds to both lists without touching the item's isSelected flag; callers set that flag
     * themselves.
     */
    public void addSelectedItem(ImageItem item) {
        mSelectedItems.add(item);
        mSelected.add(item.imagePath);

    }

    /**
     * Empties both lists but leaves the isSelected flags on the items unchanged.
     */
    public void clearSlectedItems() {
        mSelectedItems.clear();
        mSelected.clear();
    }

    /**
     * The path list is rebuilt from the given items, and the given list itself becomes
     * mSelectedItems, so later changes made by either side are seen by both.
     */
    public void setSelectedItems(ArrayList<ImageItem> selectedItems) {
        mSelected.clear();
        for (ImageItem item : selectedItems) {
            mSelected.add(item.imagePath);
        }
        this.mSelectedItems = selectedItems;
    }
}
