/*
 * Plain bean for one record. Its setters store values without checking them, so any int is
 * accepted for shopId and isShaidan, and any string, null included, for the others.
 */
package bean;

public class RewardRecord {

    private String code ;
    private int shopId;
    private int isShaidan;
    /**
     * Held as a raw String, so no date parsing or format check happens here.
     */
    private String time;
    private String title;
    private String shopImg;
    /**
     * qishu is a String here but an int in TheSun, so moving a value between the two needs a
     * conversion.
     */
    private String qishu;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setQishu(String qishu) {
        this.qishu = qishu;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getQishu() {
        return qishu;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setIsShaidan(int isShaidan) {
        this.isShaidan = isShaidan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCode() {

        return code;
    }

    public int getIsShaidan() {
        return isShaidan;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
