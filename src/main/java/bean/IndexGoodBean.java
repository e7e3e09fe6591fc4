/*
 * Plain mutable record of one listed item: shopId, shopSid, title, shopImg and scale, each with a
 * getter and setter.
 */
package bean;


public class IndexGoodBean {


    private int shopId;
    private int shopSid;
    private String title;
    private String shopImg;
    /**
     * scale is text, so characters such as a percent sign or decimal point are kept as given, and
     * callers must parse the value before doing arithmetic.
     */
    private String scale;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopSid(int shopSid) {
        this.shopSid = shopSid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setScale(String scale) {
        this.scale = scale;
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

    public String getShopImg() {
        return shopImg;
    }

    public String getScale() {
        return scale;
    }
}
