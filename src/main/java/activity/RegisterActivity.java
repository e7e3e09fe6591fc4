/*
 * Runs the registration screen, which collects a phone number, a password and a verification code.
 * A tap on send_code_btn checks that the number is 11 characters long. checkMobile then asks the
 * server whether the number can be used and, unless the reply's retCode is -100, chains into
 * getCode to request a code. A tap on register_btn validates the three fields and calls Register
 * with the hashed password; a reply with retCode 200 closes the screen. All three requests go
 * through AsyncHttpRestClient with anonymous handlers that report their outcome as Toasts.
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

import lib.MD5Util;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.top_text)
    TextView Top_text ;
    @Bind(R.id.back_img)
    ImageView Back_img;
    @Bind(R.id.register_name)
    EditText register_name;
    @Bind(R.id.register_psw)
    EditText register_psw;
    @Bind(R.id.register_code)
    EditText register_code;
    @Bind(R.id.send_code_btn)
    Button send_code_btn;
    @Bind(R.id.find_psw)
    TextView find_psw;
    @Bind(R.id.register_btn)
    Button register_btn;
    /**
     * Sent unchanged as the platForm argument of every Register call made from onClick. It is
     * static and not final, so all instances share it.
     */
    private  static  int PLATFORM = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        // This must follow setContentView, because binding looks up the views in the layout just
        // set, and Top_text and the views used in initView are assigned only here.
        ButterKnife.bind(this);
        Top_text.setText(getString(R.string.register));
        initView();
    }
    /**
     * Routes all four clickable views to onClick, which tells them apart by view id.
     */
    public void  initView(){
        Back_img.setOnClickListener(this);
        send_code_btn.setOnClickListener(this);
        find_psw.setOnClickListener(this);
        register_btn.setOnClickListener(this);
    }

  /*
    注册
     */
  public void Register(String phone,String password,String code,int platForm){
      // The reply is handled in the callbacks below, so any action taken on it, such as closing
      // the screen, happens there rather than in this method.
      AsyncHttpRestClient.Register(this, phone, password, code, platForm, new AsyncHttpResponseHandler() {
          @Override
          public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
              // A null body is treated like malformed data and shows the same retry message as a
              // parse failure.
              if (responseBody != null){
                  String register = new String(responseBody);
                  try {
                      JSONObject object = new JSONObject(register);
                      // Only a retCode of 200 counts as success and closes this screen; any other
                      // code shows the server's retMessage.
                      if (object.getInt("retCode") == 200){
                          Toast.makeText(RegisterActivity.this,"注册成功,请登录",Toast.LENGTH_SHORT).show();
                          finish();
                      }else {
                          Toast.makeText(RegisterActivity.this,object.getString("retMessage"),Toast.LENGTH_SHORT).show();
                      }
                  } catch (JSONException e) {
                      e.printStackTrace();
                      Toast.makeText(RegisterActivity.this,"数据有误,请重试",Toast.LENGTH_SHORT).show();
                  }
                  // Logged for every non-null body, whether or not parsing succeeded.
                  Log.d("register", ""+register);
              }else {
                  Toast.makeText(RegisterActivity.this,"数据有误,请重试",Toast.LENGTH_SHORT).show();
              }
          }

          @Override
          public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
              Toast.makeText(RegisterActivity.this,"注册失败",Toast.LENGTH_SHORT).show();
          }
      });
  }
      /*
      获取验证码
       */
      public void getCode(String phone){
          // Asks for a code for the REGISTER purpose; in this class it is called only from
          // checkMobile, after the number has passed that check.
          AsyncHttpRestClient.getCode(this, phone, AsyncHttpRestClient.REGISTER, new AsyncHttpResponseHandler() {
              @Override
              public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null){
                            String  getcode  = new String(responseBody);
                            // Parsed with fastjson into LoginBean. Only a retCode of 200 shows the
                            // server's message; other codes and a null body give the user no
                            // feedback.
                            LoginBean code = JSON.parseObject(getcode,LoginBean.class);
                            if ( code.getRetCode()==200)
                            {
                                Toast.makeText(RegisterActivity.this,code.getRetMessage(),Toast.LENGTH_SHORT).show();
                            }
                            Log.d("getcode", "onSuccess: "+getcode);
                        }
              }

              @Override
              public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                  Toast.makeText(RegisterActivity.this,"注册失败",Toast.LENGTH_SHORT).show();
              }
          });
      }
     //验证手机号码是否可用
    public void checkMobile(final String phone){
      // phone is final so that the callback can hand it on to getCode.
      AsyncHttpRestClient.checkMobile(this, phone, new AsyncHttpResponseHandler() {
          @Override
          public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                 if (responseBody != null){
                     String phon = new String(responseBody);
                     AonnuncetBean bean = JSON.parseObject(phon,AonnuncetBean.class);
                     // -100 is the one code that stops the flow and shows the server's message;
                     // every other retCode moves on to getCode.
                     if (bean.getRetCode() == -100){
                         Toast.makeText(RegisterActivity.this,bean.getRetMessage(),Toast.LENGTH_SHORT).show();
                     }else {
                         getCode(phone);
                     }
                 }
          }

          @Override
          public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
              Toast.makeText(RegisterActivity.this,"注册失败",Toast.LENGTH_SHORT).show();
          }
      });
    }
    @Override
    public void onClick(View v) {
           switch (v.getId()){
               case R.id.back_img:
                   finish();
                   break;
               case R.id.send_code_btn:
                   String phone = register_name.getText().toString();
                   // Only the length is checked, so any exactly 11 characters move on. For
                   // example, "1380000" has 7 characters and falls to the else branch.
                   if (phone.length() == 11){
                       checkMobile(phone);
                   }else {
                       // An empty field gets a prompt to enter a number; any other wrong length
                       // gets an invalid-number message.
                       if ("".equals(phone)||phone == null){
                           Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                       }else {
                           Toast.makeText(this,"请输入有效手机号",Toast.LENGTH_SHORT).show();
                       }

                   }
                   break;
               // find_psw only closes this screen, the same as the back image.
               case R.id.find_psw:
                   finish();
                   break;
               case R.id.register_btn:
                   String  re_phone = register_name.getText().toString();
                   String  re_psw = register_psw.getText().toString();
                   // Checks run in the order phone, password, code, and the first one that fails
                   // decides the single toast shown. The password must be non-empty but has no
                   // length rule.
                   if (re_phone != null  && re_phone.length()==11){
                       if (re_psw != null  && !"".equals(re_psw)){
                           if (register_code.getText()!= null &&!"".equals(register_code.getText().toString())){
                               String  code = register_code.getText().toString();
                               // The password goes through MD5Util.md5 before sending, so Register
                               // never receives the raw text from this screen.
                               Register(re_phone, MD5Util.md5(re_psw),code,PLATFORM);
                           }else {
                                 Toast.makeText(this,"验证码为空",Toast.LENGTH_SHORT).show();
                           }
                       }else {
                           Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                       }
                   }
                   else {
                       Toast.makeText(this, "手机号码有误", Toast.LENGTH_SHORT).show();
                   }
                //注册
               break;
               default:
                   break;
           }
    }
}
