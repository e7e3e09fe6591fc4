/*
 * One flat holder with a setter and getter per field serves both record shapes. Fields belonging
 * to the other shape keep their defaults, 0 or null. Nothing here splits goucode or converts the
 * q_ time string, so callers do that.
 */
package bean;

/**
 * A past draw (q_* fields) or a purchase record of the current period (goucode: comma-separated codes).
 */
public class PastBean {

    private int id;
    private String userimg;
    private String username;
    private String time;
    private int gonumber;
    private String ip;
    /**
     * Stays 0 unless set, which is how a purchase record without q_ fields reads.
     */
    private int q_uid;
    private String q_user_code;
    private String q_end_time;
    private int qishu;
    /**
     * Example: "1000003,1000017" holds two codes. Callers split on the comma to list them one by
     * one.
     */
    private String goucode;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setGonumber(int gonumber) {
        this.gonumber = gonumber;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setQ_uid(int q_uid) {
        this.q_uid = q_uid;
    }

    public void setQ_user_code(String q_user_code) {
        this.q_user_code = q_user_code;
    }

    public void setQ_end_time(String q_end_time) {
        this.q_end_time = q_end_time;
    }

    public void setQishu(int qishu) {
        this.qishu = qishu;
    }

    public void setGoucode(String goucode) {
        this.goucode = goucode;
    }

    public int getId() {
        return id;
    }

    public String getUserimg() {
        return userimg;
    }

    public String getUsername() {
        return username;
    }

    public String getTime() {
        return time;
    }

    public int getGonumber() {
        return gonumber;
    }

    public String getIp() {
        return ip;
    }

    public int getQ_uid() {
        return q_uid;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public String getQ_end_time() {
        return q_end_time;
    }

    public int getQishu() {
        return qishu;
    }

    public String getGoucode() {
        return goucode;
    }
}
