/*
 * Shows the albums in a grid, sends the chosen album to a photo grid screen and passes that
 * screen's result back. processLogic loads the album list once and binds it to the adapter. A tap
 * sends that album's image list and the caller's muti flag to PhotoGridActivity. A successful
 * reply is handed straight to this activity's own caller, and then this activity finishes.
 */
package com.rentario.xinxin.photopicker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;

import java.util.List;

public class PhotoAlbumActivity extends BaseActivity {
	/**
	 * Request code that onActivityResult checks to recognise the photo grid's reply.
	 */
	private static final int CODE_PICK_PHOTO = 1;
	private GridView gv_album;
	private List<AlbumItem> mData;
	private PhotoAlbumAdapter mAdapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_photo_album);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initHeadTitle() {
		setTitle("相册");
		setHeadLeftText(R.string.str_empty);
	}

	@Override
	protected void processLogic() {
		gv_album = (GridView) findViewById(R.id.gv_album);
		mData = AlbumHelper.getHelper(this).getImagesBucketList(true);
		mAdapter = new PhotoAlbumAdapter(this, mData);
		gv_album.setAdapter(mAdapter);

		gv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoPhotoGrid(position);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful grid reply is passed on; after a cancel the album list stays open, so
		// another album can be picked.
		if (requestCode == CODE_PICK_PHOTO && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private void gotoPhotoGrid(int position) {
		Intent intent = new Intent(this, PhotoGridActivity.class);
		intent.putParcelableArrayListExtra("album", mData.get(position).imageList);
		boolean mutiSelect = getIntent().getBooleanExtra("muti", false);
		intent.putExtra("muti", mutiSelect);
		startActivityForResult(intent, CODE_PICK_PHOTO);
	}
}
