/*
 * Holds one purchase line of the calculation as three strings: two time values and a user name.
 * Each is stored exactly as given and returned unchanged, with no parsing or checks.
 */
package bean;

/**
 * One purchase line of a draw calculation.
 */
public class CalResultItem {

    private String time;
    private String translateTime;
    private String username;

    public void setTime(String time) {
        this.time = time;
    }

    public void setTranslateTime(String translateTime) {
        this.translateTime = translateTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public String getTranslateTime() {
        return translateTime;
    }

    public String getUsername() {
        return username;
    }
}
