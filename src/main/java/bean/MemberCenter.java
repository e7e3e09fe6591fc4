/*
 * Holds a member reply: code, message and a nested userInfo with uid, nickName, headImg, an int
 * score, a double money and an int suffer. Unlike LoginIn, the nested object can be read and
 * replaced through getUserInfo and setUserInfo as well as through the public field.
 */
package bean;

public class MemberCenter {


    private int retCode;
    private String retMessage;
    public userInfo userInfo;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public MemberCenter.userInfo getUserInfo() {
        return userInfo;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public void setUserInfo(MemberCenter.userInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing MemberCenter.
     */
    public class userInfo{


        private int uid;
        private String nickName;
        private String headImg;
        private int score;
        /**
         * money is a double, so it can carry fractions such as 12.5.
         */
        private double money;
        private int suffer;

        public void setMoney(double money) {
            this.money = money;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * This overload takes an int and widens it to double, so setMoney(5) stores 5.0; a call
         * with a double argument picks the other overload instead.
         */
        public void setMoney(int money) {
            this.money = money;
        }

        public void setSuffer(int suffer) {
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

        public int getScore() {
            return score;
        }

        public double getMoney() {
            return money;
        }

        public int getSuffer() {
            return suffer;
        }
    }
}
