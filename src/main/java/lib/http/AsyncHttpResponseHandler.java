package lib.http;

/**
 * The AsyncHttpResponseHandler of android-async-http 1.4.8 under the package the app uses:
 * callbacks run on the looper of the thread that created it.
 */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
