package bean;

/**
 * One code shown in the purchase-codes dialog.
 */
public class Str {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
