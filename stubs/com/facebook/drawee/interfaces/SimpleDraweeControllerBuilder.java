package com.facebook.drawee.interfaces;

import android.net.Uri;

/**
 * Stand-in for Fresco's SimpleDraweeControllerBuilder.
 */
public interface SimpleDraweeControllerBuilder {
	SimpleDraweeControllerBuilder setUri(Uri uri);

	SimpleDraweeControllerBuilder setCallerContext(Object callerContext);

	SimpleDraweeControllerBuilder setOldController(DraweeController oldController);

	DraweeController build();
}
