/*
 * Plain mutable record of one item: shopId, qishu, title, shopImg, winningCode and lotteryTime,
 * each with a getter and setter.
 */
package bean;


public class NotSun {


    private int shopId;
    private int qishu;
    private String title;
    private String shopImg;
    /**
     * winningCode is an int, so a code set from text needs Integer.parseInt and loses any leading
     * zero, unlike the String winCode in BuyRecord and CommBean.
     */
    private int winningCode;
    /**
     * Stored as text with no parsing.
     */
    private String lotteryTime;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setQishu(int qishu) {
        this.qishu = qishu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setWinningCode(int winningCode) {
        this.winningCode = winningCode;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public int getShopId() {
        return shopId;
    }

    public int getQishu() {
        return qishu;
    }

    public String getTitle() {
        return title;
    }

    public String getShopImg() {
        return shopImg;
    }

    public int getWinningCode() {
        return winningCode;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }
}
