/*
 * Plain mutable record of one item: lotteryId, shopImg, uid, nickName, title and two long time
 * values, lotteryTime and backTime, with a getter and setter per field.
 */
package bean;


public class NewHotLottery {


    private int lotteryId;
    private String shopImg;
    private int uid;
    private String nickName;
    private String title;
    /**
     * lotteryTime and backTime are longs, not text as in BuyRecord, so they must be formatted
     * before display, and the class does not fix a unit for them.
     */
    private long lotteryTime;
    /**
     * ProcessBean has the same fields with the same types, so values copy across one for one.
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
