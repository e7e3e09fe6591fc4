/*
 * Plain mutable record of one purchase row: ids, an image reference, names, counts and several
 * time values, each set and read through its own getter and setter with no validation. Every time
 * field here is a String, so parsing or formatting is left to the reader, and unset int fields
 * read as 0 while unset String fields read as null.
 */
package bean;


public class BuyRecord {
    private int recordId;
    private int shopId;
    private String shopImg;
    private String time;
    private String nickName;
    private String winUid;
    private int qishu;
    private String title;
    /**
     * Held as text, unlike CalResult, where winCode is an int, so a value with leading zeros or
     * non-digit characters is kept unchanged.
     */
    private String winCode;
    private int jionTimes;
    private String lotteryTime;
    private String backTime;

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * A String here, while CommBean keeps winUid as an int, so moving a value between the two
     * needs an explicit conversion.
     */
    public void setWinUid(String winUid) {
        this.winUid = winUid;
    }

    public void setQishu(int qishu) {
        this.qishu = qishu;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getTime() {
        return time;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWinUid() {
        return winUid;
    }

    public int getQishu() {
        return qishu;
    }

    public String getTitle() {
        return title;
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

    public String getBackTime() {
        return backTime;
    }
}
