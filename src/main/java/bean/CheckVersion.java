/*
 * Mutable holder for a version check reply: code, message, infoList, a version string, a download
 * URL and a describe text, all with plain accessors.
 */
package bean;

public class CheckVersion {

    private int retCode;
    private String retMessage;
    private String infoList;
    /**
     * version is a String, and this class never compares it with anything, so any check against
     * GlobalApplication.VERSION is left to the caller.
     */
    private String version;
    /**
     * Returned as stored; nothing here checks that it is a well-formed URL.
     */
    private String downloadUrl;
    private String describe;

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public void setInfoList(String infoList) {
        this.infoList = infoList;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public String getInfoList() {
        return infoList;
    }

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescribe() {
        return describe;
    }


}
