/*
 * Carries the single integer result of a phone-binding request, with a getter only.
 */
package cn.talvilio.recipe.entity;

/**
 * 绑定手机号的结果：result 为 1 表示绑定成功
 */
public class BindPhoneEntity {

    private int result;

    public int getResult() {
        return result;
    }
}
