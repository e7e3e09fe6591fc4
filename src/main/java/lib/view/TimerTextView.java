package lib.view;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taldevex.kg.R;

/**
 * Countdown shown as minutes:seconds:milliseconds (UtilMethod.formatTime's fields) that ticks every
 * 10 ms by reposting itself, each tick taking off the time gone since the last. At zero it shows
 * the winner text and notifies the handler.
 */
public class TimerTextView extends TextView implements Runnable {

    private long mmin;
    private long msecond;
    private long mmillis;
    private long mday; // 天
    private long mlast; // elapsedRealtime of the last tick
    private boolean run = false;
    private String Winner;
    private Handler mhandle;
    private int mid; //发送的handle m.what

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置倒计时时间
     */
    public void setTimes(long[] times, String Winner) {
        // times needs at least three entries: minutes, seconds, milliseconds.
        mmin = times[0];
        msecond = times[1];
        mmillis = times[2];
        this.Winner = Winner;
    }

    /**
     * @param times
     * @param Winner
     * @param mhandle
     * @param id     to  return  handle m.what
     */
    public void setTimesHandle(long[] times, String Winner, Handler mhandle, int id) {
        // Same as setTimes. The handler also gets message 1 at zero, plus message id when id is
        // non-zero.
        mmin = times[0];
        msecond = times[1];
        mmillis = times[2];
        this.mid = id;
        this.Winner = Winner;
        this.mhandle = mhandle;
    }

    /**
     * 倒计时计算
     */
    private void ComputeTime() {
        // Takes off the milliseconds gone since the last tick, borrowing from the middle field, then
        // the first, e.g. 1:00:000 less 10 becomes 0:59:990. Past zero it stays at 0:00:000.
        long now = SystemClock.elapsedRealtime();
        mmillis -= now - mlast;
        mlast = now;
        while (mmillis < 0) {
            msecond--;
            mmillis += 1000;
            if (msecond < 0) {
                msecond = 59;
                mmin--;
                if (mmin < 0) {
                    // 倒计时结束
                    mmin = msecond = mmillis = 0;
                }
            }
        }
    }

    /**
     * 判断时间是否在倒计时
     */
    public boolean isRun() {
        return run;
    }

    /**
     * 开始倒计时
     */
    public void beginRun() {
        run = true;
        mlast = SystemClock.elapsedRealtime();
        run();
    }

    /**
     * 结束倒计时
     */
    public void stopRun() {
        run = false;
    }

    /**
     * Values are not padded, e.g. "1:5:9", unlike the displayed text.
     */
    public String NowTime() {
        String timer = mmin + ":" + msecond + ":" + mmillis;
        return timer;
    }

    @Override
    public void run() {

        if (run) {
            // Keeps the count from dropping below 0:00:00 once reached.
            if (mmin != 0 || msecond != 0 || mmillis != 0)
                ComputeTime();
            String strTime = null;
            String min;
            String second;
            String millis;
            // Pads single digits, so 5 becomes "05", and the milliseconds to three digits, "005".
            if (mmin < 10) {
                min = "0" + mmin;
            } else {
                min = mmin + "";
            }

            if (msecond < 10) {
                second = "0" + msecond;
            } else {
                second = msecond + "";
            }

            if (mmillis < 100) {
                millis = (mmillis < 10 ? "00" : "0") + mmillis;
            } else {
                millis = mmillis + "";
            }

            this.setTextSize(15);
            strTime = min + ":" + second + ":" + millis;

            this.setText(strTime);
            // Reached zero: stop after this tick, notify, and replace the digits with the winner
            // label.
            if (mmin == 0 && msecond == 0 && mmillis == 0) {
                if (mhandle != null)
                    mhandle.sendEmptyMessage(1);
                run = false;
                // Winner must be non-null here. Names longer than 6 characters get the smaller
                // size.
                if (Winner.length() > 6)
                    this.setTextSize(10);//字体大小改变
                else
                    this.setTextSize(12);

                if (mhandle != null && mid != 0) {
                    mhandle.sendEmptyMessage(mid);
                }
                this.setText(getResources().getString(R.string.gainer) + Winner);
            }
            // Posts once more even after stopping; that call sees run false and removes pending
            // callbacks.
            postDelayed(this, 10);// 刷新频率 10毫秒
        } else {
            removeCallbacks(this);
        }

    }

}
