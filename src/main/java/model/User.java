/*
 * LitePal-stored user record holding the server uid, avatar, session token, balance and nickname.
 * The id field is the local row id and has only a getter.
 */
package model;

import org.litepal.crud.DataSupport;

public class User extends DataSupport {

    private int id;
    private int uid;
    private String headImg;
    private String token;
    /**
     * The balance is stored as text, so callers must parse it before doing any arithmetic.
     */
    private String money;
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getToken() {
        return token;
    }

    public String getMoney() {
        return money;
    }
}
