/*
 * Minimal reply holder with only a return code and a message, and no other fields.
 */
package bean;

public class ReturnPay {
    private int retCode;
    private String retMessage;


    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }
}
