/*
 * Holds a login reply: code, message, a token and a nested userInfo with uid, nickName, headImg
 * and the text fields score, money and suffer. The nested object is reached only through the
 * public userInfo field, because the outer class has no getter or setter for it.
 */
package bean;

public class LoginIn {


    private int retCode;
    private String retMessage;
    private String token;
    /**
     * The field shares its name with the inner class type, and Java resolves userInfo.getUid()
     * through the field, so that call reads the stored object.
     */
    public userInfo userInfo;

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public String getToken() {
        return token;
    }


    /**
     * A non-static inner class, so creating one with new needs an enclosing LoginIn instance, as
     * in outer.new userInfo().
     */
    public class userInfo {
        private int uid;


        private String nickName;
        /**
         * score, money and suffer are Strings here, whereas MemberCenter.userInfo keeps them as
         * numbers.
         */
        private String score;
        private String money;
        private String suffer;
        private String headImg;

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setSuffer(String suffer) {
            this.suffer = suffer;
        }

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getScore() {
            return score;
        }

        public String getMoney() {
            return money;
        }

        public String getSuffer() {
            return suffer;
        }
    }
}
