/*
 * Shows one picture full screen. onCreate loads the image named by the "url" intent extra through
 * the application's shared image loader and display options. The back button and the picture
 * itself share one click listener.
 */
package activity;

import Base.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import application.GlobalApplication;

import com.taldevex.kg.R;

public class ImageViewActivity extends BaseActivity implements View.OnClickListener {
    //晒单大图,点击关闭

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_view);
        ((TextView) findViewById(R.id.top_text)).setText("查看图片");
        findViewById(R.id.back_img).setOnClickListener(this);
        ImageView big_image = (ImageView) findViewById(R.id.big_image);
        big_image.setOnClickListener(this);
        // A missing "url" extra reaches the loader as null, because getStringExtra returns null
        // for an absent key.
        GlobalApplication.imageLoader.displayImage(getIntent().getStringExtra("url"), big_image, GlobalApplication.options);
    }

    @Override
    public void onClick(View v) {
        // Both registered views land here, so any tap ends the activity without calling setResult,
        // and the caller gets the default cancel code.
        finish();
    }
}
