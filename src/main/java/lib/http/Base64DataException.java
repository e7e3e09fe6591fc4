package lib.http;

import java.io.IOException;

/**
 * Signals that an error occurred while decoding Base64 data.
 */
public class Base64DataException extends IOException {
    /**
     * Constructs an {@code Exception} with the specified detail
     * message.
     *
     * @param detailMessage user-provided details about the
     *        exception.
     */
    public Base64DataException(String detailMessage) {
        super(detailMessage);
    }
}
