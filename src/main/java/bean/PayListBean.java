/*
 * Plain mutable record of one payment option: fufenTrans, pay_name, pay_thumb, pay_id and pay_das,
 * with accessors that keep the underscored names.
 */
package bean;

public class PayListBean {

    /**
     * fufenTrans also appears in GatPlayBean; the two are separate fields, and nothing here copies
     * one into the other.
     */
    private int fufenTrans;
    private String pay_name;
    private String pay_thumb;
    private int pay_id;
    private String pay_das;

    public int getFufenTrans() {
        return fufenTrans;
    }

    public void setFufenTrans(int fufenTrans) {
        this.fufenTrans = fufenTrans;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_thumb(String pay_thumb) {
        this.pay_thumb = pay_thumb;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_das(String pay_das) {
        this.pay_das = pay_das;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_thumb() {
        return pay_thumb;
    }

    public int getPay_id() {
        return pay_id;
    }

    public String getPay_das() {
        return pay_das;
    }
}
