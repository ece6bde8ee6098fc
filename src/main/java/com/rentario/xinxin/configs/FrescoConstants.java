/*
 * Builds one Fresco image pipeline configuration, keeps it, and offers helpers that assemble
 * drawee hierarchies, image requests and controllers for showing images. The configuration is
 * created on the first call to getImagePipelineConfig and reused after that. Its bitmap memory
 * cache is capped at a quarter of the maximum heap, and it has two disk caches: one under the
 * app's internal cache directory for requests marked as small images, and one under external
 * storage for all other requests. The hierarchy helpers read placeholder drawables from static
 * fields that init fills from resources, so init must run first or those placeholders stay null.
 * The request helpers size decoding from the target view's layout params, and the controller
 * helpers pass in the view's current controller as the old controller.
 */
package com.rentario.xinxin.configs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.sample.instrumentation.InstrumentedDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rentario.xinxin.R;

public class FrescoConstants {
	/**
	 * Runtime.maxMemory is the heap limit in bytes, returned as a long and cast to int here.
	 */
	private static final int MAX_HEAP_SIZE = (int)Runtime.getRuntime().maxMemory();
	/**
	 * One quarter of the heap limit; for example, a 268,435,456-byte heap gives 67,108,864 bytes.
	 */
	public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
	
	/**
	 * Limits for the main disk cache, in bytes (50 MiB is 52,428,800). The low and very low values
	 * replace the normal limit when the device reports low or very low free disk space.
	 */
	public static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;
	public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * 1024 * 1024;
	public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * 1024 * 1024;
			
	/**
	 * The same three limits for the small-image disk cache, each smaller than its main-cache
	 * counterpart.
	 */
	public static final int MAX_SMALL_DISK_CACHE_SIZE = 20 * 1024 * 1024;
	public static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 10 * 1024 * 1024;
	public static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5 * 1024 * 1024;
			
	/**
	 * Folder names placed under each cache's base directory, so the main cache ends up in external
	 * storage under xinxin/image.
	 */
	private static final String IMAGE_PIPELINE_CACHE_DIR = "xinxin/image";
	private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "xinxin/simage";
	
	/**
	 * These are null until init runs, and the hierarchy helpers pass them in as they are.
	 */
	public static Drawable sPlaceholderHeadDrawable;
	public static Drawable sPlaceholderImgDrawable;
	public static Drawable sPlaceholderMusicDrawable;

	/**
	 * Created on the first getImagePipelineConfig call and returned on every later call.
	 */
	private static ImagePipelineConfig sImagePipelineConfig;
	
	/**
	 * Private so the class cannot be instantiated; every member is static.
	 */
	private FrescoConstants() {
	}
	
