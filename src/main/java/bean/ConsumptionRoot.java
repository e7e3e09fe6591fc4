/*
 * Holds a paged reply: code, message, listInfo as raw text, the next page id and surplusMoney,
 * with plain accessors.
 */
package bean;


public class ConsumptionRoot {


    private int retCode;
    private String retMessage;
    private String listInfo;
    /**
     * Reads as 0 until setNextPageId is called.
     */
    private int nextPageId;
    /**
     * surplusMoney is a String, so any arithmetic on it needs an explicit parse by the caller.
     */
    private String surplusMoney;

    public void setListInfo(String listInfo) {
        this.listInfo = listInfo;
    }

    public String getListInfo() {
        return listInfo;
    }
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public void setSurplusMoney(String surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public void setNextPageId(int nextPageId) {
        this.nextPageId = nextPageId;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public String getSurplusMoney() {
        return surplusMoney;
    }

    public int getNextPageId() {
        return nextPageId;
    }
}
