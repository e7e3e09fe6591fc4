/*
 * Progress bar that ticks by reposting itself every 10 ms. Each tick adds one to nowtime and turns
 * nowtime/mtime into a percentage. stopRun lets the next tick remove the callback.
 */
package lib.view;

import android.content.Context;
import android.widget.ProgressBar;

import java.text.NumberFormat;
import java.text.ParsePosition;

public class TimeProgressBar extends ProgressBar implements Runnable {

    private long mtime;
    private long nowtime;
    private boolean run = false;

    public TimeProgressBar(Context context) {
        super(context);
    }


    public void setTime(long time) {
    }

    public void nowtime() {
        // Also runs on the tick that stops, so the count ends one past the last displayed tick.
        nowtime++;
    }

    /**
     * 判断进度条是否在运行
     */
    public boolean isRun() {
        return run;
    }

    /**
     * 开始计时
     */
    public void beginRun() {
        run = true;
        run();
    }

    /**
     * 结束计时
     */
    public void stopRun() {
        run = false;
    }

    @Override
    public void run() {
        nowtime();
        if (run) {
            NumberFormat numberFormat = NumberFormat.getInstance();
            // 设置精确到小数点后2位
            numberFormat.setMaximumFractionDigits(2);
            String result = numberFormat.format((float) nowtime / (float) mtime * 100);

            // Read back with the same format, so "12.34" gives 12 and infinity gives Integer.MAX_VALUE.
            int progress = numberFormat.parse(result, new ParsePosition(0)).intValue();
            // The bar is updated only on every 10000th tick, about every 100 seconds at 10 ms per
            // tick.
            if (nowtime % (10000) == 0) {
                setProgress(progress);
            }

            // Reposting keeps the loop alive; the loop ends only when run is false on a tick.
            postDelayed(this, 10);// 刷新频率 10毫秒
        } else {
            removeCallbacks(this);
        }
    }
}
