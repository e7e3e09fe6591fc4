/*
 * Turns a list of ads into a self-advancing ViewPager. setImageResources builds one cropped
 * ImageView per entry and hands image loading and taps to the caller's listener. It then installs
 * the pages and starts a 4-second self-posted timer, which run() keeps re-posting until the view
 * is detached.
 */
package lib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

import lib.baseadapter.BasePagerAdapter;

/**
 * Banner carousel: one page per ADInfo, moving to the next page every 4 seconds. Images are loaded
 * and taps handled by the listener.
 */
public class ImageCycleView extends ViewPager implements Runnable {

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int postion, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResources(List<ADInfo> infos, final ImageCycleViewListener listener) {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            final ADInfo info = infos.get(i);
            // Copied into a final local so each page's click handler reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listener.displayImage(info.getImg_url(), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(info, position, v);
                }
            });
            views.add(imageView);
        }
        setAdapter(new BasePagerAdapter(views));
        // Removing any pending post first keeps repeated calls from stacking several timers.
        removeCallbacks(this);
        postDelayed(this, 4000);
    }

    @Override
    public void run() {
        if (getAdapter().getCount() > 0) {
            // Wraps to the first page after the last: with 3 pages, page 2 goes to (2+1)%3 = 0.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
        }
        postDelayed(this, 4000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, run() would keep posting itself after the view leaves the window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
