/*
 * Holds one category as a numeric id, a name and an icon string. The id is 0 and the strings are
 * null until their setters run, and no value is validated.
 */
package bean;

/**
 * A goods category.
 */
public class Category {

    private int cateId;
    private String cateName;
    private String cateIcon;

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCateIcon(String cateIcon) {
        this.cateIcon = cateIcon;
    }

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCateIcon() {
        return cateIcon;
    }
}
