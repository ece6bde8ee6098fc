package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Stand-in for Fresco's ImagePipelineConfig: the cache limits handed to Fresco.initialize. Universal
 * Image Loader has a single disk cache, so the small-image cache config is accepted and not used.
 */
public class ImagePipelineConfig {
	private final Supplier<MemoryCacheParams> mBitmapMemoryCacheParamsSupplier;
	private final DiskCacheConfig mMainDiskCacheConfig;

	private ImagePipelineConfig(Builder builder) {
		mBitmapMemoryCacheParamsSupplier = builder.mBitmapMemoryCacheParamsSupplier;
		mMainDiskCacheConfig = builder.mMainDiskCacheConfig;
	}

	/** Null when no limits were given. */
	public Supplier<MemoryCacheParams> getBitmapMemoryCacheParamsSupplier() {
		return mBitmapMemoryCacheParamsSupplier;
	}

	/** Null when no disk cache config was given. */
	public DiskCacheConfig getMainDiskCacheConfig() {
		return mMainDiskCacheConfig;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static class Builder {
		private Supplier<MemoryCacheParams> mBitmapMemoryCacheParamsSupplier;
		private DiskCacheConfig mMainDiskCacheConfig;

		private Builder() {
		}

		public Builder setBitmapMemoryCacheParamsSupplier(Supplier<MemoryCacheParams> supplier) {
			mBitmapMemoryCacheParamsSupplier = supplier;
			return this;
		}

		public Builder setMainDiskCacheConfig(DiskCacheConfig mainDiskCacheConfig) {
			mMainDiskCacheConfig = mainDiskCacheConfig;
			return this;
		}

		public Builder setSmallImageDiskCacheConfig(DiskCacheConfig smallImageDiskCacheConfig) {
			return this;
		}

		public ImagePipelineConfig build() {
			return new ImagePipelineConfig(this);
		}
	}
}
