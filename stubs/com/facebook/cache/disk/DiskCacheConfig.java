package com.facebook.cache.disk;

import java.io.File;

/**
 * Stand-in for Fresco's DiskCacheConfig. Universal Image Loader, which does the stand-in's caching,
 * keeps one disk cache in the app's cache directory with one size limit, so only the normal size
 * limit is kept; the directory and the low-space limits are accepted and have no effect.
 */
public class DiskCacheConfig {
	private final long mDefaultSizeLimit;

	private DiskCacheConfig(Builder builder) {
		mDefaultSizeLimit = builder.mMaxCacheSize;
	}

	public long getDefaultSizeLimit() {
		return mDefaultSizeLimit;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private long mMaxCacheSize;

		private Builder() {
		}

		public Builder setBaseDirectoryPath(File baseDirectoryPath) {
			return this;
		}

		public Builder setBaseDirectoryName(String baseDirectoryName) {
			return this;
		}

		public Builder setMaxCacheSize(long maxCacheSize) {
			mMaxCacheSize = maxCacheSize;
			return this;
		}

		public Builder setMaxCacheSizeOnLowDiskSpace(long maxCacheSizeOnLowDiskSpace) {
			return this;
		}

		public Builder setMaxCacheSizeOnVeryLowDiskSpace(long maxCacheSizeOnVeryLowDiskSpace) {
			return this;
		}

		public DiskCacheConfig build() {
			return new DiskCacheConfig(this);
		}
	}
}
