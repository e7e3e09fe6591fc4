package lib.http;

/**
 * The AsyncHttpClient of android-async-http 1.4.8 under the package the app uses.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
