// Stand-in backend: a nonzero Meta.ErrorCode with its message, thrown by a handler.
package stubserver;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
