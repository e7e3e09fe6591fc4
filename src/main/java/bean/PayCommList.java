/*
 * Holds one order row as three ints: quantity, amount and goods id. Each defaults to 0 and is
 * stored exactly as set, with no check that the amount matches the quantity.
 */
package bean;

/**
 * One cart row sent with an order.
 */
public class PayCommList {

    private int buyNum;
    private int money;
    private int shopId;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getMoney() {
        return money;
    }

    public int getShopId() {
        return shopId;
    }
}
