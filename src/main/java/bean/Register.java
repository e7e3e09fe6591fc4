/*
 * Data holder for a server reply carrying a return code, a message, a token and a nested user
 * record. The user record sits in both a public field and a getter/setter pair, so the two reach
 * the same object.
 */
package bean;

public class Register {

    private int retCode;
    private String retMessage;
    private String token ;
    /**
     * Public as well as exposed through the accessors, so callers may set it directly and skip
     * setUserInfo.
     */
    public userInfo userInfo;

    @Override
    public String toString() {
        // userInfo does not override toString, so its part of this text is Java's default
        // class-name-and-hash form, or "null" when unset.
        return "Register{" +
                "retCode=" + retCode +
                ", retMessage='" + retMessage + '\'' +
                ", token='" + token + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * A non-static inner class, so each instance needs an enclosing Register to be created.
     */
    public class userInfo {
        private  String headImg;
        private  String nickName;
        private String uid;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUid() {

            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public  String getHeadImg() {
            return headImg;
        }
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(Register.userInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Register.userInfo getUserInfo() {

        return userInfo;
    }


    public String getRetMessage() {
        return retMessage;
    }

    public String getToken() {
        return token;
    }

    public int getRetCode() {
        return retCode;
    }
}
