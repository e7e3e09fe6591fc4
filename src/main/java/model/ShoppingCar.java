package model;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted cart line. Field names map to table columns, so renaming one changes the
 * stored schema.
 */
public class ShoppingCar extends DataSupport {

    private int id;
    //商品id
    private int shopSid;
    //标题
    private String title;
    //期数
    private String qishu;
    //缩略图 url
    private String shopImg;
    //商品类别
    private int shopType;
    //本期商品id
    private int shopId;
    //购物车中的数量
    private int num;
    //金额
    private double money;

    /**
     * shopId is the id of this period's item; cart lines are matched on it.
     */
    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Amount for this cart line, kept as a double.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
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

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * Quantity of this line in the cart; adding the item again raises it.
     */
    public void setNum(int num) {
        this.num = num;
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

    public int getShopType() {
        return shopType;
    }

    public int getNum() {
        return num;
    }
}
