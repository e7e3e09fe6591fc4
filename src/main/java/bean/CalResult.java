/*
 * Plain mutable holder for a set of numeric results plus an end time, read and written through
 * accessors with no logic of its own.
 */
package bean;

public class CalResult {


    /**
     * total is a long, unlike the other numbers, so it can hold values beyond the int maximum of
     * 2147483647.
     */
    private long total;
    /**
     * endTime is text, and no parsing happens here.
     */
    private String endTime;
    private int shopFmod;
    private int buyNum;
    private int winCode;
    private int uid;

    public void setTotal(long total) {
        this.total = total;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setShopFmod(int shopFmod) {
        this.shopFmod = shopFmod;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setWinCode(int winCode) {
        this.winCode = winCode;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getTotal() {
        return total;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getShopFmod() {
        return shopFmod;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getWinCode() {
        return winCode;
    }

    public int getUid() {
        return uid;
    }
}
