/*
 * Logs the user in and records the session. The login button checks that name and password are not
 * empty, hashes the password with MD5 and sends both. On result code 200 the stored login record
 * is replaced with encrypted copies, GlobalApplication receives the token, user id and logged-in
 * flag, and the screen closes. Other results and failures stay on screen with a toast, and the
 * register and find-password links open their own screens.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.LoginIn;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.R;

import lib.AESEncryption;
import lib.MD5Util;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import model.LoginMsg;

import org.apache.http.Header;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.user_name)
    EditText user_name;
    @Bind(R.id.user_psw)
    EditText user_psw;
    @Bind(R.id.login_btn)
    Button login_btn;
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.find_psw)
    TextView find_psw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        login_btn.setOnClickListener(this);
        back_img.setOnClickListener(this);
        register.setOnClickListener(this);
        find_psw.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.login_btn:
                final String name = user_name.getText().toString();
                final String psw = user_psw.getText().toString();
                // Only the empty string is refused; whitespace passes and is sent as typed.
                if ("".equals(name)) {
                    Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(psw)) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the MD5 hash leaves this method, so both the request and the stored record
                // see the hash rather than the typed password.
                Login(name, MD5Util.md5(psw));
                break;
            case R.id.register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.find_psw:
                Intent intent1 = new Intent(this, FindPsw.class);
                startActivity(intent1);
                break;
        }
    }


    /**
     * username is sent as typed, and psw must already be hashed, as onClick does.
     */
    public void Login(final String username, final String psw) {
        AsyncHttpRestClient.Login(this, username, psw, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String login_res = new String(bytes);
                    LoginIn loginjson = JSON.parseObject(login_res, LoginIn.class);
                    // the response carries the session token, so only the result code is logged
                    Log.d("login_res", "retCode: " + loginjson.getRetCode());
                    if (loginjson.getRetCode() == 200) {
                        // Deleting every stored LoginMsg first leaves exactly one saved record,
                        // the one for this login.
                        LoginMsg.deleteAll(LoginMsg.class);
                        LoginMsg updataLogin = new LoginMsg();
                        updataLogin.setUsername(AESEncryption.encrypt(username));
                        // psw is already the MD5 hash, so what gets encrypted and stored is the
                        // hash.
                        updataLogin.setPassword(AESEncryption.encrypt(psw));
                        updataLogin.save();
                        // ConsumptionDetail sends these globals with its requests, so they must be
                        // set before that screen loads data.
                        GlobalApplication.token = loginjson.getToken();
                        GlobalApplication.user_id = loginjson.userInfo.getUid();
                        GlobalApplication.isLogin = true;
                        LoginActivity.this.finish();
                    } else {
                        Toast.makeText(LoginActivity.this, loginjson.getRetMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Appends the status code i to the toast text.
                Toast.makeText(LoginActivity.this, "登录失败" + i, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
