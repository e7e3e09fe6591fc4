/*
 * Plain LitePal row holding one address record. address_id carries the server's id for matching,
 * separate from the row id DataSupport manages. Only address_id can be read back through a getter.
 */
package model;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted copy of one server address, matched to the server's record by address_id.
 */
public class Address extends DataSupport {

    private int address_id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String address;
    /**
     * Kept as an int exactly as given; nothing here limits its values.
     */
    private int isDefault;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
