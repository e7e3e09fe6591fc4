/*
 * Plain mutable record of one finished row: shopId and shopImg, qishu, title, nickName and winUid,
 * winCode, jionTimes and lotteryTime, with one getter and setter per field and no logic.
 */
package bean;


public class CommBean {


    private int shopId;
    private String shopImg;
    private int qishu;
    private String title;
    private String nickName;
    /**
     * winUid is an int here but a String in BuyRecord, so copying between the two needs
     * Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on non-numeric
     * text.
     */
    private int winUid;
    private String winCode;
    private int jionTimes;
    /**
     * lotteryTime is text here, while NewHotLottery and ProcessBean keep a field of the same name
     * as a long.
     */
    private String lotteryTime;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setQishu(int qishu) {
        this.qishu = qishu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWinUid(int winUid) {
        this.winUid = winUid;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }

    public void setJionTimes(int jionTimes) {
        this.jionTimes = jionTimes;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopImg() {
        return shopImg;
    }

    public int getQishu() {
        return qishu;
    }

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }

    public int getWinUid() {
        return winUid;
    }

    public String getWinCode() {
        return winCode;
    }

    public int getJionTimes() {
        return jionTimes;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }
}
