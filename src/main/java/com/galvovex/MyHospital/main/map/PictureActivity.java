/*
 * Shows one image in a zoomable PhotoView, loading it with Glide from the URL in the "image"
 * intent extra. AreaFragment starts this screen with a scale-up animation. Tapping the image or
 * pressing back closes it.
 */
package com.galvovex.MyHospital.main.map;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PictureActivity extends BaseActivity {

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_picture);

        Intent intent = getIntent();
        // The key must match the one AreaFragment uses when it starts this activity.
        String url = intent.getStringExtra("image");

        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        Glide.with(this).load(url).into(photoView);

        // A tap anywhere on the image closes the viewer.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityCompat.finishAfterTransition(this);
    }
}
