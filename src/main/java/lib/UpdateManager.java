/*
 * checkVervion sends the current version through AsyncHttpRestClient and parses the reply as a
 * CheckVersion. A retCode other than 200 shows the server's message. A newer version opens a
 * download dialog, and otherwise a toast says the app is current. isNewer compares the reply with
 * GlobalApplication.VERSION. The constructor's context serves every toast, dialog and intent, so
 * it must be able to show a dialog.
 */
package lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import application.GlobalApplication;

import bean.CheckVersion;

import com.alibaba.fastjson.JSON;

import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import org.apache.http.Header;

/**
 * Asks the server for the latest version and tells the user whether the app is up to date.
 */
public class UpdateManager {
    private Context mContext;

    public UpdateManager(Context context) {
        mContext = context;
    }

    public void checkVervion() {
        AsyncHttpRestClient.checkVervion(mContext, GlobalApplication.VERSION, 1, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // A successful status with an empty body is dropped without any message to the
                // user.
                if (bytes == null) {
                    return;
                }
                final CheckVersion checkVersion = JSON.parseObject(new String(bytes), CheckVersion.class);
                if (checkVersion.getRetCode() != 200) {
                    Toast.makeText(mContext, checkVersion.getRetMessage(), Toast.LENGTH_SHORT).show();
                } else if (isNewer(checkVersion.getVersion())) {
                    new AlertDialog.Builder(mContext).setTitle("发现新版本 " + checkVersion.getVersion())
                            .setMessage(checkVersion.getDescribe() + "\n下载地址: " + checkVersion.getDownloadUrl())
                            .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkVersion.getDownloadUrl())));
                                }
                            })
                            .setNegativeButton("取消", null).show();
                } else {
                    Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // i is the status code passed to the failure callback; it is appended to the
                // message as shown.
                Toast.makeText(mContext, "检查更新失败" + i, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Compares version numbers part by part, so "1.10" is newer than "1.9".
     */
    private static boolean isNewer(String version) {
        if (version == null) {
            return false;
        }
        // Example: "1.10" against a local "1.9" compares 1 with 1, then 10 with 9, and returns
        // true. Missing parts count as 0, so "1.2" equals "1.2.0".
        String[] remote = version.split("\\."), local = GlobalApplication.VERSION.split("\\.");
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            // A part that is not a plain integer, such as "2b", makes parseInt throw
            // NumberFormatException.
            int r = i < remote.length ? Integer.parseInt(remote[i].trim()) : 0;
            int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
            if (r != l) {
                return r > l;
            }
        }
        // Equal versions, including ones that differ only by trailing zero parts, are not treated
        // as newer.
        return false;
    }
}
