/*
 * Shows one album's images in a grid and returns either one tapped path or several selected paths.
 * The images arrive in the album extra, and the muti flag chooses the mode. In single mode the
 * adapter reports taps to onImageClick, which returns the path under photo. In multi mode the
 * adapter reports selection changes, which refresh the send button, and that button returns the
 * adapter's selected paths under photos.
 */
package com.rentario.xinxin.photopicker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;

import java.util.List;

public class PhotoGridActivity extends BaseActivity implements
		PhotoGridAdapter.OnSelectedChanged, PhotoGridAdapter.OnImageClicked {
	/**
	 * Upper limit on selections; PhotoGridAdapter reads it for its check, and the button label
	 * shows it.
	 */
	public static final int SELECT_MAX = 3;
	private GridView gv_image;
	private Button btn_send;
	private List<ImageItem> mData;
	private PhotoGridAdapter mAdapter;
	private boolean mutiSelect;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_photo_grid);
		gv_image = (GridView) findViewById(R.id.gv_image);
		btn_send = (Button) findViewById(R.id.btn_send);
		mutiSelect = getIntent().getBooleanExtra("muti", false);
		if (mutiSelect) {
			btn_send.setVisibility(View.VISIBLE);
		}else{
			btn_send.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListener() {
		btn_send.setOnClickListener(mOnClickListener);
		
	}

	@Override
	protected void initHeadTitle() {
		setTitle("选择照片");
		setHeadLeftText(R.string.str_empty);
	}

	@Override
	protected void processLogic() {
		mData = getIntent().getParcelableArrayListExtra("album");
		gv_image.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置默认选择器透明
		mAdapter = new PhotoGridAdapter(this, mData, this, this, mutiSelect);
		gv_image.setAdapter(mAdapter);

		// Called once by hand, so the button starts disabled and labelled with 0 of 3 before any
		// tap.
		onSelectedChanged();
	}

	private String getSendBtnText(int selectedSize) {
		return "已选" + selectedSize + "/" + SELECT_MAX;
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendImages();
		}
	};

	private void sendImages() {
		Intent data = new Intent();
		data.putStringArrayListExtra("photos", mAdapter.getSelected());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onSelectedChanged() {
		int selected = mAdapter.getSelected().size();
		if (selected == 0) {
			btn_send.setEnabled(false);
		} else {
			btn_send.setEnabled(true);
		}
		btn_send.setText(getSendBtnText(selected));
	}

	@Override
	public void onImageClick(int position) {
		// In multi mode the adapter handles taps itself and never calls this, so nothing happens
		// here.
		if (!mutiSelect) {
			String path = mData.get(position).imagePath;
			Intent data = new Intent();
			data.putExtra("photo", path);
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
