/*
 * Holds a goods item's title, picture and numeric values, all as strings. Callers must parse
 * shopId, money and buyNum, so a null or non-numeric value fails at the caller rather than here.
 */
package bean;

/**
 * A goods item handed out by the draw; numbers arrive as strings.
 */
public class SortilegeInfo {

    private String title;
    private String scalImage;
    private String shopId;
    /**
     * Text such as "10" is kept verbatim; no rounding or unit change happens in this class.
     */
    private String money;
    private String buyNum;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScalImage(String scalImage) {
        this.scalImage = scalImage;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getTitle() {
        return title;
    }

    public String getScalImage() {
        return scalImage;
    }

    public String getShopId() {
        return shopId;
    }

    public String getMoney() {
        return money;
    }

    public String getBuyNum() {
        return buyNum;
    }
}
