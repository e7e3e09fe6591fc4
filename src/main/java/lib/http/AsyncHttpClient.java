package lib.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The AsyncHttpClient of android-async-http 1.4.8 under the package the app uses. Each request gets
 * its own context over the shared one: httpclient 4.5 keeps the request's connection in the context,
 * and concurrent requests sharing one context could pick up another's released connection.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
    @Override
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                   String contentType, ResponseHandlerInterface responseHandler, Context context) {
        return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
    }
}
