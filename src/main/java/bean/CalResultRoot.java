/*
 * Holds a reply with a code, a message and two payloads, listInfo and itemlist, both kept as
 * unparsed String values that callers must decode themselves.
 */
package bean;


public class CalResultRoot {


    private int retCode;
    private String retMessage;
    /**
     * Null until set; the getters return whatever was stored, with no fallback.
     */
    private String listInfo;
    private String itemlist;

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public void setListInfo(String listInfo) {
        this.listInfo = listInfo;
    }

    public void setItemlist(String itemlist) {
        this.itemlist = itemlist;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public String getListInfo() {
        return listInfo;
    }

    public String getItemlist() {
        return itemlist;
    }


}
