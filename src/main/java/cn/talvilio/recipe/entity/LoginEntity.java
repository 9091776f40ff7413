/*
 * Holds the result of a login: first-login and logged-in flags as ints, a session id, the user
 * record, and VIP validity and time.
 */
package cn.talvilio.recipe.entity;

public class LoginEntity {

    private int isFirstLogin;
    private int isLogin;
    private String sessionid;
    private UserEntity user;
    /**
     * An int here, while UserModeConfig stores vipIsValid as a String tested against "1", so
     * copying the value across needs a conversion.
     */
    private int vipIsValid;
    private String vipTime;

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public String getSessionid() {
        return sessionid;
    }

    public UserEntity getUser() {
        return user;
    }

    public int getVipIsValid() {
        return vipIsValid;
    }

    public String getVipTime() {
        return vipTime;
    }


    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setVipIsValid(int vipIsValid) {
        this.vipIsValid = vipIsValid;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }
}
