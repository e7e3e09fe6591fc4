/*
 * Both methods send a request through AsyncHttpRestClient and do their view work in the success
 * callback. The reply is parsed as an AonnuncetBean whose listInfo holds a JSON array string.
 * getIndexImg replaces the contents of the caller's banner list and hands it to the carousel.
 * getNotice builds one TextView per notice and then starts the scroller. A missing body, a null
 * listInfo or a failed request leaves the views unchanged.
 */
package lib.cache;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.ADInfo;
import bean.AonnuncetBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taldevex.kg.R;

import org.apache.http.Header;

import java.util.ArrayList;

import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.http.HttpUrls;
import lib.view.AutoScrollView;
import lib.view.ImageCycleView;

/**
 * Loads the home screen's banners and notices from the server into the given views.
 */
public class IndexCache {

    /**
     * Replaces adInfos with the server's banners and shows them in the carousel.
     */
    public void getIndexImg(Context context, final ArrayList<ADInfo> adInfos, final ImageCycleView imageCycleView,
                            final ImageCycleView.ImageCycleViewListener listener) {
        AsyncHttpRestClient.Index(context, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    AonnuncetBean bean = JSON.parseObject(new String(responseBody), AonnuncetBean.class);
                    if (bean.getListInfo() != null) {
                        // Clearing in place keeps the caller's list object, so anyone else holding
                        // adInfos sees the new banners.
                        adInfos.clear();
                        adInfos.addAll(JSON.parseArray(bean.getListInfo(), ADInfo.class));
                        imageCycleView.setImageResources(adInfos, listener);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Adds one TextView per notice to noticeLayout, with id noetice, the notice id as Integer tag
     * and listener as click listener, then starts the scroller.
     */
    public void getNotice(final Context context, final View.OnClickListener listener, final LinearLayout noticeLayout,
                          final AutoScrollView autoScrollView) {
        AsyncHttpRestClient.No_parameters(context, HttpUrls.NOTISCE, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    AonnuncetBean bean = JSON.parseObject(new String(responseBody), AonnuncetBean.class);
                    if (bean.getListInfo() != null) {
                        JSONArray notices = JSON.parseArray(bean.getListInfo());
                        // Rows are only appended and earlier ones are never removed, so calling
                        // getNotice twice shows every notice twice.
                        for (int i = 0; i < notices.size(); i++) {
                            JSONObject notice = notices.getJSONObject(i);
                            TextView textView = new TextView(context);
                            // Every row gets this same id, so the listener must tell notices apart
                            // by tag, not by id.
                            textView.setId(R.id.noetice);
                            textView.setText(notice.getString("title"));
                            // getInteger returns null when a notice has no id, so the tag can be
                            // null.
                            textView.setTag(notice.getInteger("id"));
                            textView.setOnClickListener(listener);
                            noticeLayout.addView(textView);
                        }
                        // Runs once after all rows are added, even when the array was empty.
                        autoScrollView.start();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
