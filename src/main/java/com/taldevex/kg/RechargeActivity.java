/*
 * Recharge screen: the user picks a payment channel and either picks a preset amount or types one,
 * and pressing queding checks the amount and starts payment. The zhihubao channel asks the server
 * for a pay URL and opens PayWebView for a result, and onActivityResult finishes the screen on
 * code 200. The wechat channel asks the server for order parameters, signs them with
 * FenteNixOrderUtils and hands them to the FenteNix SDK, whose callback checks the result
 * signature. Radiobtn_list and drawables are parallel lists filled in initView and read by the
 * channel listener, so onCreate must create them before initView runs.
 */
package com.taldevex.kg;

import Base.BaseActivity;

import android.content.Context;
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
import bean.FenteNixClientParam;
import bean.PayListBean;
import bean.PayMoney;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.sdk.main.FenteNix;
import com.fentenix.sdk.main.FenteNixOrderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.util.StringUtils;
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
    /**
     * Index i of Radiobtn_list matches index i of drawables. Both are filled in the order
     * jingdong, wechat, zhihubao, and the check-change listener depends on that pairing.
     */
    private List<RadioButton> Radiobtn_list;
    private List<Drawable> drawables;
    /**
     * Holds the preset amount button last checked in my_radiogroup. It stays null until the first
     * pick, and the focus listener unchecks it.
     */
    RadioButton radioButton;
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.ed_money)
    EditText ed_money;
    private ArrayList<String> money;
    /**
     * Channel ids sent to the server: 9 for the zhihubao path and 11 for the wechat path.
     */
    private int alipay_id = 9, ipay_wechat_id = 11;
    @Bind(R.id.back_img)
    ImageView back_img;
    private final String Tag = RechargeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_layout);
        ButterKnife.bind(this);
        // The lists must exist before initView adds to them, or the add calls would throw a
        // NullPointerException.
        Radiobtn_list = new ArrayList<RadioButton>();
        money = new ArrayList<String>();
        drawables = new ArrayList<>();
        top_text.setText("充值");
        initView();
        getPayList(GlobalApplication.user_id, GlobalApplication.token);
    }

    public void initView() {
        back_img.setOnClickListener(this);
        // jingdong is added to both lists but gets no compound drawables here. Its icons first
        // appear when the checked channel changes.
        Drawable jx = getResources().getDrawable(R.mipmap.jdpay);
        Radiobtn_list.add(jingdong);
        drawables.add(jx);


        queding.setOnClickListener(this);
        // setCompoundDrawables draws each drawable at the bounds already set on it, so every
        // drawable needs explicit bounds: 100x100 for the check mark and 80x100 for the channel
        // logos.
        Drawable drawable = getResources().getDrawable(R.mipmap.choose);
        drawable.setBounds(0, 0, 100, 100);
        Drawable wx = getResources().getDrawable(R.mipmap.weixinpay);
        drawables.add(wx);
        Radiobtn_list.add(wechat);
        wx.setBounds(0, 0, 80, 100);
        Drawable zfb = getResources().getDrawable(R.mipmap.paytreasure);
        Radiobtn_list.add(zhihubao);
        drawables.add(zfb);
        zfb.setBounds(0, 0, 80, 100);
        // setChecked runs before radio_layout's listener is attached, so it fires no callback.
        // That is why zhihubao's icons are set by hand on the next line.
        zhihubao.setChecked(true);
        zhihubao.setCompoundDrawables(zfb, null, drawable, null);
        radio_layout.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
                // Check-mark drawables are created fresh on every change. In the loop, the checked
                // button gets "choose" on the right and every other button gets "nochoose". For
                // example, checking wechat (index 1) marks wechat and unmarks jingdong and
                // zhihubao.
                Drawable drawable = getResources().getDrawable(R.mipmap.choose);
                drawable.setBounds(0, 0, 100, 100);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.nochoose);
                drawable1.setBounds(0, 0, 100, 100);
                for (int i = 0; i < Radiobtn_list.size(); i++) {
                    if (Radiobtn_list.get(i).getId() == checkedId) {
                        drawables.get(i).setBounds(0, 0, 80, 100);
                        Radiobtn_list.get(i).setCompoundDrawables(drawables.get(i), null, drawable, null);
                    } else {
                        drawables.get(i).setBounds(0, 0, 80, 100);
                        Radiobtn_list.get(i).setCompoundDrawables(drawables.get(i), null, drawable1, null);
                    }
                }

            }
        });

        my_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Copies the preset button's text into the amount field, so a preset labelled 100
                // becomes the amount 100. Clearing focus means a later tap on the field gains
                // focus again and fires the focus listener.
                radioButton = (RadioButton) findViewById(checkedId);
                ed_money.setText(radioButton.getText().toString());
                ed_money.clearFocus();
            }
        });

        ed_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the user focuses the field to type an amount, the preset button is
                // unchecked so the group no longer shows a value that may differ from the typed
                // one.
                if (hasFocus) {
                    if (radioButton != null)
                        radioButton.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 ends the screen. Any other code, including a back press that returns
        // RESULT_CANCELED, shows the "recharge failed, try again" toast.
        if (resultCode == 200) {
            finish();
        } else {
            Toast.makeText(this, "充值失败请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int rechargeType = 0;
        double rechargeMoney = 0;
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.queding:
                String rechargeMoneyStr = ed_money.getText().toString();
                // An empty field shows "amount cannot be empty" and sends nothing.
                if (!StringUtils.isEmpty(rechargeMoneyStr)) {
                    try {
                        // parseInt accepts whole numbers only. For example, "50" becomes 50.0,
                        // while "50.5" or "abc" throws and lands in the catch with "amount entered
                        // incorrectly". "-5" parses but fails the > 0 check.
                        rechargeMoney = Integer.parseInt(rechargeMoneyStr);
                        if (rechargeMoney > 0) {
                            // zhihubao goes through GoPay with id 9 and wechat through the
                            // FenteNix path with id 11. With jingdong checked, neither branch
                            // matches and the user is asked to choose a channel.
                            if (zhihubao.isChecked()) {
                                rechargeType = alipay_id;
                                GoPay(GlobalApplication.user_id, GlobalApplication.token, rechargeType, rechargeMoney);
                            } else if (wechat.isChecked()) {
                                rechargeType = ipay_wechat_id;
                                readyParamToFenteNix(GlobalApplication.user_id, GlobalApplication.token, rechargeType, rechargeMoney, this);
                            } else {
                                Toast.makeText(this, "请选择充值渠道", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "充值金额必须大于0", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "输入充值金额有误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "充值金额不能空", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     *      获取充值列表
     */
    public void getPayList(int uid, String token) {
        AsyncHttpRestClient.getPayList(this, uid, token, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    // The response is parsed in two stages: first into GatPlayBean, then its
                    // payList string is parsed again as a JSON array of PayListBean.
                    String getpay = new String(responseBody);
                    GatPlayBean pay = JSON.parseObject(getpay, GatPlayBean.class);
                    List<PayListBean> payList = JSON.parseArray(pay.getPayList(), PayListBean.class);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     *          充值
     * @param uid
     * @param token
     * @param pay_id  充值渠道id
     * @param addMoney //充值金额
     */
    public void GoPay(int uid, String token, int pay_id, double addMoney) {
        AsyncHttpRestClient.GoPay(this, uid, token, pay_id, addMoney, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The server's PayMoney reply supplies the pay URL and return URL for PayWebView.
                // Request code 100 routes its result back to onActivityResult.
                if (responseBody != null) {
                    String gopay = new String(responseBody);
                    Log.d("Gopay", gopay);
                    PayMoney paymoney = JSON.parseObject(gopay, PayMoney.class);
                    Intent intent = new Intent(RechargeActivity.this, PayWebView.class);
                    intent.putExtra("url", paymoney.getPayUrl());
                    intent.putExtra("return_url", paymoney.getReturnUrl());
                    startActivityForResult(intent, 100);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }


    /**
     * 微信支付
     * @param uid
     * @param token
     * @param pay_id
     * @param addMoney
     * @param context
     */
    public void readyParamToFenteNix(int uid, String token, int pay_id, final double addMoney, final Context context) {
        AsyncHttpRestClient.goPay_IApay(context, uid, token, pay_id, addMoney, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headerArray, byte[] responseBody) {
                if (responseBody != null) {
                    String responseStr = new String(responseBody);
                    // The reply is read as a generic map. Passing retCode through String.valueOf
                    // before parseInt lets it match 200 whether the JSON holds a number or a
                    // string.
                    Map<String, Object> map = JSON.parseObject(responseStr, Map.class);
                    if (map != null) {
                        if (Integer.parseInt(String.valueOf(map.get("retCode"))) == 200) {
                            // ibeiparam holds a nested JSON object that is parsed separately into
                            // FenteNixClientParam.
                            String ibeiparam = String.valueOf(map.get("ibeiparam"));
                            final FenteNixClientParam iappParam = JSON.parseObject(ibeiparam, FenteNixClientParam.class);
                            FenteNixOrderUtils orderUtils = new FenteNixOrderUtils();
                            // Both keys are set locally, replacing whatever the server sent.
                            // cpprivatekey signs the transdata built below, and checkresultkey
                            // verifies the SDK's result signature in the callback.
                            iappParam.setCpprivatekey("YOUR_CP_PRIVATE_KEY");
                            iappParam.setCheckresultkey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCO8+zE0HtzGPbyopFVT1txHYTn1sx8LFOLK9+YgL64Gv80LM4eV5SYainvBdy0uTxYixUL4YkFSh0QysG1Y/52/7ZC1PhmDV5Fz8pcOaBKOo+qrJ3Tz/BJBbwOChRfi606NLFhQSmT0ZfTk0/2+ahuOs4W34e4PNcRwA0GlIThwQIDAQAB");
                            // Copies each order field from the server parameters into the order
                            // builder. getTransdata then produces the signed payload string that
                            // startPay takes.
                            orderUtils.setAppid(iappParam.getAppid());
                            orderUtils.setWaresid(iappParam.getWaresid());
                            orderUtils.setWaresname(iappParam.getWaresname());
                            orderUtils.setCporderid(iappParam.getCporderid());
                            orderUtils.setPrice(iappParam.getPrice());
                            orderUtils.setAppuserid(iappParam.getAppuserid());
                            orderUtils.setCpprivateinfo(iappParam.getCpprivateinfo());
                            orderUtils.setNotifyurl(iappParam.getNotifyurl());
                            String iappParamStr = orderUtils.getTransdata(iappParam.getCpprivatekey());
                            // init runs on every payment attempt, before startPay, using the appid
                            // from the server parameters.
                            FenteNix.init(RechargeActivity.this, 1, iappParam.getAppid());
                            FenteNix.startPay(RechargeActivity.this, iappParamStr, new IPayResultCallback() {

                                @Override
                                public void onPayResult(int resultCode, String signvalue, String resultInfo) {
                                    // Only result code 0 counts as paid, and only after the
                                    // signature check with checkresultkey passes. A passing check
                                    // opens MainActivity with request code 100, and a failing one
                                    // reports "paid but signature check failed". Every other code
                                    // shows "payment failed".
                                    switch (resultCode) {
                                        case 0:
                                            boolean isPaySuccess = FenteNixOrderUtils.checkPayResult(signvalue, iappParam.getCheckresultkey());
                                            if (isPaySuccess) {
                                                Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                                                Intent intent = new Intent(RechargeActivity.this, MainActivity.class);
                                                startActivityForResult(intent, 100);
                                            } else {
                                                Toast.makeText(RechargeActivity.this, "支付成功但验证签失败", Toast.LENGTH_LONG).show();
                                            }
                                            break;
                                        default:
                                            Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                    // Logs every result, including failures, after the switch.
                                    Log.d("GoodsActivity", "requestCode:" + resultCode + ",signvalue:" + signvalue + ",resultInfo:" + resultInfo);
                                }

                            }, 403);
                        } else {
                            // Shown when retCode is not 200. The outer else shows the same message
                            // when the map is null.
                            Toast.makeText(context, "获取数据异常，请重试!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "获取数据异常，请重试!", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(int i, org.apache.http.Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
