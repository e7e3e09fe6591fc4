/*
 * Screen for topping up a balance. The user types an amount, or checks an option in my_radiogroup
 * whose text is copied into the amount field. Confirming sends the amount to the server, and the
 * reply opens a payment web page. onCreate binds the views, fills the button and icon lists in
 * initView and then requests the payment list. GoPay launches PayWebView for a result, and
 * onActivityResult closes the screen on code 200 or shows a failure toast otherwise.
 */
package norvolor.cn.kuiagou;

import Base.BaseActivity;

import com.taldevex.kg.PayWebView;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.GatPlayBean;
import bean.PayListBean;
import bean.PayMoney;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.RadioGroup;

import org.apache.http.Header;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.radio_layout)
    android.widget.RadioGroup radio_layout;

    @Bind(R.id.zhihubao)
    RadioButton zhihubao;

    @Bind(R.id.wechat)
    RadioButton wechat;

    @Bind(R.id.jindong)
    RadioButton jingdong;

    @Bind(R.id.my_radiogroup)
    RadioGroup my_radiogroup;

    @Bind(R.id.queding)
    Button queding;

    @Bind(R.id.top_text)
    TextView top_text;

    @Bind(R.id.ed_money)
    EditText ed_money;

    @Bind(R.id.back_img)
    ImageView back_img;

    /**
     * Radiobtn_list and drawables are index-aligned: position i of each belongs to the same
     * payment button.
     */
    private List<RadioButton> Radiobtn_list;
    private ArrayList<String> money;
    /**
     * Nothing in this class assigns pay_id after its initializer, so every GoPay call sends 9.
     */
    private int pay_id = 9;
    private double addMoney;
    private List<Drawable> drawables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_layout);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        // The lists are created before initView because initView fills them.
        Radiobtn_list = new ArrayList<>();
        money = new ArrayList<>();
        drawables = new ArrayList<Drawable>();
        top_text.setText("充值");
        initView();
        getPayList(GlobalApplication.user_id,
                GlobalApplication.token);
    }

    public void initView() {

        back_img.setOnClickListener(RechargeActivity.this);
        // The add order here fixes the index pairing with drawables below: zhihubao, wechat and
        // jingdong pair with paytreasure, weixinpay and jdpay.
        Radiobtn_list.add(zhihubao);
        Radiobtn_list.add(wechat);
        Radiobtn_list.add(jingdong);
        Drawable zfb = this.getResources().getDrawable(R.mipmap.paytreasure);
        Drawable wx = this.getResources().getDrawable(R.mipmap.weixinpay);
        Drawable jx = this.getResources().getDrawable(R.mipmap.jdpay);
        drawables.add(zfb);
        drawables.add(wx);
        drawables.add(jx);
        queding.setOnClickListener(this);
        radio_layout
                .setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
                        Drawable checked =  getResources().getDrawable(R.mipmap.choose);
                        // setCompoundDrawables draws nothing without bounds, so each drawable gets
                        // them here: 100 by 100 for the check marks and 80 by 100 for the payment
                        // icons.
                        checked.setBounds(0, 0, 100, 100);
                        Drawable unchecked= getResources().getDrawable(R.mipmap.nochoose) ;
                        unchecked.setBounds(0, 0, 100, 100);
                        // Every button is redrawn on each change: the checked one gets the choose
                        // mark on its right and the rest get the nochoose mark, each keeping its
                        // icon on the left.
                        for (int i=0;i<Radiobtn_list.size();i++){
                            if (Radiobtn_list.get(i).getId() == checkedId){
                                drawables.get(i).setBounds(0, 0,80, 100);
                                Radiobtn_list.get(i).setCompoundDrawables(drawables.get(i), null, checked, null);
                            }else{
                                drawables.get(i).setBounds(0, 0,80, 100);
                                Radiobtn_list.get(i).setCompoundDrawables(drawables.get(i), null, unchecked, null);
                            }
                        }
                    }
                });
        my_radiogroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The checked button's label becomes the amount text, so its text must
                        // parse as a whole number for the confirm step to accept it.
                        RadioButton payment = (RadioButton) findViewById(checkedId);
                        ed_money.setText(payment.getText().toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; any result code other than 200, including a cancel, shows
        // the failure toast.
        if (resultCode == 200) {
            finish();
        } else {
            Toast.makeText(RechargeActivity.this, "充值失败请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.queding:
                String cz_money = ed_money.getText().toString();
                try {
                    // Only whole numbers pass: 50 becomes 50.0, while 12.5, an empty field or
                    // letters fall to zero and give the zero-amount toast; negative values pass
                    // through.
                    addMoney = Integer.parseInt(cz_money);
                } catch (NumberFormatException e) {
                    // empty or non-numeric input counts as zero
                    addMoney = 0;
                }
                if (addMoney != 0) {
                    GoPay(GlobalApplication.user_id,
                            GlobalApplication.token, pay_id, addMoney);
                } else {
                    Toast.makeText(RechargeActivity.this, "充值金额不能为零", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void getPayList(int uid, String token) {
        AsyncHttpRestClient.getPayList(this, uid, token, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (null != bytes) {
                    // The body is decoded with the platform default charset, then parsed into
                    // GatPlayBean, and its pay list text is parsed into PayListBean items.
                    String getpay = new String(bytes);
                    GatPlayBean pay = JSON.parseObject(getpay, GatPlayBean.class);
                    JSON.parseArray(pay.getPayList(), PayListBean.class);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    public void GoPay(int uid, String token, int pay_id, double addMoney) {
        AsyncHttpRestClient.GoPay(this, uid, token, pay_id, addMoney, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (null != bytes) {
                    String gopay = new String(bytes);
                    Log.d("Gopay", gopay);
                    PayMoney paymoney = JSON.parseObject(gopay, PayMoney.class);
                    Intent intent = new Intent(RechargeActivity.this, PayWebView.class);
                    intent.putExtra("url", paymoney.getPayUrl());
                    intent.putExtra("return_url", paymoney.getReturnUrl());
                    // Request code 100 starts the payment page; its result returns through
                    // onActivityResult, which finishes this screen only on code 200.
                    startActivityForResult(intent, 100);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
