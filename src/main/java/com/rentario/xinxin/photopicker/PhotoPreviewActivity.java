/*
 * Pages full-screen through the photo strings passed in the "photos" extra, starting at the
 * "index" extra, with an "n/total" title. Each page is a PhotoView that ImageLoader fills
 * according to the string's prefix. For http pages a thumbnail is shown first, and its listener
 * then loads a larger image into the same view. The header's right button saves the current page's
 * image to the image directory through a second listener.
 */
package com.rentario.xinxin.photopicker;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pritenix.view.MyToast;
import cn.pritenix.view.photoview.PhotoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.common.DirectoryUtil;
import com.rentario.xinxin.util.common.ImageCompressUtil;
import com.rentario.xinxin.util.common.ImageLoaderUtil;
import com.rentario.xinxin.util.common.NetworkHelper;

import java.util.Date;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity{

    private ViewPager vp_image;
    private List<String> mData;
    /**
     * Starts as the "index" extra (0 if absent) and then follows the pager through onPageSelected.
     */
    int currentIndex;
    /**
     * 下载图片成功监听
     */
    private ImageLoadingListener mImageDownloadListener = new ImageLoadingListener() {

        public void onLoadingStarted(String imageUri, View view) {

        }

        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        };

        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        	// Names the file after the current time in milliseconds, writes the bitmap there, then
        	// shows the full path in a toast.
        	String path=DirectoryUtil.imageDirectory+new Date().getTime()+".jpg";
        	ImageCompressUtil.writeBitmapToFile(loadedImage, path);
        	MyToast.show("图片成功保存到\""+path+"\"");
        }

        public void onLoadingCancelled(String imageUri, View view) {
        };
    };
    /**
     * 图片显示监听器，缩略图显示后再加载大图
     */
    private ImageLoadingListener mImageDisplayListener = new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        	MyToast.show("图片下载失败");
        };

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // view is the PhotoView that showed the thumbnail, so the larger image replaces it in
            // place.
            if (view != null) {
            	// Removes only the last four characters, so ".../a.jpg/200x" becomes ".../a.jpg/"
            	// before it is used as the base URL.
            	if(imageUri.endsWith("/200x")){
            		imageUri=imageUri.substring(0,imageUri.length()-("/200x".length()-1));
            	}
            	// On Wi-Fi the trimmed URL is loaded as is; on any other network it is passed
            	// through getThumbImageUrl with 640.
            	if(NetworkHelper.sharedHelper().getNetworkStatus()==NetworkHelper.NetworkStatus.NetworkReachableViaWiFi){
            		ImageLoader.getInstance().displayImage(imageUri,
                            (ImageView)view, DisplayImageOptionsUtil.getPhotoOption());		
            	}else{
            		ImageLoader.getInstance().displayImage(CommonUitl.getThumbImageUrl(imageUri, 640),
                            (ImageView)view, DisplayImageOptionsUtil.getPhotoOption());
            	}
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };
    private void downloadPhoto(){
        // Reads the pager's live position instead of the currentIndex field.
        final int currentIndex=vp_image.getCurrentItem();
        String string=mData.get(currentIndex);
        string+="";
        if(string!=null){
        	// On Wi-Fi the stored string is loaded unchanged; otherwise it goes through
        	// getThumbImageUrl with 960. Either way the bitmap goes to mImageDownloadListener,
        	// which writes the file.
        	if(NetworkHelper.sharedHelper().getNetworkStatus()==NetworkHelper.NetworkStatus.NetworkReachableViaWiFi){
                ImageLoader.getInstance().loadImage(string,
                		mImageDownloadListener);    		
        	}else{
        		 ImageLoader.getInstance().loadImage(CommonUitl.getThumbImageUrl(string, 960),
                		 mImageDownloadListener);
        	}
        }
    }
	@Override
	protected void onHeadRightButton(View v) {
		downloadPhoto();
	}
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_image_browse);
		vp_image=(ViewPager)findViewById(R.id.tabContent);
		 // initHeadTitle calls mData.size() and uses currentIndex, so the "photos" extra must be
		 // present before the title is set.
		 mData = getIntent().getStringArrayListExtra("photos");
		 currentIndex = getIntent().getIntExtra("index", 0);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initHeadTitle() {
		// Shows a 1-based position: index 0 of 5 photos gives "1/5".
		setTitle((currentIndex+1)+"/"+mData.size());
		setHeadLeftText(R.string.str_back);
	}

	@Override
	protected void processLogic() {
		vp_image.setAdapter(new PhotoPagerAdapter(mData));
        vp_image.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;
                setTitle((i+1)+"/"+mData.size());
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Called after the adapter is set, so the pager opens on the requested page.
        vp_image.setCurrentItem(currentIndex);
	}

	
	private class PhotoPagerAdapter extends PagerAdapter {
		
		List<String> mData;
		
		public PhotoPagerAdapter(List<String> data) {
			mData = data;
		}
		
		@Override
		public int getCount() {
			// A null list gives zero pages.
			return mData == null ? 0 : mData.size();
		}
		
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			
			PhotoView photoView = new PhotoView(container.getContext());
			String url = mData.get(position);
			if(url.startsWith("http://")){
				ImageLoader.getInstance().displayImage(
						CommonUitl.getThumbImageUrl(mData.get(position)), photoView,
						DisplayImageOptionsUtil.getPhotoOption(),mImageDisplayListener);	
			}else if(url.startsWith("file://")){
				ImageLoader.getInstance().displayImage(mData.get(position), photoView);
			}else{
				ImageLoader.getInstance().displayImage(ImageLoaderUtil.getLocalUri(mData.get(position)), photoView,
						DisplayImageOptionsUtil.getPhotoOption());
			}
			// Now just add PhotoView to ViewPager and return it
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			
			return photoView;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the PhotoView that instantiateItem returned, so it is removed
			// directly.
			container.removeView((View) object);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own view, so an identity check is enough.
			return view == object;
		}
	}
}
