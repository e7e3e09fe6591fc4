/*
 * A mutable holder for a paged reply: a numeric code, a message, the next page id and listInfo,
 * each set and read through plain accessors with no checks.
 */
package bean;


public class AonnuncetBean {
    private int retCode;
    private String retMessage;
    private int nextPageId;


    /**
     * Prints all four fields, including listInfo, which is declared further down; a null message
     * or listInfo prints as the text null.
     */
    @Override
    public String toString() {
        return "AonnuncetBean{" +
                "retCode=" + retCode +
                ", retMessage='" + retMessage + '\'' +
                ", nextPageId=" + nextPageId +
                ", listInfo=" + listInfo +
                '}';
    }

    public void setNextPageId(int nextPageId) {
        this.nextPageId = nextPageId;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public int getNextPageId() {
        return nextPageId;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    /**
     * listInfo is kept as raw text; this class does not split it into items.
     */
    private String listInfo;

    public String getListInfo() {
        return listInfo;
    }

    public void setListInfo(String listInfo) {
        this.listInfo = listInfo;
    }
}
