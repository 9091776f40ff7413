package app.util;

/**
 * MessageHolder 把收到的结果（如微信授权 code）交给这里
 */
public interface PathCallback {
    /**
     * code carries the delivered result, such as an authorization code.
     */
    void onPathReady(String code);
}
