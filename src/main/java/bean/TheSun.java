/*
 * Bean for one entry that pairs user display data with shop, content and counter values. Every
 * setter stores its argument unchanged, with no range or null checks.
 */
package bean;

public class TheSun {

    private  String userName;
    private String userImg;
    private int shopId;
    private int shaidanId;
    /**
     * An int here, while RewardRecord keeps a String field of the same name.
     */
    private int qishu;
    private String title;
    private String content;
    /**
     * A single String, not an array or list, so whatever packing the name suggests is handled
     * outside this class.
     */
    private String imgArr;
    /**
     * fufen, envyNum and commentNum are plain ints with no bound checks, so negative values are
     * stored as given.
     */
    private int fufen;
    private int envyNum;
    private int commentNum;
    private String time;
    /**
     * An unchecked int, with no set of allowed values enforced in this class.
     */
    private int status;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShaidanId(int shaidanId) {
        this.shaidanId = shaidanId;
    }

    public void setQishu(int qishu) {
        this.qishu = qishu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgArr(String imgArr) {
        this.imgArr = imgArr;
    }

    public void setEnvyNum(int envyNum) {
        this.envyNum = envyNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFufen(int fufen) {
        this.fufen = fufen;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getShopId() {
        return shopId;
    }

    public int getShaidanId() {
        return shaidanId;
    }

    public int getQishu() {
        return qishu;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgArr() {
        return imgArr;
    }

    public int getEnvyNum() {
        return envyNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getTime() {
        return time;
    }

    public int getFufen() {
        return fufen;
    }

    public int getStatus() {
        return status;
    }
}
