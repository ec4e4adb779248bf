package ll.dy.net;

/**
 * The server's answer: code 1 is success, msg says what happened, data is the decrypted payload.
 */
public class QJHttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccessful() {
        return code == 1;
    }

    public T getData() {
        return data;
    }
}
