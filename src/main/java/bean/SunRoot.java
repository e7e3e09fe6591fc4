/*
 * Paged reply holder with a return code, a message, the next page id and two list payloads.
 * yListInfo and nListInfo are kept as plain strings, and nothing in this class parses them.
 */
package bean;

public class SunRoot {



    private  int retCode;
    /**
     * Stored as given. No sentinel value for "no more pages" is defined or checked here.
     */
    private int nextPageId ;
    private String retMessage;
    private String yListInfo;
    private String nListInfo ;

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setNextPageId(int nextPageId) {
        this.nextPageId = nextPageId;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    /**
     * The lowercase letter after "set" follows the field name as written.
     */
    public void setyListInfo(String yListInfo) {
        this.yListInfo = yListInfo;
    }

    public void setnListInfo(String nListInfo) {
        this.nListInfo = nListInfo;
    }

    public int getRetCode() {
        return retCode;
    }

    public int getNextPageId() {
        return nextPageId;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public String getyListInfo() {
        return yListInfo;
    }

    public String getnListInfo() {
        return nListInfo;
    }
}
