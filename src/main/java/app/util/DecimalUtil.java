package app.util;

import java.math.BigDecimal;

/**
 * Decimal数字运算跟进精度处理
 */

public class DecimalUtil {

    /**
     * 提供精确的加法运算。
     * @param value1 被加数
     * @param value2 加数
     * @return 两个参数的和
     */
    public static double add(double value1, double value2) {
        // Going through Double.toString keeps the short decimal form, so 0.1 + 0.2 gives 0.3
        // instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 精确的加法计算
     * @param s1 一个加数
     * @param s2 另一个加数
     * @param scale 精确范围，几位小数
     * @return 两个参数的和
     */
    public static String addStrings(String s1, String s2, int scale) {
        // Scale 0 is accepted; only negative scales throw.
        if (scale < 0) {
            throw new IllegalArgumentException("\u4fdd\u7559\u7684\u5c0f\u6570\u4f4d\u6570\u5fc5\u987b\u5927\u4e8e\u96f6");
        }
        // Throws NumberFormatException for null-free but non-numeric text, and
        // NullPointerException for null.
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        BigDecimal sum = b1.add(b2);
        // Rounding is half up, e.g. 1.005 at scale 2 gives 1.01.
        return sum.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static boolean isGreaterThan(String s1, String s2) {
        // compareTo ignores scale, so "1.0" and "1.00" count as equal, not greater.
        BigDecimal obj1 = new BigDecimal(s1);
        BigDecimal obj2 = new BigDecimal(s2);
        if (obj1.compareTo(obj2) > 0) {
            //obj1>obj2
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     * @param value1 被除数
     * @param value2 除数
     * @param scale 表示需要精确到小数点以后几位
     * @return 两个参数的商
     */
    public static double divide(double value1, double value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("\u4fdd\u7559\u7684\u5c0f\u6570\u4f4d\u6570\u5fc5\u987b\u5927\u4e8e\u96f6");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // Division by zero throws ArithmeticException; e.g. 10 / 3 at scale 2 gives 3.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确的除法计算
     * @param s1 被除数
     * @param s2 除数
     * @param scale 精确范围，几位小数
     * @return 两个参数的商
     */
    public static String divideStrings(String s1, String s2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("\u4fdd\u7559\u7684\u5c0f\u6570\u4f4d\u6570\u5fc5\u987b\u5927\u4e8e\u96f6");
        }
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        // Scale is applied inside the division, so the result always has exactly scale digits.
        BigDecimal quotient = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
        return quotient.toString();
    }

    /**
     * 提供精确的乘法运算。
     * @param value1 被乘数
     * @param value2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 精确的乘法计算
     * @param s1 一个乘数
     * @param s2 另一个乘数
     * @param scale 精确范围，几位小数
     * @return 两个参数的积
     */
    public static String multiplyStrings(String s1, String s2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("\u4fdd\u7559\u7684\u5c0f\u6570\u4f4d\u6570\u5fc5\u987b\u5927\u4e8e\u96f6");
        }
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        BigDecimal product = b1.multiply(b2);
        return product.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 精确的求余计算
     * @param s1 一个数
     * @param s2 另一个数
     * @param scale 精确范围，几位小数
     * @return s1/s2的余数
     */
    public static String remainder(String s1, String s2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("\u4fdd\u7559\u7684\u5c0f\u6570\u4f4d\u6570\u5fc5\u987b\u5927\u4e8e\u96f6");
        }
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        // Remainder keeps the sign of the dividend, e.g. -7 rem 3 is -1.
        BigDecimal weiShu = b1.remainder(b2);
        return weiShu.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("\u4fdd\u7559\u7684\u5c0f\u6570\u4f4d\u6570\u5fc5\u987b\u5927\u4e8e\u96f6");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        // Half up on the decimal text, e.g. 2.345 at scale 2 gives 2.35.
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确的四舍五入
     * @param s1 需要四舍五入的数字
     * @param scale 精确范围，几位小数
     * @return s1四舍五入结果
     */
    public static String roundString(String s1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("\u4fdd\u7559\u7684\u5c0f\u6570\u4f4d\u6570\u5fc5\u987b\u5927\u4e8e\u96f6");
        }
        BigDecimal b1 = new BigDecimal(s1);
        return b1.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的减法运算。
     * @param value1 被减数
     * @param value2 减数
     * @return 两个参数的差
     */
    public static double subtract(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 精确的减法计算
     * @param s1 被减数
     * @param s2 减数
     * @param scale 精确范围，几位小数
     * @return 两个参数的差
     */
    public static String subtractStrings(String s1, String s2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("\u4fdd\u7559\u7684\u5c0f\u6570\u4f4d\u6570\u5fc5\u987b\u5927\u4e8e\u96f6");
        }
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        BigDecimal difference = b1.subtract(b2);
        return difference.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
