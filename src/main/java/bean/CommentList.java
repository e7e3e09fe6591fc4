/*
 * Each instance holds a single comment, not a list. The author's name and picture, the text and a
 * time string are stored unchanged, so the time keeps whatever format it was set in.
 */
package bean;

/**
 * A comment on a share post.
 */
public class CommentList {

    private String userName;
    private String content;
    private String userImg;
    private String time;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getTime() {
        return time;
    }
}
