package com.facebook.drawee.interfaces;

import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Stand-in for Fresco's DraweeController: loads one image into the SimpleDraweeView it is set on.
 */
public interface DraweeController {
	/** Called by the view the controller is set on; starts showing the image there. */
	void onAttach(SimpleDraweeView view);

	/** A touch on the view; true when the controller used it (a tap that retries a failed load). */
	boolean onTouchEvent(MotionEvent event);
}
