package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for Fresco's entry point. Fresco itself is not used (its native libraries do not load
 * on a JVM host): SimpleDraweeView and its controllers hand every load on to Universal Image
 * Loader. When the app has initialised Universal Image Loader before Fresco.initialize, its setup is
 * kept; otherwise the stand-in initialises it with the pipeline config's memory and disk limits.
 */
public class Fresco {
	private static ImagePipelineConfig sConfig;

	private Fresco() {
	}

	public static void initialize(Context context, ImagePipelineConfig config) {
		sConfig = config;
		getImageLoader(context);
	}

	public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
		return new PipelineDraweeControllerBuilder();
	}

	/** The loader the stand-in's views show images with, initialised on first need. */
	public static synchronized ImageLoader getImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			ImageLoaderConfiguration.Builder builder =
					new ImageLoaderConfiguration.Builder(context.getApplicationContext());
			if (sConfig != null && sConfig.getBitmapMemoryCacheParamsSupplier() != null) {
				builder.memoryCacheSize(sConfig.getBitmapMemoryCacheParamsSupplier().get().maxCacheSize);
			}
			DiskCacheConfig disk = sConfig == null ? null : sConfig.getMainDiskCacheConfig();
			if (disk != null && disk.getDefaultSizeLimit() > 0) {
				builder.diskCacheSize((int) Math.min(Integer.MAX_VALUE, disk.getDefaultSizeLimit()));
			}
			loader.init(builder.build());
		}
		return loader;
	}
}
