/*
 * Shows the image file named by the "path" intent extra in a ClipImageView, downsampled to roughly
 * the screen width. When the head right button is pressed, it saves the clipped bitmap as a JPEG
 * and returns the new file's path. processLogic relies on mMetrics, which loadViewLayout fills
 * from the default display. The saved path goes back through setResult with RESULT_OK under the
 * same "path" key, and the activity finishes.
 */
package com.rentario.xinxin.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.MyToast;
import cn.pritenix.view.imagecut.ClipImageView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.util.common.DirectoryUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCutActivity extends BaseActivity{
	 
	@InjectView(R.id.src_pic)ClipImageView mImageCutView;
	
	DisplayMetrics mMetrics = new DisplayMetrics();
	
	String mPath;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_image_cut);
		ButterKnife.inject(this);
		
		getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initHeadTitle() {
		setTitle("设置头像");
		setHeadRightText("保存");
		setHeadLeftText("   ");
	}

	@Override
	protected void processLogic() {
		mPath = getIntent().getStringExtra("path");
		try {
			
			BitmapFactory.Options opts=new BitmapFactory.Options();  
			// This first pass reads only outWidth and outHeight; no pixels are allocated.
			opts.inJustDecodeBounds = true;
			//只获取图片尺寸大小
			FileInputStream boundsIn = new FileInputStream(new File(mPath));
			try {
				BitmapFactory.decodeStream(boundsIn, null, opts);
			} finally {
				closeQuietly(boundsIn);
			}
			
			opts.inJustDecodeBounds = false;
			// Integer ratio of image width to screen width: a 3000px image on a 1080px screen
			// gives 2 and decodes at half size; a narrower image gives 0, which BitmapFactory
			// treats as 1.
			opts.inSampleSize = opts.outWidth / mMetrics.widthPixels;
			
			// A second stream is opened because the bounds pass has already consumed and closed
			// the first.
			FileInputStream decodeIn = new FileInputStream(new File(mPath));
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(decodeIn, null, opts);
			} finally {
				closeQuietly(decodeIn);
			}
			
			mImageCutView.setBitmap(bitmap);
		} catch (FileNotFoundException e) {
			// Only a missing file is caught here, and the view is then left without a bitmap.
			e.printStackTrace();
		}
	}

	/**
	 * Close failures are printed instead of thrown, so closing in a finally block cannot replace
	 * an exception from the decode.
	 */
	private static void closeQuietly(Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onHeadRightButton(View v) {
		super.onHeadRightButton(v);
		
		//保存截图
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Saving runs only with mounted external storage; otherwise a toast is shown and the
			// activity stays open.
			try {
				// The current time in milliseconds makes a new file name for each save in the cut
				// cache directory.
				String filePath = DirectoryUtil.imagecutCacheDirectory + System.currentTimeMillis()
						+ ".jpg";
				Bitmap bitmap = mImageCutView.clip();
				FileOutputStream fos = new FileOutputStream(new File(filePath));
				try {
					// JPEG at quality 100, the least compression the format offers.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				// The clipped bitmap is recycled once written, since only the file path is handed
				// back.
				if (null != bitmap && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				
				
				Intent i = new Intent();
				i.putExtra("path", filePath);
				setResult(RESULT_OK, i);
				finish();
			} catch (Exception e) {
				// Any failure while clipping, opening, writing or closing shows a toast and keeps
				// the activity open without setting a result.
				e.printStackTrace();
				MyToast.show("您点的太快了，请稍等片刻");
			}
		} else {
			MyToast.show("您还没没装SD卡呢");
		}
		
	}

}