	/**
	 * Only the first call uses its context. Later calls return the stored object and ignore the
	 * argument.
	 */
	public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        if (sImagePipelineConfig == null) {
            sImagePipelineConfig = configureCaches(context);
        }
        return sImagePipelineConfig;
    }
    
    private static ImagePipelineConfig configureCaches(Context context) {
        // 适用Fresco的内存控制策略， 参考MemoryCacheParams
    	final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
    			MAX_MEMORY_CACHE_SIZE, // max cache size in bytes, memory cache的最大大小
    			Integer.MAX_VALUE,  //max number of entries in the memory cache; memory cache的最大条目数量
    			MAX_MEMORY_CACHE_SIZE,  // max cache size for items which are no longer referenced; 针对不可用图片的最大内存缓存
    			Integer.MAX_VALUE, // max size of the entry queue for items which are no longer referenced, 针对不可用图片的最大内存缓存图片条目的最大数量
    			Integer.MAX_VALUE);
    	
    	// 用于提供缓存参数MemoryCacheParams的Supplier
        final Supplier<MemoryCacheParams> mSupplierMemoryCacheParams =
            new Supplier<MemoryCacheParams>() {
                // Returns the same params object every time, so the memory cache limits never
                // change while the app runs. The Integer.MAX_VALUE entry counts leave the byte
                // sizes as the only real limits.
                @Override
                public MemoryCacheParams get() {
                    return bitmapCacheParams;
                }
            };
            
        // 磁盘缓存：小图放在应用内部缓存目录，普通图片放在外部存储目录；
        // 实际占用空间超过设定值时，会删除较旧的内容
        final DiskCacheConfig diskSmallCacheConfig = DiskCacheConfig.newBuilder()
            .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
            .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
            .setMaxCacheSize(MAX_SMALL_DISK_CACHE_SIZE)
            .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
            .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
            .build();
            
        // The base directory is the external storage root, so this cache depends on external
        // storage being available.
        final DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder()
            .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
            .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
            .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
            .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
            .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
            .build();
            
        // Requests built with ImageType.SMALL, as in getSmallImageRequest, go to the small-image
        // cache; all other requests use the main cache.
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context)
            .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
            .setMainDiskCacheConfig(diskCacheConfig)
            .setSmallImageDiskCacheConfig(diskSmallCacheConfig)
            ;
            
        return configBuilder.build();
    }
    
	/**
	 * Builds a new object on each call with a 7-pixel radius on all four corners. None of the
	 * hierarchy helpers in this class use it.
	 */
	public static RoundingParams getRoundingParams() {
		RoundingParams roundingParams = 
	    		RoundingParams.fromCornersRadius(7f);
		return roundingParams;
	}
	
	/**
	 * Builds a new hierarchy on each call, using FOCUS_CROP scaling and the shared image
	 * placeholder.
	 */
	public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context context) {
		final GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(
    			context.getResources())
	    		.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
	    		.setPlaceholderImage(sPlaceholderImgDrawable)
	    		.build();
		return gdh;
	}
	
	/**
	 * Same as getGenericDraweeHierarchy, except that the caller supplies the placeholder drawable
	 * instead of the shared one.
	 */
	public static GenericDraweeHierarchy getGenericDraweeHierarchyForDrable(
			Context context, Drawable d) {
		final GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(
    			context.getResources())
	    		.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
	    		.setPlaceholderImage(d)
	    		.build();
		return gdh;
	}
	
	/**
	 * Sets no scale type, so the library default applies, and uses the music placeholder.
	 */
	public static GenericDraweeHierarchy getMusicDraweeHierarchy(Context context) {
		final GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(
    			context.getResources())
	    		.setPlaceholderImage(sPlaceholderMusicDrawable)
	    		.build();
		return gdh;
	}
	
	/**
	 * Applies circle rounding together with the head placeholder.
	 */
	public static GenericDraweeHierarchy getGenericHeadDraweeHierarchy(Context context) {
		
		final GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(
    			context.getResources())
	    		.setPlaceholderImage(sPlaceholderHeadDrawable)
	    		.setRoundingParams(RoundingParams.asCircle())
	    		.build();
		return gdh;
	}
	
	/**
	 * Sets the URI, caller context and old controller on the builder the caller passes in, then
	 * returns that builder without calling build. Passing the old controller lets the builder
	 * reuse it instead of creating a new one.
	 */
	public static SimpleDraweeControllerBuilder getSimpleDraweeControllerBuilder(
			SimpleDraweeControllerBuilder controllerBuilder, Uri uri, 
			Object callingContext, DraweeController oldController) {
		SimpleDraweeControllerBuilder builder =
			controllerBuilder
	    		.setUri(uri)
	    		.setCallerContext(callingContext)
	    		.setOldController(oldController)
	    		;
		return builder;
	}
	
	/**
	 * 设置解码图片参数，使用最后一帧作为预览图片
	 */
	public static ImageDecodeOptions getImageDecodeOptions() {
		
		// Returns a new options object on each call; only the last-frame preview flag differs from
		// the builder defaults.
		ImageDecodeOptions decodeOptions = ImageDecodeOptions.newBuilder()
			.setUseLastFrameForPreview(true)
    		.build();
		return decodeOptions;
	}
	
	/**
	 * The view must already have layout params. A MATCH_PARENT or WRAP_CONTENT width or height
	 * goes into ResizeOptions as its negative constant. A null url reaches Uri.parse unchecked,
	 * unlike the SimpleDraweeView overload. FULL_FETCH allows the image to come from the network,
	 * not only from the caches.
	 */
	public static ImageRequest getImageRequest(InstrumentedDraweeView mDraweeView, String url) {
		ImageRequest imageRequest =
			ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
	    		.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
	    		.setResizeOptions(
	    				new ResizeOptions(
	    						mDraweeView.getLayoutParams().width,
	    						mDraweeView.getLayoutParams().height)
	    				)
	    		.build();
		return imageRequest;
	}
	
	/**
	 * A null url is replaced by an empty string before parsing. The DEFAULT image type sends the
	 * image to the main disk cache.
	 */
	public static ImageRequest getImageRequest(SimpleDraweeView mDraweeView, String url) {
		ImageRequest imageRequest =
			ImageRequestBuilder.newBuilderWithSource(Uri.parse(url == null ? "" : url))
	    		.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
	    		.setResizeOptions(
	    				new ResizeOptions(
	    						mDraweeView.getLayoutParams().width,
	    						mDraweeView.getLayoutParams().height)
	    				)
	    		.setImageType(ImageRequest.ImageType.DEFAULT)
	    		.build();
		return imageRequest;
	}
	
	/**
	 * There is no null check on url here; the SMALL type routes the image to the small-image disk
	 * cache.
	 */
	public static ImageRequest getSmallImageRequest(SimpleDraweeView mDraweeView, String url) {
		ImageRequest imageRequest =
			ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
	    		.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
	    		.setResizeOptions(
	    				new ResizeOptions(
	    						mDraweeView.getLayoutParams().width,
	    						mDraweeView.getLayoutParams().height)
	    				)
	    		.setImageType(ImageRequest.ImageType.SMALL) // 小图，使用小图磁盘缓存
	    		.build();
		return imageRequest;
	}
	
	/**
	 * Passes the instrumented view's own listener as the controller listener. Animations start
	 * automatically, and tapping retries a failed load.
	 */
	public static DraweeController getDraweeController(
			ImageRequest imageRequest, InstrumentedDraweeView mDraweeView) {
		
		DraweeController draweeController =
			Fresco.newDraweeControllerBuilder()
	    		.setAutoPlayAnimations(true)
	    		.setControllerListener(mDraweeView.getListener())
	    		.setImageRequest(imageRequest)
	    		.setOldController(mDraweeView.getController())
	    		.setTapToRetryEnabled(true)
	    		.build();
		return draweeController;
	}
	
	/**
	 * Same as the other overload, but attaches no controller listener.
	 */
	public static DraweeController getDraweeController(
			ImageRequest imageRequest, SimpleDraweeView mDraweeView) {
		
		DraweeController draweeController =
			Fresco.newDraweeControllerBuilder()
	    		.setAutoPlayAnimations(true)
	    		.setImageRequest(imageRequest)
	    		.setOldController(mDraweeView.getController())
	    		.setTapToRetryEnabled(true)
	    		.build();
		return draweeController;
	}

	/**
	 * Loads each placeholder only while its field is null, so later calls keep the first drawables
	 * even when given different Resources.
	 */
	public static void init(Resources resources) {
		if (sPlaceholderHeadDrawable == null) {
			sPlaceholderHeadDrawable = resources.getDrawable(R.drawable.ic_user_head_default);
		}
		
		if (sPlaceholderImgDrawable == null) {
			sPlaceholderImgDrawable = resources.getDrawable(R.drawable.ic_default_image);
		}
		
		if (sPlaceholderMusicDrawable == null) {
			sPlaceholderMusicDrawable = resources.getDrawable(R.drawable.ic_default_music);
		}
	}
			

}
