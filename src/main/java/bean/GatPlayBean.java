/*
 * Holds a reply with code, message, a payList kept as unparsed text and three int fields isFufen,
 * fufen and fufenTrans, all through plain accessors.
 */
package bean;

public class GatPlayBean {

    private int retCode;
    private String retMessage;
    /**
     * Raw text; PayListBean has per-entry fields, but nothing here turns payList into PayListBean
     * objects.
     */
    private String payList;
    /**
     * Stores whatever int it is given; nothing in this class tests or limits the value.
     */
    private int isFufen;
    private int fufen;
    private int fufenTrans;

    public void setFufenTrans(int fufenTrans) {
        this.fufenTrans = fufenTrans;
    }

    public void setFufen(int fufen) {
        this.fufen = fufen;
    }

    public void setIsFufen(int isFufen) {
        this.isFufen = isFufen;
    }

    public int getFufenTrans() {
        return fufenTrans;
    }

    public int getFufen() {
        return fufen;
    }

    public int getIsFufen() {
        return isFufen;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public void setPayList(String payList) {
        this.payList = payList;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public String getPayList() {
        return payList;
    }
}
