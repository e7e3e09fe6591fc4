/*
 * Declares one method returning a value's JSON form as already-escaped bytes.
 */
package lib.http;

public interface JsonValueInterface {
    public byte[] getEscapedJsonValue();
}
