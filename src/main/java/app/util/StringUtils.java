/*
 * Null-safe emptiness checks and phone masking for display.
 */
package app.util;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * 手机号中间四位用 * 遮住，例如 13812345678 显示为 138****5678
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            // Null or shorter input comes back unchanged. Longer input keeps the first three
            // characters and everything from index 7 on.
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
