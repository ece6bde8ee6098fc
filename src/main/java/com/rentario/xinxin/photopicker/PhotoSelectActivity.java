/*
 * Shows every image behind a leading camera cell, keeps a multi-selection that the caller can
 * seed, and returns the selected items. processLogic loads all images, marks those whose imageId
 * matches an item in the incoming album list, and registers them in the adapter before binding.
 * The header's right button returns the adapter's selected items under photos. In single mode a
 * tap returns one path under photo. In multi mode a tap on cell 0 starts the camera while under
 * the limit. After a successful capture the image is inserted into the media store, the list is
 * reloaded, and the selection is rebuilt with the new image added.
 */
package com.rentario.xinxin.photopicker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import cn.pritenix.view.MyToast;

import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.heartsound.ShowImageActivity;
import com.rentario.xinxin.util.common.DirectoryUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoSelectActivity extends BaseActivity implements
		PhotoSelectAdapter.OnSelectedChanged, PhotoSelectAdapter.OnImageClicked {
	public static final int SELECT_MAX = 3;
	/**
	 * Request code that onActivityResult checks to recognise the camera's reply.
	 */
	private final int REQ_TAKE_PIC = 101;
	private GridView gv_image;
	private List<ImageItem> mData;
	private PhotoSelectAdapter mAdapter;
	private boolean mutiSelect;
	/**
	 * Output path of the pending capture; onTakePic sets it and the result handler reads it.
	 */
	private String currentImgPath;
	private Uri currentImgUri;
	private ArrayList<ImageItem> mSelectedItems;
	private Handler mHandler = new Handler();

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_photo_select);
		gv_image = (GridView) findViewById(R.id.gv_image);
		mutiSelect = getIntent().getBooleanExtra("muti", false);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initHeadTitle() {
		setTitle("选择照片");
	}

	@Override
	protected void processLogic() {
		mSelectedItems = getIntent().getParcelableArrayListExtra("album");
		mData = AlbumHelper.getHelper(getApplicationContext()).getAllImage(true);
		gv_image.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mAdapter = new PhotoSelectAdapter(this, mData, this, this, mutiSelect);
		// Items are matched by imageId, not by reference, and each match sets both the item's flag
		// and the adapter's lists.
		if(mSelectedItems != null && mSelectedItems.size() > 0 && mData != null && mData.size() > 0 ){
			for( ImageItem selectitem : mSelectedItems){
				for( ImageItem item : mData ){
					if(item.imageId.equals(selectitem.imageId)){
						item.isSelected = true;
						mAdapter.addSelectedItem(item);
					}
				}
			}
			// The title shows the incoming count; the onSelectedChanged call below replaces it
			// with the adapter's own count.
			setTitle(getSendBtnText(mSelectedItems.size()));
		}
		gv_image.setAdapter(mAdapter);
		onSelectedChanged();
	}

	private String getSendBtnText(int selectedSize) {
		return "已选" + selectedSize + "/" + SELECT_MAX;
	}

	@Override
	protected void onHeadRightButton(View v) {
		sendImages();
	}

	private void sendImages() {
		Intent data = new Intent();
		data.putParcelableArrayListExtra("photos", mAdapter.getSelectedItems());
		setResult(RESULT_OK, data);  
		finish();
	}

	@Override
	public void onSelectedChanged() {
		int selected = mAdapter.getSelected().size();
		if (selected == 0) {
			btn_next.setEnabled(false);
		} else {
			btn_next.setEnabled(true);
		}
		setTitle(getSendBtnText(selected));
	}

	@Override
	public void onImageClick(int position) {
		if (!mutiSelect) {
			String path = mData.get(position).imagePath;
			Intent data = new Intent();
			data.putExtra("photo", path);
			setResult(RESULT_OK, data);
			finish();
		} else {
			// Cell 0 is the camera cell, so image cells are shifted by one: cell 3 shows
			// mData.get(2).
			if (position == 0) {
				// A capture adds one more selection, so it is refused once the limit of 3 is
				// reached.
				if(mAdapter.getSelectedItems() != null && mAdapter.getSelectedItems().size() >= SELECT_MAX){
					MyToast.show("最多选择" + SELECT_MAX + "张图片哦");
				}else{
					onTakePic();
				}
			} else {
				// Opens the tapped image on its own in a local image viewer at index 0.
				ImageItem item = mData.get(position-1);
				ArrayList<String> pics = new ArrayList<String>();
				pics.add(item.imagePath);
				Intent intent = new Intent(this.getApplicationContext(), ShowImageActivity.class);
				intent.putExtra("index", 0);
				intent.putStringArrayListExtra("photos", pics);
				intent.putExtra("KEY_IS_LOCAL", true);
				startActivity(intent);
			}
		}
	}

	public void onTakePic() {
		// Without mounted external storage the method returns and no camera is launched.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// File names made from the current time keep successive captures from overwriting each
			// other.
			currentImgPath = DirectoryUtil.imagecutCacheDirectory + System.currentTimeMillis() + ".jpg";
			currentImgUri = Uri.fromFile(new File(currentImgPath));

		} else {
			return;
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, currentImgUri);

		startActivityForResult(intent, REQ_TAKE_PIC);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// currentImgPath is set only by onTakePic, so a non-null value means a capture was
			// started from this screen.
			if (requestCode == REQ_TAKE_PIC && resultCode == RESULT_OK
					&& currentImgPath != null) {
				
				ContentValues values = new ContentValues();
		        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
		        values.put(MediaStore.MediaColumns.DATA, currentImgPath);
		        ContentResolver cr = getContentResolver();
		        // Registers the captured file as an external image, so that media queries such as
		        // the reload below can find it.
		        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				
		        // The current selection is copied, the new image is appended to the copy, and the
		        // adapter then keeps that copy as its own list.
		        mSelectedItems = new ArrayList<ImageItem>();
		        for(ImageItem item : mAdapter.getSelectedItems()){
		        	mSelectedItems.add(item);
		        }
				mData = AlbumHelper.getHelper(getApplicationContext()).getAllImage(true);
				// The first item of the reloaded list is the one added as the new capture.
				mSelectedItems.add(mData.get(0));
				// The flags are set on the freshly loaded items, because these replace the objects
				// the adapter showed before.
				for( ImageItem selectitem : mSelectedItems){
					for( ImageItem item : mData ){
						if(item.imageId.equals(selectitem.imageId)){
							item.isSelected = true;
						}
					}
				}
				mAdapter.setSelectedItems(mSelectedItems);
				setTitle(getSendBtnText(mSelectedItems.size()));
				btn_next.setEnabled(true);
				mAdapter.setData(mData);
				mAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
