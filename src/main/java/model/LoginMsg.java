package model;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted saved login. Both values are stored encrypted, as LoginActivity writes them.
 */
public class LoginMsg extends DataSupport {

    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
