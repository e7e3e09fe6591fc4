/*
 * Describes the winner of a period: name, numeric id, picture, the attend count, the winning code
 * and the draw time. All values are stored as given. Because lotteryTime stays text, callers must
 * split and convert it themselves.
 */
package bean;

/**
 * Winner of a period. lotteryTime is "<epoch seconds>.<ms>".
 */
public class LuckUser {

    private String userName;
    private int userId;
    /**
     * Example: "100.250" means second 100 plus 250 ms. Multiply the part before the dot by 1000
     * and add the part after it to get 100250 milliseconds.
     */
    private String lotteryTime;
    private int thisAttend;
    private String winningCode;
    private String userImg;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public void setThisAttend(int thisAttend) {
        this.thisAttend = thisAttend;
    }

    public void setWinningCode(String winningCode) {
        this.winningCode = winningCode;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public int getThisAttend() {
        return thisAttend;
    }

    public String getWinningCode() {
        return winningCode;
    }

    public String getUserImg() {
        return userImg;
    }
}
