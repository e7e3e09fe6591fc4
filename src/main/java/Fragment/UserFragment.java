/*
 * Shows the member's profile screen (nickname and id, score, balance, avatar) and opens the
 * related activities from it. onCreateView inflates the layout, binds the view fields, wires click
 * handling and then, like onResume and onHiddenChanged when the fragment is shown, checks
 * GlobalApplication.token: with a token it calls getUserMsg, otherwise it puts the views in a
 * signed-out state. getUserMsg's network callback fills the views and copies the profile into the
 * first row of the local User table, creating that row when the table is empty. All clicks go
 * through the single onClick switch, and onDestroyView unbinds the views.
 */
package Fragment;

import activity.AddressManageActivity;
import activity.ConsumptionDetail;
import activity.LoginActivity;
import activity.OthersShoppHistory;
import activity.SetActivity;
import activity.UserSunActivity;
import activity.WinningActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.MemberCenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.R;
import com.taldevex.kg.RechargeActivity;

import java.util.List;

import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.OlPopWindow;

import model.User;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

public class UserFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are set by ButterKnife in onCreateView and nulled in onDestroyView, so they
     * hold views only between those two calls.
     */
    @Bind(R.id.recharge_btn) Button recharge_btn;                    // 充值
    @Bind(R.id.customer_service) TextView customer_service;          // 在线客服
    @Bind(R.id.user_id) TextView user_id;                            // user_id
    @Bind(R.id.user_integral) TextView user_integral;                // 用户积分
    @Bind(R.id.user_money) TextView user_money;                      // 用户余额
    @Bind(R.id.user_head_img) ImageView user_head_img;               // 用户头像
    @Bind(R.id.record_text) TextView record_text;                    // 记录
    @Bind(R.id.back_img) ImageView back_img;                         // back_img
    @Bind(R.id.top_text) TextView top_text;                          // top_text
    @Bind(R.id.account_details) TextView account_details;            // 消费明细
    @Bind(R.id.address_management) TextView address_management;      // 收货地址
    @Bind(R.id.acquired_goods) TextView acquired_goods;              // 已获商品
    @Bind(R.id.my_sun) TextView my_sun;                              // 我的晒单
    @Bind(R.id.set_img) ImageView set_img;                           // 设置

    /**
     * Saved in onAttach and used for intents, toasts, the HTTP request and the dialog; the
     * online-service case also casts it to Activity.
     */
    private Context mcontext;

    /**
     * Root of the inflated layout; returned from onCreateView and used as the bind source.
     */
    public View mView;

    @Override
    public void onAttach(Context context) {    // fragment附加到Activity时被调用  先做初始化的工作
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the fragment manager adds
        // the returned view to its container.
        mView = inflater.inflate(R.layout.user_layout, null);
        // Must run before initView and the setText calls below, since every bound field is null
        // until then.
        ButterKnife.bind(this, mView);           // 初始化ButterKnife  注意：如果绑定在Activity中，应在setContentView之后初始化
        initView();
        // The shared title bar is reused here: the back image is hidden and the title set to the
        // personal center text.
        back_img.setVisibility(View.GONE);
        top_text.setText("个人中心");

        // A null token means signed out: the id text is cleared and the recharge button is
        // relabelled as the login button; onClick reads the same token to choose between recharge
        // and login.
        if (GlobalApplication.token != null && GlobalApplication.token != null) {
            // 当token为不为空的时候
            getUserMsg(GlobalApplication.user_id, GlobalApplication.token);
        } else {
            user_id.setText("");
            recharge_btn.setText("登录");
        }
        return mView;
    }

    @Override
    public void onResume() {
        // Runs each time the screen returns, for example after login or recharge, so the profile
        // is fetched again; when signed out it also resets the score text to "0", which
        // onCreateView does not.
        super.onResume();
        if (GlobalApplication.token != null && GlobalApplication.token != null) {
            // 当token为不为空的时候
            getUserMsg(GlobalApplication.user_id, GlobalApplication.token);
        } else {
            user_integral.setText("0");
            user_id.setText("");
            recharge_btn.setText("登录");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires for show/hide switches, where onResume does not run, so the
        // refresh is repeated here when the fragment becomes visible.
        if (!hidden) {
            if (GlobalApplication.token != null && GlobalApplication.token != null) {
                // 当token为不为空的时候
                getUserMsg(GlobalApplication.user_id, GlobalApplication.token);
            } else {
                user_id.setText("");
                recharge_btn.setText("登录");
            }
        }
    }

    /**
     * Registers this fragment as the listener for nine views; back_img, top_text, user_id,
     * user_integral and user_money get no click handling.
     */
    public void initView() {
        user_head_img.setOnClickListener(this);
        customer_service.setOnClickListener(this);
        recharge_btn.setOnClickListener(this);
        record_text.setOnClickListener(this);
        account_details.setOnClickListener(this);
        address_management.setOnClickListener(this);
        acquired_goods.setOnClickListener(this);
        set_img.setOnClickListener(this);
        my_sun.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case checks the sign-in state itself where the target needs a member before
        // starting its activity.
        switch (v.getId()) {
            case R.id.recharge_btn:    // 充值
                // This case requires a token that is both non-null and non-empty; the other
                // member-only cases check only for null.
                if (GlobalApplication.token != null && !"".equals(GlobalApplication.token)) {
                    Intent intent = new Intent(mcontext, RechargeActivity.class);
                    mcontext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mcontext, LoginActivity.class);
                    mcontext.startActivity(intent);
                }
                break;
            case R.id.set_img: // 设置
                Intent intent = new Intent(mcontext, SetActivity.class);
                // Opens settings whether or not the user is signed in, through the fragment's own
                // startActivity.
                startActivity(intent);
                break;
            case R.id.record_text:  // 记录
                if (GlobalApplication.token != null) {
                    Intent intent1 = new Intent(mcontext, OthersShoppHistory.class);
                    // The history screen receives the current member's id under the key "uid".
                    intent1.putExtra("uid", GlobalApplication.user_id);
                    // Started for a result with request code 300, so the outcome comes back to
                    // this fragment; acquired_goods uses the same code.
                    startActivityForResult(intent1, 300);
                }else {
                    Toast.makeText(mcontext, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.acquired_goods: // 已获商品
                if (GlobalApplication.token != null) {
                    Intent intent1 = new Intent(mcontext, WinningActivity.class);
                    startActivityForResult(intent1, 300);
                }else {
                    Toast.makeText(mcontext, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_sun: // 我的晒单
                if (GlobalApplication.token != null) {
                    Intent intent1 = new Intent(mcontext, UserSunActivity.class);
                    mcontext.startActivity(intent1);
                }else {
                    Toast.makeText(mcontext, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.account_details:  // 消费明细
                if (GlobalApplication.token != null) {
                    Intent intent1 = new Intent(mcontext, ConsumptionDetail.class);
                    mcontext.startActivity(intent1);
                }else {
                    Toast.makeText(mcontext, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.address_management:   // 地址管理
                if (GlobalApplication.token != null) {
                    Intent intent2 = new Intent(mcontext, AddressManageActivity.class);
                    mcontext.startActivity(intent2);
                }else {
                    Toast.makeText(mcontext, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.customer_service:      // 在线客服
                // The cast requires the attached context to be an Activity; the popup is anchored
                // to the title text.
                OlPopWindow olPopWindow = new OlPopWindow((Activity) mcontext);
                olPopWindow.showPopupWindow(top_text);
                break;
        }

    }

    /**
     * 获取用户信息
     */
    public void getUserMsg(int uid, String token) {
        // The request runs asynchronously; the handler's callbacks come back later and may arrive
        // after the views have been unbound.
        AsyncHttpRestClient.UserMsg(mcontext, uid, token, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body is ignored, leaving the views as they were.
                if (responseBody != null) {
                    String userstr = new String(responseBody);
                    Log.d("user_srt", userstr);
                    // retCode 200 marks success; any other code only shows retMessage in a toast.
                    MemberCenter memberCenter = JSON.parseObject(userstr, MemberCenter.class);
                    if (memberCenter.getRetCode() == 200) {
                        // The views are filled only while bound; an answer arriving after
                        // onDestroyView still updates the cache below.
                        if (recharge_btn != null) {
                            recharge_btn.setText("充值");
                            // For nickname "Amy" and uid 15 this shows "Amy    ID:15", with four
                            // spaces between the name and "ID:".
                            user_id.setText(memberCenter.getUserInfo().getNickName() + "    ID:" + memberCenter.getUserInfo().getUid());
                            // Appending "" turns the value into text, so a number is never read as
                            // a string resource id by setText.
                            user_integral.setText(memberCenter.getUserInfo().getScore() + "");
                            user_money.setText(memberCenter.getUserInfo().getMoney() + "");
                            //图片加载
                            GlobalApplication.imageLoader.displayImage(memberCenter.getUserInfo().getHeadImg()
                                    , user_head_img, GlobalApplication.options, null);
                        }
                        // Reads every cached User row through LitePal to decide between insert and
                        // update.
                        List<User> users = DataSupport.findAll(User.class);
                        // An empty table gets a first row from the response; later responses
                        // overwrite that row instead of adding more.
                        if (users.size() == 0) {
                            User user = new User();
                            user.setUid(memberCenter.userInfo.getUid());
                            user.setHeadImg(memberCenter.userInfo.getHeadImg());
                            user.setMoney(memberCenter.userInfo.getMoney() + "");
                            user.setNickName(memberCenter.userInfo.getNickName());
                            user.save();
                        } else {
                            // The new object is not saved; update only copies its set fields onto
                            // the existing row with the given id.
                            User user = new User();
                            user.setUid(memberCenter.userInfo.getUid());
                            user.setHeadImg(memberCenter.userInfo.getHeadImg());
                            user.setMoney(memberCenter.userInfo.getMoney() + "");
                            user.setNickName(memberCenter.userInfo.getNickName());
                            // Writes to the cached row, the one the first save created.
                            user.update(users.get(0).getId());
                        }
                    } else {
                        // The "" prefix makes a null message show as the text "null" instead of
                        // failing.
                        Toast.makeText(mcontext, "" + memberCenter.getRetMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            // Failures are ignored: no message is shown and the views keep their previous
            // contents.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    /**
     * Builds an AlertDialog in the CustomDialog style with customer_layout as its content and
     * shows it, with no buttons or listeners attached.
     */
    public void Dialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(mcontext,R.style.CustomDialog);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.customer_layout,null);
        builder.setView(view);
        builder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView binds them again, so
        // code that runs later must check them first.
        ButterKnife.unbind(this);
    }
}
