/*
 * LitePal-stored record of one like, holding its own id and the id of the shared post that was
 * liked.
 */
package model;

import org.litepal.crud.DataSupport;

public class ClickLike extends DataSupport {
    private int id;
    //点赞的分享id
    private int shaidan_id;

    public void setId(int id) {
        this.id = id;
    }

    public void setShaidan_id(int shaidan_id) {
        this.shaidan_id = shaidan_id;
    }

    public int getId() {
        return id;
    }

    public int getShaidan_id() {
        return shaidan_id;
    }
}
