/*
 * Singleton that checks a phone number and, on failure, shows a toast naming the problem before
 * returning false.
 */
package app.util;

/**
 * 输入校验：不合格时提示用户原因
 */
public final class InputValidator {

    private static final InputValidator instance = new InputValidator();

    private InputValidator() {
    }

    public static InputValidator getInstance() {
        return instance;
    }

    /**
     * 手机号须为 1 开头的 11 位数字；为空或格式不对时提示并返回 false
     */
    public boolean validatePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return false;
        }
        // matches requires the whole string to fit, so 13812345678 passes, while 12 digits or a
        // leading 2 fail.
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.show("手机号格式不正确");
            return false;
        }
        return true;
    }
}
