/*
 * Hosts the app's five-tab bottom bar and restores the sign-in state from stored credentials. Each
 * tab swaps its own fragment into the content area. onCreate binds the layout and takes back any
 * fragments the manager kept by tag. initViews then wires the tab clicks and selects the starting
 * tab, and a saved login is replayed if a LoginMsg row exists. Every tab change goes through
 * setChioceItem, which resets all tab icons and text, hides each existing fragment, and shows or
 * lazily adds the chosen one in a single transaction. Other code switches tabs through the public
 * Handler, GoShopping and BacKIndex, or an activity result of 200.
 */
package com.taldevex.kg;

import Fragment.CameraFragment;
import Fragment.IndexFragment;
import Fragment.ShoppingCarFragment;
import Fragment.TImeFragment;
import Fragment.UserFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.LoginIn;

import com.alibaba.fastjson.JSON;

import java.util.List;

import lib.AESEncryption;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import model.LoginMsg;
import model.User;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

public class MainActivity extends FragmentActivity implements
        View.OnClickListener {
    /**
     * 界面布局
     */
    private TextView course_text;
    private TextView found_text;
    private TextView settings_text;
    private FrameLayout flayout;
    private ImageView course_image;
    private ImageView found_image;
    private ImageView settings_image;
    private RelativeLayout course_layout;
    private RelativeLayout found_layout;
    private RelativeLayout settings_layout;
    ImageView shopping_img;
    TextView shopping_text;
    RelativeLayout shopping_layout;
    RelativeLayout user_layout;
    TextView user_text;
    ImageView user_img;
    /**
     * Obtained in onCreate before initViews runs, because initViews immediately calls
     * setChioceItem, which begins a transaction on this manager.
     */
    FragmentManager fManager;// 创建fragment管理器对象
    /**
     * These are opaque ARGB colours. white is the background of unselected tabs.
     */
    private int white = 0xffffffff;
    private int gray = 0xff7597b3;
    private int blue = 0xFF0AB2FB;

    /**
     * Fragment对象
     */
    private IndexFragment fg1;

    /**
     * Each tab fragment field stays null until its tab is first selected or the manager restores
     * it; a null field is what makes setChioceItem add a new fragment rather than show the
     * existing one.
     */
    private TImeFragment fg2;

    private CameraFragment fg3;

    private ShoppingCarFragment Shopping_fg;

    private UserFragment User_fg;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fManager = getSupportFragmentManager();
        // After a recreation (a rotation, say) the manager has restored the tabs' fragments; the
        // fields take them back by their tags, so none is added twice or left shown.
        fg1 = (IndexFragment) fManager.findFragmentByTag("0");
        fg2 = (TImeFragment) fManager.findFragmentByTag("1");
        fg3 = (CameraFragment) fManager.findFragmentByTag("2");
        Shopping_fg = (ShoppingCarFragment) fManager.findFragmentByTag("3");
        User_fg = (UserFragment) fManager.findFragmentByTag("4");
        initViews();
        // LitePal's findFirst returns the first stored LoginMsg or null; with none stored the
        // activity starts signed out and no request is sent.
        LoginMsg sqluser =LoginMsg.findFirst(LoginMsg.class);
        if(sqluser!=null)
        {
            // The stored username and password pass through AESEncryption.decrypt before being
            // sent; Login runs asynchronously, so onCreate returns before any result arrives.
            String username = AESEncryption.decrypt(sqluser.getUsername());
            String psw = AESEncryption.decrypt(sqluser.getPassword());
            Login(username,psw);
        }

        // The start time is only logged; nothing else reads it.
        long time = System.currentTimeMillis();
        Log.d("currentTimeMillis","currentTimeMillis:"+time);
    }

    /**
     * 初始化组件
     */
    public void initViews() {

        // 初始化底部的ImageView和TextView
        course_image = (ImageView) findViewById(R.id.course_image);
        found_image = (ImageView) findViewById(R.id.found_image);
        settings_image = (ImageView) findViewById(R.id.setting_image);

        course_text = (TextView) findViewById(R.id.course_text);
        found_text = (TextView) findViewById(R.id.found_text);
        settings_text = (TextView) findViewById(R.id.setting_text);

        // 初始化三个布局
        course_layout = (RelativeLayout) findViewById(R.id.course_layout);
        found_layout = (RelativeLayout) findViewById(R.id.found_layout);
        settings_layout = (RelativeLayout) findViewById(R.id.setting_layout);

        // 初始化购物车和用户界面
        shopping_img = (ImageView) findViewById(R.id.shopping_image);
        shopping_layout  = (RelativeLayout) findViewById(R.id.shopping_layout);
        shopping_text = (TextView) findViewById(R.id.shopping_text);

        user_layout=(RelativeLayout) findViewById(R.id.user_layout);
        user_text = (TextView) findViewById(R.id.user_text);
        user_img = (ImageView) findViewById(R.id.user_image);

        // All five tab layouts route to this activity's onClick, which maps each view id to a tab
        // index from 0 to 4.
        course_layout.setOnClickListener(this);
        found_layout.setOnClickListener(this);

        shopping_layout.setOnClickListener(this);
        user_layout.setOnClickListener(this);
        settings_layout.setOnClickListener(this);
        // Tab 0 is selected as soon as the views are bound, so the index fragment is added on
        // first start; the draw game's "sortilege" extra opens the cart tab instead.
        setChioceItem("sortilege".equals(getIntent().getStringExtra("sortilege")) ? 3 : 0);

    }

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        // Clicks from any view other than the five tab layouts match no case and change nothing.
        switch (v.getId())
        {
            case R.id.course_layout:
                setChioceItem(0);
                break;
            case R.id.found_layout:
                setChioceItem(1);
                break;
            case R.id.setting_layout:
                setChioceItem(2);
                break;
            case R.id.shopping_layout:             //购物车界面
                setChioceItem(3);
                break;
            case R.id.user_layout:                 //用户界面
                setChioceItem(4);
                break;
        }

    }

    /**
     * fragment 响应事件
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code whose resultCode is 200 opens the cart tab; every other result is
        // ignored here.
        if (resultCode==200) {
            GoShopping();
        }
    }

    public void setChioceItem(int index) {

        // Order matters: all icons are reset and every created fragment is hidden before the
        // chosen one is highlighted and shown. This leaves at most one of the five tab fragments
        // visible after the commit.
        FragmentTransaction fTransaction = fManager.beginTransaction();
        clearChioce();// 清空, 重置选项, 隐藏所有Fragment
        hideFragments(fTransaction);
        // Example: the first time the cart tab is chosen from the index tab, fg1 is hidden and a
        // new ShoppingCarFragment is created with the intent extras as arguments. It is added with
        // tag "3", the tag onCreate uses to find it again after recreation. An index outside 0 to
        // 4 leaves every fragment hidden and no tab highlighted.
        switch (index)
        {
            case 0:
                course_image.setImageResource(R.mipmap.index_icon_seletor);
                course_text.setTextColor(getResources().getColor(
                        R.color.bottom_text_seletor));
                if (fg1 == null)
                {
                    fg1 = new IndexFragment();
                    fTransaction.add(R.id.content, fg1, "0");
                } else
                {
                    fTransaction.show(fg1);
                }
                break;

            case 1:
                found_image.setImageResource(R.mipmap.time_icon_s);
                found_text.setTextColor(getResources().getColor(
                        R.color.bottom_text_seletor));
                if (fg2 == null) {
                    fg2 = new TImeFragment();
                    fTransaction.add(R.id.content, fg2, "1");

                } else {
                    fTransaction.show(fg2);
                }
                break;

            case 2:
                settings_image.setImageResource(R.mipmap.camera_icon_s);
                settings_text.setTextColor(getResources().getColor(
                        R.color.bottom_text_seletor));
                if (fg3 == null) {
                    fg3 = new CameraFragment();
                    fTransaction.add(R.id.content, fg3, "2");
                } else {
                    fTransaction.show(fg3);
                }
                break;

            case 3:
                shopping_img.setImageResource(R.mipmap.car_icon_s);
                shopping_text.setTextColor(getResources().getColor(
                        R.color.bottom_text_seletor));
                if (Shopping_fg == null) {
                    Shopping_fg = new ShoppingCarFragment();
                    // Arguments are set only when the cart fragment is created; later selections
                    // show the existing instance, which keeps its original arguments.
                    Shopping_fg.setArguments(getIntent().getExtras());
                    fTransaction.add(R.id.content, Shopping_fg, "3");
                } else {
                    fTransaction.show(Shopping_fg);
                }
                break;

            case 4:
                user_img.setImageResource(R.mipmap.user_icon_s);
                user_text.setTextColor(getResources().getColor(
                        R.color.bottom_text_seletor));
                if (User_fg == null) {
                    User_fg = new UserFragment();
                    fTransaction.add(R.id.content, User_fg, "4");
                } else {
                    fTransaction.show(User_fg);
                }
                break;

        }
        // commit() only schedules the transaction; the hide, show and add changes take effect when
        // the manager runs its pending work, not when this call returns.
        fTransaction.commit();
    }

    /**
     * 隐藏fragment
     *
     * @param fragmentTransaction
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Only fragments that were already created or restored are hidden; null fields are
        // skipped, so this also works before any tab has been opened.
        if (fg1 != null) {
            fragmentTransaction.hide(fg1);
        }
        if (fg2 != null) {
            fragmentTransaction.hide(fg2);
        }
        if (fg3 != null) {
            fragmentTransaction.hide(fg3);
        }
        if (Shopping_fg != null)
        {
            fragmentTransaction.hide(Shopping_fg);
        }
        if (User_fg != null) {
            fragmentTransaction.hide(User_fg);
        }
    }

    /**
     * 将图标和文字恢复为未选中状态
     */
    public void clearChioce() {
        // Resets all five tabs to their unselected icon and text colour; setChioceItem then
        // re-highlights only the chosen tab.
        course_image.setImageResource(R.mipmap.index_icon_n);
        course_layout.setBackgroundColor(white);
        course_text.setTextColor(getResources().getColor(
                R.color.bottom_text_n));
        found_image.setImageResource(R.mipmap.time_icon_n);
        found_layout.setBackgroundColor(white);
        found_text.setTextColor(getResources().getColor(R.color.bottom_text_n));
        settings_image.setImageResource(R.mipmap.camera_icon_n);
        settings_layout.setBackgroundColor(white);
        settings_text.setTextColor(getResources().getColor(
                R.color.bottom_text_n));
        // Only the first three tab layouts have their background reset to white; the cart and user
        // layouts keep whatever background they already have.
        shopping_img.setImageResource(R.mipmap.car_icon_n);
        shopping_text.setTextColor(getResources().getColor(
                R.color.bottom_text_n));
        user_img.setImageResource(R.mipmap.user_icon_n);
        user_text.setTextColor(getResources().getColor(
                R.color.bottom_text_n));

    }

    //回到首页
    public void  BacKIndex()
    {
        // Reached from the Handler when a message has what equal to 1.
        setChioceItem(0);
    }

    //切换到购物车界面
    public void GoShopping()
    {
        // Called from onActivityResult when the result code is 200.
        setChioceItem(3);
    }


    /**
     * 登陆
     */
    public void Login(String username,String psw)
    {
        // The callback runs after the request completes, not during this call. On success it
        // updates the static token, user_id and isLogin in GlobalApplication, which other code can
        // read.
        AsyncHttpRestClient.Login(this, username,psw, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(responseBody!=null)
                {
                    // The body is decoded with the platform default charset and parsed by fastjson
                    // into a LoginIn object; a null body is skipped with no change.
                    String login_res = new String(responseBody);
                    LoginIn loginjson = JSON.parseObject(login_res,LoginIn.class);
                    Log.d("login_res", "retCode:" + loginjson.getRetCode());
                    // A retCode of 200 inside the JSON body marks success, apart from the HTTP
                    // status. Any other code shows the server's retMessage as a toast and leaves
                    // the global session fields unchanged.
                    if(loginjson.getRetCode()==200)
                    {
                        GlobalApplication.token = loginjson.getToken();
                        GlobalApplication.user_id = loginjson.userInfo.getUid();
                        GlobalApplication.isLogin =true;
                        User user;
                        List<User> users = DataSupport.findAll(User.class);
                        // With no cached User, a new row is saved. Otherwise the new values are
                        // written into the cached row instead of adding another row.
                        if(users.size()==0)
                        {
                            user = new User();
                            user.setUid(loginjson.userInfo.getUid());
                            user.setHeadImg(loginjson.userInfo.getHeadImg());
                            user.setMoney(loginjson.userInfo.getMoney());
                            user.setNickName(loginjson.userInfo.getNickName());
                            user.save();
                        }
                        else
                        {
                            user = new User();
                            user.setUid(loginjson.userInfo.getUid());
                            user.setHeadImg(loginjson.userInfo.getHeadImg());
                            user.setMoney(loginjson.userInfo.getMoney());
                            user.setNickName(loginjson.userInfo.getNickName());
                            // Writes the fields set on this new User into the row whose id belongs
                            // to the first cached User, so no row is added.
                            user.update(users.get(0).getId());
                        }
                    }
                    else
                    {
                        Toast.makeText(MainActivity.this,loginjson.getRetMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }



    /**
     * Created by the default constructor while the activity is being built on the main thread, so
     * messages are handled on that thread, where views and fragment transactions may be changed. A
     * message with what 1 returns to the index tab, 2 opens tab 1, and any other value is ignored.
     */
    public Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    BacKIndex();
                    break;
                case 2 :
                    setChioceItem(1);
                break;

            }

        }
    };
}
