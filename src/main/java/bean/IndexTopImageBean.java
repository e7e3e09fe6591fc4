/*
 * Plain mutable record with an int id and three text fields, img_url, jump_url and title, read and
 * written through accessors that keep the underscored names.
 */
package bean;


public class IndexTopImageBean {
    private int id;
    private String img_url;
    /**
     * Stored as given; nothing here checks that it is non-empty or a valid link.
     */
    private String jump_url;
    private String title;

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }


}
