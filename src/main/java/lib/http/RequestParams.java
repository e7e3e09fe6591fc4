package lib.http;

/**
 * The RequestParams of android-async-http 1.4.8 under the package the app uses.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
