/*
 * Plain mutable record with the same seven fields and types as NewHotLottery: lotteryId, shopImg,
 * uid, nickName, title and two long time values, each with a getter and setter.
 */
package bean;


public class ProcessBean {

    private int lotteryId;
    private String shopImg;
    private int uid;
    private String nickName;
    private String title;
    /**
     * A long rather than text, so it can hold values past the int maximum of 2147483647, and
     * formatting for display is left to the reader.
     */
    private long lotteryTime;
    /**
     * Reads as 0 until setBackTime is called, which callers cannot tell apart from a stored zero.
     */
    private long backTime;

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLotteryTime(long lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public void setBackTime(long backTime) {
        this.backTime = backTime;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public String getShopImg() {
        return shopImg;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTitle() {
        return title;
    }

    public long getLotteryTime() {
        return lotteryTime;
    }

    public long getBackTime() {
        return backTime;
    }
}
