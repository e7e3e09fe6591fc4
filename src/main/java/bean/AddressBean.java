/*
 * Mutable holder of one address with a getter and setter per field. Nothing is checked when values
 * are set. Any field that is never set keeps its type's default, 0 or null, so an unset field
 * reads the same as a real 0 or a missing value.
 */
package bean;

/**
 * A delivery address from the user's address list.
 */
public class AddressBean {

    /**
     * Stays 0 unless setId runs, so an id of 0 can mean the record carried no id.
     */
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * Kept as an int, so callers compare it with a number rather than testing a boolean.
     */
    private int isDefault;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
