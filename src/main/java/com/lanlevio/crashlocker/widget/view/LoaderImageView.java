/*
 * Image view that, when inflated from XML, reads an image resource id from its styled attributes
 * and shows the bitmap ImageHelper loads for it, or clears the bitmap when the attribute is
 * absent.
 */
package com.lanlevio.crashlocker.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.bitmap.ImageHelper;

/**
 * <br> ClassName:   LoaderImageView
 * <br> Description: 自动加载图片的Image的加载类
 * <br>
 */
public class LoaderImageView extends ImageView {

    /**
     * Built from code, no attributes are read, so no image is set here.
     */
    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoaderImageView);
        // -1 is the default that getResourceId returns when the image attribute is missing, which
        // the check below treats as no image.
        int imageResId = typedArray.getResourceId(R.styleable.LoaderImageView_image, -1);
        if (imageResId == -1) {
            setImageBitmap(null);
            typedArray.recycle();
        } else {
            // The TypedArray is recycled on both branches once its value has been read.
            setImageBitmap(ImageHelper.loadBitmap(imageResId));
            typedArray.recycle();
        }
    }

}
