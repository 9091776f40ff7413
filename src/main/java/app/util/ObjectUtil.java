/*
 * Null and emptiness checks, plus a close that swallows its errors.
 */
package app.util;

import java.io.Closeable;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * Object基础扩展方法
 */
public class ObjectUtil {
    /**
     * 检查对象的非空
     * Objects.requireNonNull(obj)-> 如果给定对象为非null则直接返回，否则抛出NPE
     */
    public static <T> T requireNonNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    /**
     * 关闭流的操作
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                // Errors from close are printed and not rethrown, and a null closeable is ignored.
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断对象是否为空或""（字符串）
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // The string is trimmed before the length test, so a whitespace-only string such as "  "
        // counts as empty.
        if ((obj instanceof String) && (obj.toString().trim().length() == 0)) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).size() == 0) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).size() == 0) {
            return true;
        }
        // Only reference arrays match Object[]; an empty primitive array such as new int[0] falls
        // through and returns false.
        if (obj instanceof Object[] && ((Object[]) obj).length == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断对象是否不为空且不为""（字符串）
     */
    public static boolean isNotEmpty(Object obj) {
        // Exact negation of isEmpty, so null yields false.
        return !isEmpty(obj);
    }
}
