/*
 * Holds a reply with code, message and two text links, payUrl and returnUrl, each read and written
 * as given.
 */
package bean;


public class PayMoney {
    private int retCode;
    private String retMessage;
    /**
     * Nothing here checks that the link is present; an unset value reads as null.
     */
    private String payUrl;
    private String returnUrl;

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
