/*
 * Holds two ints, nextShopId and nextQishu, with plain accessors; both read as 0 until set.
 */
package bean;


public class NextShop {


    private int nextShopId;
    private int nextQishu;

    public void setNextShopId(int nextShopId) {
        this.nextShopId = nextShopId;
    }

    public void setNextQishu(int nextQishu) {
        this.nextQishu = nextQishu;
    }

    public int getNextShopId() {
        return nextShopId;
    }

    public int getNextQishu() {
        return nextQishu;
    }
}
