/*
 * Holds one user's profile as plain fields (numeric id, contact details, WeChat identifiers,
 * intro, avatar, VIP times, coin balance and last-login device id), with a getter and setter per
 * field and no validation or derived values.
 */
package cn.talvilio.recipe.entity;

public class UserEntity {

    /**
     * Primitive, so an instance never given an id reports 0.
     */
    private int id;
    private String nickName;
    private String mobile;
    private String email;
    /**
     * Union id and open id are separate fields; setting one leaves the other unchanged.
     */
    private String wxUnionid;
    private String wxOpenid;
    private String intro;
    private String avatar;
    /**
     * The three VIP time strings are kept apart and stored exactly as given; nothing here parses
     * or compares them, or keeps them in step with each other.
     */
    private String vipTime;
    private String shortVipTime;
    private String fullVipTime;
    /**
     * Plain int with no bounds check; a negative value is kept as set.
     */
    private int coinAmount;
    /**
     * Kept as the string received; its format and length are not checked.
     */
    private String lastLoginImei;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWxUnionid() {
        return wxUnionid;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getShortVipTime() {
        return shortVipTime;
    }

    public void setShortVipTime(String shortVipTime) {
        this.shortVipTime = shortVipTime;
    }

    public String getFullVipTime() {
        return fullVipTime;
    }

    public void setFullVipTime(String fullVipTime) {
        this.fullVipTime = fullVipTime;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getLastLoginImei() {
        return lastLoginImei;
    }

    public void setLastLoginImei(String lastLoginImei) {
        this.lastLoginImei = lastLoginImei;
    }
}
