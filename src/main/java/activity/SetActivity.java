/*
 * Runs the settings screen, whose click handlers are wired by annotation. Three entries open a web
 * page, one checks for an app update, back closes the screen, and logout wipes local data. Pages
 * open through setUrl, which starts ProductWebView with the address in the "url" extra and a title
 * in the "name" extra.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import application.GlobalApplication;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldevex.kg.R;

import lib.UpdateManager;

import model.LoginMsg;
import model.ShoppingCar;
import model.User;

import org.litepal.crud.DataSupport;

public class SetActivity extends BaseActivity implements View.OnClickListener{
    //设置

    @Bind(R.id.top_text)
    TextView top_text;
    /**
     * These page addresses are used by problem, About and agreement through setUrl.
     */
    private String help = "http://www.store.example/native/employ/help";
    private String  about  = "http://www.store.example/native/employ/about";
    private String  deal  = "http://www.store.example/native/employ/deal";
    @OnClick(R.id.back_img)
    public  void  back(){
        finish();
    }
    /*
    常见问题
     */
    @OnClick(R.id.problem)
    public void problem(){
        setUrl(help,"常见问题");
    }
    //联系我们
    @OnClick(R.id.contact_us)
    public void contact_us(){


    }
    @OnClick(R.id.version_update)
        public  void version_update(){
           // UpdateManager receives this activity; a new one is created and a check started on
           // each click.
           UpdateManager  manager = new UpdateManager(this);
           manager.checkVervion();
    }
    @OnClick(R.id.About)
    public  void About(){
        setUrl(about,"关于我们");

    }

    /*
    服务协议
     */
    @OnClick(R.id.agreement)
    public  void  agreement(){
        setUrl(deal,"服务协议");
    }

    // 退出登录
    @OnClick(R.id.login_out)
    public void login_out(){

        //清空所有缓存
          DataSupport.deleteAll(LoginMsg.class);
          DataSupport.deleteAll(ShoppingCar.class);
          DataSupport.deleteAll(User.class);
          // The in-memory session in GlobalApplication is reset as well as the LitePal tables, so
          // code that reads isLogin, user_id or token sees a logged-out state afterwards.
          GlobalApplication.user_id = 0;
          GlobalApplication.token = null;
          GlobalApplication.isLogin = false;
          // Closes settings only after both the stored tables and the session fields have been
          // cleared.
          finish();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set);
        ButterKnife.bind(this);
        top_text.setText("设置");
    }

    @Override
    public void onClick(View v) {

    }
    public  void  setUrl(String  url, String  name){
        Intent  intent = new Intent(SetActivity.this,ProductWebView.class);
        intent.putExtra("name",name);
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
