/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (a zoomable ImageView library that is not
 * served from Maven Central): a plain ImageView that shows its picture without pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
