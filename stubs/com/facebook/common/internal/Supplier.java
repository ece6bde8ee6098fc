package com.facebook.common.internal;

/**
 * Stand-in for Fresco's Supplier: hands out a value each time it is asked (FrescoConstants supplies
 * the bitmap memory cache limits through one).
 */
public interface Supplier<T> {
	T get();
}
