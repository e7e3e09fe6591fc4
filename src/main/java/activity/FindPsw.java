/*
 * Resets a forgotten password in two steps. The send-code button checks for an 11-character phone
 * number and asks the server to send a verification code in the FIND mode. The confirm button
 * checks the phone, both password entries and the code, then submits them. Both requests are
 * asynchronous and report back by toast; only a reset answered with result code 200 closes the
 * screen.
 */
package activity;

import Base.BaseActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.AonnuncetBean;
import bean.LoginBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.R;

import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import org.apache.http.Header;

public class FindPsw extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_img)
    ImageView back;
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.send_code_btn)
    Button send_code_btn;
    @Bind(R.id.find_phone)
    EditText find_phone;
    @Bind(R.id.psw)
    EditText psw;
    @Bind(R.id.new_psw)
    EditText new_psw;
    @Bind(R.id.chage_code)
    EditText chage_code;
    @Bind(R.id.new_btn)
    Button new_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        top_text.setText("忘记密码");
        back.setOnClickListener(this);
        send_code_btn.setOnClickListener(this);
        new_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.send_code_btn:
                // Empty input is reported before the length test, so each case gets its own
                // message; any text other than exactly 11 characters, such as a 10-digit number,
                // is refused.
                String phone2 = find_phone.getText().toString();
                if (phone2 == null || "".equals(phone2)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone2.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode(phone2);
                break;
            case R.id.new_btn:
                String phone = find_phone.getText().toString();
                // Here the length test comes first, so empty input also stops at this check with
                // the correct-number message.
                if (phone.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String psw_1 = psw.getText().toString();
                String psw_q = new_psw.getText().toString();
                if (phone == null || "".equals(phone)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (psw_1 == null || "".equals(psw_1)) {
                    Toast.makeText(this, "请输入新的密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (psw_q == null || "".equals(psw_q)) {
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both entries must match character for character; only then is the code read and
                // checked.
                if (!psw_1.equals(psw_q)) {
                    Toast.makeText(this, "密码不一致,请修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = chage_code.getText().toString();
                if (code == null || "".equals(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both password entries are sent even though they are equal by this point.
                FindPSW(phone, psw_1, psw_q, code);
                break;

        }
    }


    /**
     * Requests a code for phone in the client's FIND mode. The server's retMessage is shown
     * whether or not retCode is 200, so the user sees the server's own explanation of a refusal.
     */
    public void getCode(String phone) {
        AsyncHttpRestClient.getCode(this, phone, AsyncHttpRestClient.FIND, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String getcode = new String(bytes);
                    LoginBean code = JSON.parseObject(getcode, LoginBean.class);
                    if (code.getRetCode() == 200) {
                        Toast.makeText(FindPsw.this, code.getRetMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FindPsw.this, code.getRetMessage(), Toast.LENGTH_SHORT).show();
                    }
                    Log.d("getcode", "onSuccess: " + getcode);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(FindPsw.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the reset. On retCode 200 the screen finishes, returning the user to the previous
     * screen to log in; otherwise the server's message is shown and the form stays filled for
     * another try.
     */
    public void FindPSW(String phone, String newPassword, String newsPassword, String code) {
        AsyncHttpRestClient.FindPSW(this, phone, newPassword, newsPassword, code, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String find = new String(bytes);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(find, AonnuncetBean.class);
                    if (aonnuncetBean.getRetCode() == 200) {
                        Toast.makeText(FindPsw.this, "修改成功,请登录", Toast.LENGTH_SHORT).show();
                        FindPsw.this.finish();
                    } else {
                        // Appending the empty string turns a null message into the text null
                        // instead of passing null to makeText.
                        Toast.makeText(FindPsw.this, aonnuncetBean.getRetMessage() + "", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Transport failures show a generic failure toast and keep the screen open.
                Toast.makeText(FindPsw.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
