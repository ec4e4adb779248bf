package ll.dy.net;

/**
 * An answer of the list and detail calls: code 1 is success, message says what happened, data is
 * the payload.
 */
public class IResponse<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 1;
    }
}
