/*
 * Minimal holder for a reply's retCode and retMessage; an unset code reads as 0 and an unset
 * message as null.
 */
package bean;

public class LoginBean {
    private int retCode;
    private String retMessage;

    public String getRetMessage() {
        return retMessage;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

}
