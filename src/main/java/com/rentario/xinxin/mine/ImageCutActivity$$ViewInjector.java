/*
 * Binds the ClipImageView with id src_pic into ImageCutActivity.mImageCutView, failing with the
 * quoted field description if it is missing; reset clears the field to null.
 */
package com.rentario.xinxin.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.pritenix.view.imagecut.ClipImageView;

import com.rentario.xinxin.R;

public class ImageCutActivity$$ViewInjector<T extends com.rentario.xinxin.mine.ImageCutActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.src_pic, "field 'mImageCutView'");
        target.mImageCutView = (ClipImageView) finder.castView(view, R.id.src_pic, "field 'mImageCutView'");
    }

    @Override
    public void reset(T target) {
        target.mImageCutView = null;
    }
}
