/*
 * Plain mutable record of one product's details: the counts totalRenCi, surplusNum and attendNum,
 * plus qishu, shopImg, title and content as text, and int shopId and shopSid, each with a getter
 * and setter.
 */
package bean;

public class ProductListInfo {

    /**
     * The three counts and qishu are Strings, so arithmetic such as attendNum plus surplusNum
     * needs Integer.parseInt first, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String totalRenCi;
    private String surplusNum;
    private String attendNum;
    /**
     * qishu is text here but an int in BuyRecord, CommBean and NotSun.
     */
    private String qishu;
    private String shopImg;
    private int shopId;
    private String title;
    private int shopSid;
    private String content;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopSid(int shopSid) {
        this.shopSid = shopSid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQishu(String qishu) {
        this.qishu = qishu;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setTotalRenCi(String totalRenCi) {
        this.totalRenCi = totalRenCi;
    }

    public void setAttendNum(String attendNum) {
        this.attendNum = attendNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShopId() {
        return shopId;
    }

    public int getShopSid() {
        return shopSid;
    }

    public String getTitle() {
        return title;
    }

    public String getQishu() {
        return qishu;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getTotalRenCi() {
        return totalRenCi;
    }

    public String getAttendNum() {
        return attendNum;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getContent() {
        return content;
    }
}
