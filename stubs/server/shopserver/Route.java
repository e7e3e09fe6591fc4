package shopserver;

/** One endpoint of the stand-in for the app's shop server: the answer is written as JSON (String: HTML, byte[]: PNG, java.net.URI: redirect). */
public interface Route {
    Object answer(Request r) throws Exception;
}
