/*
 * Every value, price included, is held as a String. Any number formatting must happen before the
 * setter is called, because nothing here converts or checks input. Fields start null and stay null
 * until set, so code assembling an order must set each field it needs before reading it back. Each
 * setter overwrites the previous value, so the last call wins.
 */
package bean;

/**
 * Order parameters for the payment SDK; the two keys are set by the app.
 */
public class FenteNixClientParam {

    private String appid;
    private String waresid;
    private String waresname;
    private String cporderid;
    /**
     * Kept as text, not a number, so a value such as "1.00" keeps its exact digits and scale as
     * given.
     */
    private String price;
    private String appuserid;
    private String cpprivateinfo;
    private String notifyurl;
    private String cpprivatekey;
    private String checkresultkey;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setWaresid(String waresid) {
        this.waresid = waresid;
    }

    public void setWaresname(String waresname) {
        this.waresname = waresname;
    }

    public void setCporderid(String cporderid) {
        this.cporderid = cporderid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public void setCpprivateinfo(String cpprivateinfo) {
        this.cpprivateinfo = cpprivateinfo;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }

    public void setCpprivatekey(String cpprivatekey) {
        this.cpprivatekey = cpprivatekey;
    }

    public void setCheckresultkey(String checkresultkey) {
        this.checkresultkey = checkresultkey;
    }

    public String getAppid() {
        return appid;
    }

    public String getWaresid() {
        return waresid;
    }

    public String getWaresname() {
        return waresname;
    }

    public String getCporderid() {
        return cporderid;
    }

    public String getPrice() {
        return price;
    }

    public String getAppuserid() {
        return appuserid;
    }

    public String getCpprivateinfo() {
        return cpprivateinfo;
    }

    public String getNotifyurl() {
        return notifyurl;
    }

    public String getCpprivatekey() {
        return cpprivatekey;
    }

    public String getCheckresultkey() {
        return checkresultkey;
    }
}
