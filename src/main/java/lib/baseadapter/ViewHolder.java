package lib.baseadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import application.GlobalApplication;
import lib.UtilMethod;
import lib.view.AutoLinsTextView;
import lib.view.TimerTextView;

/**
 * Views of one inflated row, found once by id. The holder is kept on the row under the layout id,
 * because callers put their own plain tags on row roots.
 */
public class ViewHolder {

    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(layoutId, this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag(layoutId);
        return holder != null ? holder : new ViewHolder(context, parent, layoutId);
    }

    View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setAutoTextView(int viewId, String text) {
        ((AutoLinsTextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * Loads url into the ImageView; a null url clears the image.
     */
    public ViewHolder setImageView(int viewId, String url) {
        GlobalApplication.imageLoader.displayImage(url, (ImageView) getView(viewId), GlobalApplication.options);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setProgress(int viewId, int progress) {
        ((ProgressBar) getView(viewId)).setProgress(progress);
        return this;
    }

    /**
     * Counts down backTime seconds on the row's TimerTextView, split the way IndexFragment sets its
     * slots. At zero the handler gets 1 and lotteryId. A running timer only takes the new values,
     * since starting it again would post it twice.
     */
    public ViewHolder setTimeTextview(int viewId, long backTime, String nickName, Handler handler, int lotteryId) {
        TimerTextView timerTextView = (TimerTextView) getView(viewId);
        String[] fields = UtilMethod.formatTime(backTime * 1000L).split(":");
        long[] times = new long[fields.length];
        for (int i = 0; i < fields.length; i++) {
            times[i] = Long.parseLong(fields[i]);
        }
        timerTextView.setTimesHandle(times, nickName, handler, lotteryId);
        if (!timerTextView.isRun()) {
            timerTextView.beginRun();
        }
        return this;
    }
}
