/*
 * Plain mutable record of one entry: recordId, money, type, shopname and time, all but recordId
 * held as text, each with a getter and setter.
 */
package bean;

public class Consumptionbean {

    private int recordId;
    /**
     * money is a String, so it keeps exactly the formatting it was set with, and no rounding
     * happens here.
     */
    private String money;
    private String type;
    private String shopname;
    private String time;

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTime() {
        return time;
    }
}
