package com.galvovex.View;

import android.content.Context;

/**
 * The zoomable image view of the record pictures (MyRecord/adapter/ImageAdapter).
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }
}
