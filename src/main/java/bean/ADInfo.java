/*
 * Plain holder with paired accessors. IndexCache fills a list of these from the banner JSON,
 * matching JSON keys to the underscored property names, and hands the list to the carousel.
 */
package bean;

/**
 * Banner entry shown by ImageCycleView; keys as in the banner response.
 */
public class ADInfo {

    private String img_url;
    private String jump_url;
    private String title;

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getTitle() {
        return title;
    }
}
