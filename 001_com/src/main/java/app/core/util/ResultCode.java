package app.core.util;

/**
 * The server's answer codes: 10000 is success.
 */
public enum ResultCode {
    SUCCESS(10000);

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public boolean isSuccess(int code) {
        return this.code == code;
    }
}
