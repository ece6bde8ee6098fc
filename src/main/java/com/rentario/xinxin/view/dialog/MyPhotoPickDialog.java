/*
 * Shows a title-less dialog pinned to the bottom of the screen with three buttons. A press on the
 * take-picture or pick-photo button becomes the matching callback, while the cancel button, like a
 * touch outside, only closes the dialog.
 */
package com.rentario.xinxin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.rentario.xinxin.R;

/**
 * Bottom dialog offering where a picture comes from: the camera or the photo album. A choice
 * closes the dialog before it is reported.
 */
public class MyPhotoPickDialog extends Dialog implements View.OnClickListener {

	public interface OnPhotoOptionClick {
		void onTakePic();

		void onPhotoPick();
	}

	private OnPhotoOptionClick callback;

	public MyPhotoPickDialog(Context context, OnPhotoOptionClick callback) {
		super(context);
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because the platform throws if a window feature is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.dialog_photo_pick);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.btn_take_pic).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancle).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissing first closes the dialog even when no callback was given, or when cancel was
		// pressed and falls to the default branch.
		dismiss();
		if (callback == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_take_pic:
			callback.onTakePic();
			break;
		case R.id.btn_pick_photo:
			callback.onPhotoPick();
			break;
		default:
			break;
		}
	}
}
