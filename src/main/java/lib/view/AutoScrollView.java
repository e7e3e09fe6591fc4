package lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Notice ticker: once started, moves its content up by one view height every 3 seconds and back
 * to the top after the end.
 */
public class AutoScrollView extends ScrollView implements Runnable {

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(this);
        postDelayed(this, 3000);
    }

    @Override
    public void run() {
        if (getChildCount() > 0) {
            int next = getScrollY() + getHeight();
            smoothScrollTo(0, next < getChildAt(0).getHeight() ? next : 0);
        }
        postDelayed(this, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
