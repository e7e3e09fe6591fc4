/*
 * Posts a map of form fields to a URL off the main thread and hands the outcome to a Handler. run
 * locks on the class, so only one post from any instance runs at a time. Inside the lock it builds
 * the body and posts it through the shared UpLoadFileUtil.
 */
package lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

@SuppressLint("HandlerLeak")
public class VersionPostRunnable implements Runnable {
    private final String TAG = "GetDataRunnable";

    private Map<String, String> map = new HashMap<String, String>();

    private Context mContext = null;

    private String mUrl = null;
    private String type_url;

    private Handler myHandler = null;


    public VersionPostRunnable(Map<String, String> map, Context mContext,
                               String mUrl, Handler myHandler, String type) {
        super();
        this.map = map;
        this.mContext = mContext;
        this.mUrl = mUrl;
        this.myHandler = myHandler;
        this.type_url = type;
    }

    private void sendMessage(final Message msg) {
        if (this.myHandler != null) {
            myHandler.sendMessage(msg);
        }
    }

    @Override
    public void run() {

        synchronized (VersionPostRunnable.class) {
            MultipartEntity baseRequest = UpLoadFileUtil.getInstance()
                    .getInfoEntity(map);
            // The request URL is the base URL with the type string appended directly, with no
            // separator added.
            String url = mUrl + type_url;


            Message message = new Message();
            try {
                VersionPostBean result = UpLoadFileUtil.getInstance()
                        .postFile(baseRequest, url);

                message.obj = result;

            } catch (Exception e) {
                e.printStackTrace();

                // On failure message.obj is a String, while on success it is a VersionPostBean or
                // null, so the handler has to check its type.
                message.obj = "RequestVersion--:"
                        + e.toString();
                sendMessage(message);
                return;
            }
            sendMessage(message);
        }
    }
}
