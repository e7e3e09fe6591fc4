/*
 * Holds a product reply: code, message, an int shopType and three unparsed text payloads,
 * listInfo, userInfo and nextShop.
 */
package bean;


public class ProductBean {


    private int retCode;
    private String retMessage;
    private String listInfo;
    /**
     * userInfo is a String here, not a nested object as in LoginIn and MemberCenter, so callers
     * decode it separately.
     */
    private String userInfo;
    private int shopType;
    /**
     * Raw text; NextShop holds the matching two ints, but nothing here converts between them.
     */
    private String nextShop;
    public String getNextShop() {
        return nextShop;
    }

    public void setNextShop(String nextShop) {
        this.nextShop = nextShop;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setListInfo(String listInfo) {
        this.listInfo = listInfo;
    }
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public int getShopType() {
        return shopType;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getListInfo() {
        return listInfo;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }
}
