/*
 * Turns a string map into a multipart request body and posts it through one shared Apache
 * HttpClient, then parses the reply into a VersionPostBean. getInstance creates the single
 * instance on first use, and that constructor is what sets the static client, so getInstance must
 * run before postFile. VersionPostRunnable calls getInfoEntity and then passes its result to
 * postFile.
 */
package lib;

import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UpLoadFileUtil {
    private final static String TAG = "UpLoadFileUtil";
    private static UpLoadFileUtil utils = null;
    private static HttpClient httpClient = null;


    /**
     * Callers reach it only inside VersionPostRunnable.run()'s lock on VersionPostRunnable.class.
     */
    public static UpLoadFileUtil getInstance() {
        if (utils == null) {
            utils = new UpLoadFileUtil();
        }
        return utils;
    }

    private UpLoadFileUtil() {
        // The static client is assigned here, so a second construction would replace it; the
        // connection timeout is 30000 ms, which is 30 seconds.
        httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.connection.timeout",
                30000);
    }

    @SuppressWarnings("deprecation")
    public MultipartEntity getInfoEntity(Map<String, String> map) {
        MultipartEntity entity = null;
        try {
            entity = new MultipartEntity();
            if (map != null) {
                Set<Map.Entry<String, String>> set = map.entrySet();
                Iterator<Map.Entry<String, String>> i = set.iterator();
                while (i.hasNext()) {
                    Map.Entry<String, String> me = i.next();
                    String key = me.getKey();
                    String value = me.getValue();
                    // Only the key fileData becomes a file part, with its value read as a local
                    // path; every other entry is sent as UTF-8 text.
                    if ("fileData" == key || "fileData".equals(key)) {
                        File imageFile = new File(value);
                        entity.addPart(key, new FileBody(imageFile));
                    } else {
                        entity.addPart(key, new StringBody(value,
                                Charset.forName("UTF-8")));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // If this happens, the entity is still returned, holding only the parts added before
            // the failure.
            e.printStackTrace();
        }
        return entity;
    }

    public VersionPostBean postFile(HttpEntity http, String postReceiverUrl)
            throws Exception {


        String result = "";
        HttpPost postRequest = new HttpPost(postReceiverUrl);
        postRequest.setEntity(http);
        HttpResponse response = httpClient.execute(postRequest);
        HttpEntity resEntity = response.getEntity();
        int statusCode = response.getStatusLine().getStatusCode();
        // Only a 200 reply with a body fills result; any other status leaves it as the empty
        // string.
        if (resEntity != null && statusCode == 200) {
            result = EntityUtils.toString(resEntity, "utf-8");
        } else if (resEntity != null) {
            // Reads the unwanted body to its end, which frees the shared client's connection.
            resEntity.consumeContent();
        }

        // Gson gives null for the empty string, so a failed status ends as a null bean rather than
        // an exception.
        VersionPostBean bean = ParseJson.getSingleJson(result, VersionPostBean.class);
        Log.d("result", result);
        return bean;
    }
}
