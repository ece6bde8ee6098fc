/*
 * Android Query wrapper that adds an image loader whose placeholder is a bundled drawable.
 */
package com.example.music.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.androidquery.AbstractAQuery;
import com.androidquery.util.AQUtility;

public class BQuery extends AbstractAQuery<BQuery>
{
	public BQuery(Activity act)
	{
		super(act);
	}

	public BQuery(Activity act, View root)
	{
		super(act, root);
	}

	public BQuery(View view)
	{
		super(view);
	}

	public BQuery(Context context)
	{
		super(context);
	}

	/**
	 * Decodes default_res into a bitmap shown while the URL loads, and also passes it as the
	 * fallback resource; memory and file caching are on and no target width is set.
	 */
	public BQuery image(String url, int default_res)
	{
		Resources r = AQUtility.getContext().getResources();
		Bitmap placeholder = BitmapFactory.decodeResource(r, default_res);
		return image(url, true, true, 0, default_res, placeholder, -1);
	}
}
