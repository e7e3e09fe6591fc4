/*
 * Shows the checkout screen for the shopping cart stored with LitePal and submits its payment.
 * onCreate binds views, registers listeners in initView, starts getPayList to fetch the points
 * balance, points rate and default channel id, then fills the list and total from the ShoppingCar
 * rows. Whether the stored User balance covers the total decides between the balance checkbox and
 * the channel radio group. The confirm button rebuilds the order from the cart and, using the
 * flags the listeners set, calls Gopay or goIpayWechat. Their success paths delete the cart rows
 * and close the screen.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.GatPlayBean;
import bean.FenteNixClientParam;
import bean.PayCommList;
import bean.PayListBean;
import bean.PayMoney;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.sdk.main.FenteNix;
import com.fentenix.sdk.main.FenteNixOrderUtils;
import com.taldevex.kg.PayWebView;
import com.taldevex.kg.R;
import com.taldevex.kg.RechargeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.PayListView;

import model.ShoppingCar;
import model.User;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

public  class PayActivity  extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.pay_comm_listview)
    PayListView payListView;
    @Bind(R.id.queding)
    Button queding;
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.yuerbuzu)
    TextView yuerbuzu;
    @Bind(R.id.heji_momey)
    TextView heji_momey;
    @Bind(R.id.radio_layout)
    RadioGroup radio_layout;
    @Bind(R.id.zhihubao)
    RadioButton zhihubao;
    @Bind(R.id.wechat)
    RadioButton wechat;
    @Bind(R.id.jindong)
    RadioButton jingdong;
    @Bind(R.id.fufen_text)
    CheckBox fufen_text;
    @Bind(R.id.yuerzhifu)
    CheckBox yuerzhifu;
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.recharge_btn)
    Button recharge_btn;
    /**
     * True routes confirm to Gopay with pay type 2; set in onCreate when the balance is short, and
     * by the radio listener.
     */
    private boolean isZFB;
    private boolean isFUFEN;
    /**
     * Changed only by the balance checkbox listener.
     */
    private boolean isyue;
    /**
     * Stays 9 until getPayList replaces it with the id of the first channel the server returns.
     */
    int pay_id = 9; //默认支付宝支付
    int iapay_wechat_id = 11; //爱贝微信支付
    /**
     * drawables and Radiobtn_list are parallel by index: 0 is zhihubao with paytreasure, 1 is
     * wechat with weixinpay, 2 is jingdong with jdpay.
     */
    private List<Drawable> drawables;
    private List<RadioButton> Radiobtn_list;
    /**
     * Points balance and points-per-yuan rate, both 0 until the getPayList response arrives.
     */
    private int fufen;
    private double fufenTrans;
    private boolean isIapay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_layout);
        ButterKnife.bind(this);
        double money = 0d;
        top_text.setText("结算");
        // Both lists must exist before initView, which fills them.
        Radiobtn_list = new ArrayList<>();
        drawables = new ArrayList<>();
        // Must follow ButterKnife.bind because initView uses the bound views.
        initView();
        // Asynchronous: fufen, fufenTrans and pay_id are filled later on the response, so a
        // confirm tapped before then uses the defaults.
        getPayList(GlobalApplication.user_id, GlobalApplication.token);
        List<ShoppingCar> shoppingCars = DataSupport.findAll(ShoppingCar.class);
        payListView.setAdapter(new CommonAdapter<ShoppingCar>(PayActivity.this, shoppingCars, R.layout.pay_text_item) {
            @Override
            public void convert(ViewHolder holder, ShoppingCar shoppingCar) {
                holder.setText(R.id.pay_title, shoppingCar.getTitle()).setText(R.id.num, shoppingCar.getNum() + "人次");
            }
        });
        // Each unit costs one yuan here, so the total is the sum of counts. For example, rows of 3
        // and 5 give 8.0, shown as "合计:8.0元" because money is a double.
        for (int i = 0; i < shoppingCars.size(); i++) {
            money += shoppingCars.get(i).getNum();
        }
        heji_momey.setText("合计:" + money + "元");
        queding.setOnClickListener(this);
        back_img.setOnClickListener(this);
        // Only the first stored User is read; with none, neither branch runs, isZFB stays false
        // and the views keep their layout visibility.
        User user = DataSupport.findFirst(User.class);
        if (user != null) {
            // getMoney returns text that parseDouble must read as a number. For example, a balance
            // of "5" against a total of 8.0 takes the shortfall branch.
            if (Double.parseDouble(user.getMoney()) < money) {
                //余额不足
                recharge_btn.setVisibility(View.VISIBLE);
                yuerzhifu.setVisibility(View.GONE);
                radio_layout.setVisibility(View.VISIBLE);
                yuerbuzu.setText("您的余额不足(账户余额" + user.getMoney() + "元)");
                // With this set, a confirm goes through Gopay with pay type 2 even if the user
                // never touches the radio group.
                isZFB = true;

            } else {
                //余额充足
                yuerzhifu.setVisibility(View.VISIBLE);
                recharge_btn.setVisibility(View.GONE);
                isZFB = false;
                radio_layout.setVisibility(View.GONE);
                yuerbuzu.setText("您的余额" + user.getMoney() + "元");
                // Runs after initView registered the listener, so if this changes the state, the
                // listener sets isyue and draws the check mark; setClickable(false) then stops the
                // user unticking it.
                yuerzhifu.setChecked(true);
                yuerzhifu.setClickable(false);
                recharge_btn.setVisibility(View.GONE);
            }
        }
    }

    public void initView() {
        Radiobtn_list.add(zhihubao);
        Radiobtn_list.add(wechat);
        Radiobtn_list.add(jingdong);

        recharge_btn.setOnClickListener(this);

        Drawable zfb = getResources().getDrawable(R.mipmap.paytreasure);
        Drawable wx = getResources().getDrawable(R.mipmap.weixinpay);
        Drawable jx = getResources().getDrawable(R.mipmap.jdpay);
        drawables.add(zfb);
        drawables.add(wx);
        drawables.add(jx);
        // Only wechat and zhihubao change the flags; choosing jingdong leaves the flags of the
        // earlier choice in effect.
        radio_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // setCompoundDrawables draws with each drawable's existing bounds, so bounds are
                // set before use; the markers are 100x100 and the channel icons 80x100.
                Drawable check = getResources().getDrawable(R.mipmap.choose);
                check.setBounds(0, 0, 100, 100);
                Drawable unCheck = getResources().getDrawable(R.mipmap.nochoose);
                unCheck.setBounds(0, 0, 100, 100);
                if (checkedId == R.id.wechat) {
                    isIapay = true;
                    isZFB = false;
                } else if (checkedId == R.id.zhihubao) {
                    isIapay = false;
                    isZFB = true;
                }
                // Relies on the parallel order of Radiobtn_list and drawables: the checked button
                // gets its icon plus the check mark, every other button its icon plus the empty
                // mark.
                for (int i = 0; i < Radiobtn_list.size(); i++) {
                    if (Radiobtn_list.get(i).getId() == checkedId) {
                        drawables.get(i).setBounds(0, 0, 80, 100);
                        Radiobtn_list.get(i).setCompoundDrawables(drawables.get(i), null,
                                check, null);
                    } else {
                        drawables.get(i).setBounds(0, 0, 80, 100);
                        Radiobtn_list.get(i).setCompoundDrawables(drawables.get(i), null,
                                unCheck, null);
                    }
                }

            }
        });
        //中间复选框监听
        fufen_text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Drawable check = getResources().getDrawable(R.mipmap.choose);
                check.setBounds(0, 0, 100, 100);
                Drawable unCheck = getResources().getDrawable(R.mipmap.nochoose);
                unCheck.setBounds(0, 0, 100, 100);
                if (isChecked) {
                    // Shows the points value in yuan. For example, fufen 200 and fufenTrans 100
                    // give "福分支付2.0元"; before the rate arrives, fufenTrans is 0 and the text shows
                    // 0.
                    fufen_text.setText("福分支付" + (fufenTrans > 0 ? fufen / fufenTrans : 0) + "元");
                    // The flag only decides whether the whole fufen balance is sent on confirm;
                    // the yuan amount shown is not sent.
                    isFUFEN = true;
                    fufen_text.setCompoundDrawables(null, null, check, null);
                } else {
                    isFUFEN = false;
                    fufen_text.setCompoundDrawables(null, null, unCheck, null);
                }
            }
        });
        yuerzhifu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Drawable check = getResources().getDrawable(R.mipmap.choose);
                check.setBounds(0, 0, 100, 100);
                Drawable unCheck = getResources().getDrawable(R.mipmap.nochoose);
                unCheck.setBounds(0, 0, 100, 100);
                if (isChecked) {
                    isyue = true;
                    yuerzhifu.setCompoundDrawables(null, null, check, null);
                } else {
                    isyue = false;
                    yuerzhifu.setCompoundDrawables(null, null, unCheck, null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.recharge_btn:
                // A non-empty token means a logged-in user, who goes to recharge; otherwise the
                // login screen opens.
                if (GlobalApplication.token != null && !"".equals(GlobalApplication.token)) {
                    Intent intent = new Intent(PayActivity.this, RechargeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PayActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.queding:
                // The total is recomputed from the stored cart here rather than read from the text
                // shown in onCreate.
                int money = 0;
                int fufens = 0;
                List<ShoppingCar> shoppingCars = DataSupport.findAll(ShoppingCar.class);
                PayCommList[] commLists = new PayCommList[shoppingCars.size()];
                for (int i = 0; i < shoppingCars.size(); i++) {
                    money += shoppingCars.get(i).getNum();
                    PayCommList commList = new PayCommList();
                    // Buy count and money both take getNum, matching the one-yuan-per-unit total.
                    commList.setBuyNum(shoppingCars.get(i).getNum());
                    commList.setMoney(shoppingCars.get(i).getNum());
                    commList.setShopId(shoppingCars.get(i).getShopId());
                    commLists[i] = commList;
                }
                // fastjson turns the array into a JSON array string, which is sent as payList with
                // either payment request.
                String payList = JSON.toJSONString(commLists);
                Log.d("payList",payList);
                int pay_p = 1; // 默认余额支付
                if (isyue) {//余额支付
                    pay_p = 1;
                }
                //福分抵扣
                if (isFUFEN) {
                    // The whole fetched points balance is sent, or 0 when the box is unticked.
                    fufens = fufen;
                }

                //支付宝支付
                if (isZFB) {
                    pay_p = 2;
                    Gopay(money, fufens, pay_p, pay_id, payList);
                } else if (isIapay) {
                    pay_p = 2;
                    //微信爱贝支付
                    goIpayWechat(money, fufens, pay_p, iapay_wechat_id, payList);
                } else {
                    // Falls to pay type 1, which Gopay treats as a finished balance payment with
                    // no web page.
                    Gopay(money, fufens, pay_p, pay_id, payList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first run of digits, or "" when there is none. For example, "余额123.45元" gives
     * "123".
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PayWebView is started from Gopay with request code 100, and result code 200 is taken as
        // paid; requestCode is not checked, so any other result, including leaving the page with
        // back, shows the failure toast.
        if (resultCode == 200) {
            DataSupport.deleteAll(ShoppingCar.class);
            finish();
        } else {
            Toast.makeText(PayActivity.this, "充值失败请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the order through AsyncHttpRestClient.Pay and reads a PayMoney reply. A retCode other
     * than 200 produces no message. PayType comes from onClick: 1 means balance, 2 means an
     * external channel.
     */
    public void Gopay(int totalMoney, int fufen, final int PayType, final int pay_i, String payList) {
        AsyncHttpRestClient.Pay(PayActivity.this, GlobalApplication.user_id, totalMoney, fufen, PayType, pay_i, GlobalApplication.token, payList, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String pay = new String(bytes);
                    Log.d("pay",pay);
                    PayMoney payMoney = JSON.parseObject(pay, PayMoney.class);
                    if (payMoney.getRetCode() == 200) {
                        // For a channel payment, the server's pay URL and return URL open in
                        // PayWebView, and onActivityResult handles the outcome.
                        if (PayType != 1) {
                            Intent intent = new Intent(PayActivity.this, PayWebView.class);
                            intent.putExtra("url", payMoney.getPayUrl());
                            intent.putExtra("return_url", payMoney.getReturnUrl());
                            startActivityForResult(intent, 100);
                        } else {
                            Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            // The balance path treats the reply as final: it clears the cart rows
                            // and closes the screen at once.
                            DataSupport.deleteAll(ShoppingCar.class);
                            PayActivity.this.finish();
                        }

                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the user's points data and channel list; on failure nothing changes, so pay_id keeps 9
     * and the points stay 0.
     */
    public void  getPayList(int uid, String token) {
        AsyncHttpRestClient.PayList(PayActivity.this, uid  , token, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String getpay = new String(bytes);
                    GatPlayBean pay = JSON.parseObject(getpay, GatPlayBean.class);
                    fufenTrans = pay.getFufenTrans();
                    fufen = pay.getFufen();
                    // payList arrives as a JSON string inside the reply, so it is parsed a second
                    // time into PayListBean entries, and only the first entry's id is kept.
                    List<PayListBean> payListBean = JSON.parseArray(pay.getPayList(), PayListBean.class);
                    pay_id = payListBean.get(0).getPay_id();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * 爱贝微信支付
     */
    public void goIpayWechat(int totalMoney, int fufen, final int PayType, final int pay_i, String payList) {
        // Asks the server for a channel order, then hands it to the FenteNix SDK. The reply map
        // must carry retCode and an ibeiparam JSON string. Results arrive in the
        // IPayResultCallback rather than in onActivityResult.
        AsyncHttpRestClient.iaPay(PayActivity.this, GlobalApplication.user_id, totalMoney, fufen, PayType, pay_i, GlobalApplication.token, payList, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String pay = new String(bytes);
                    Map<String, Object> map = JSON.parseObject(pay, Map.class);
                    if (map != null) {
                        // fastjson may store retCode as a number or a string; String.valueOf
                        // followed by parseInt accepts both.
                        if (Integer.parseInt(String.valueOf(map.get("retCode"))) == 200) {
                            String ibeiparam = String.valueOf(map.get("ibeiparam"));
                            final FenteNixClientParam iappParam = JSON.parseObject(ibeiparam, FenteNixClientParam.class);
                            FenteNixOrderUtils orderUtils = new FenteNixOrderUtils();
                            // The keys are stored on the param object because getTransdata and
                            // checkPayResult below read them back from it.
                            iappParam.setCpprivatekey("YOUR_CP_PRIVATE_KEY");
                            iappParam.setCheckresultkey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCO8+zE0HtzGPbyopFVT1txHYTn1sx8LFOLK9+YgL64Gv80LM4eV5SYainvBdy0uTxYixUL4YkFSh0QysG1Y/52/7ZC1PhmDV5Fz8pcOaBKOo+qrJ3Tz/BJBbwOChRfi606NLFhQSmT0ZfTk0/2+ahuOs4W34e4PNcRwA0GlIThwQIDAQAB");
                            // Copies the server's order fields into FenteNixOrderUtils, which
                            // builds the transdata string from them using the private key set
                            // above.
                            orderUtils.setAppid(iappParam.getAppid());
                            orderUtils.setWaresid(iappParam.getWaresid());
                            orderUtils.setWaresname(iappParam.getWaresname());
                            orderUtils.setCporderid(iappParam.getCporderid());
                            orderUtils.setPrice(iappParam.getPrice());
                            orderUtils.setAppuserid(iappParam.getAppuserid());
                            orderUtils.setCpprivateinfo(iappParam.getCpprivateinfo());
                            orderUtils.setNotifyurl(iappParam.getNotifyurl());
                            String iappParamStr = orderUtils.getTransdata(iappParam.getCpprivatekey());
                            // init runs with the same appid before startPay, on each payment.
                            FenteNix.init(PayActivity.this, 1, iappParam.getAppid());
                            FenteNix.startPay(PayActivity.this,iappParamStr , new IPayResultCallback() {
                                @Override
                                public void onPayResult(int resultCode, String signvalue, String resultInfo) {
                                    switch (resultCode) {
                                        // resultCode 0 is the only case checked further; the
                                        // signvalue must then pass checkPayResult against the
                                        // check key before the cart is cleared and the screen
                                        // closes.
                                        case 0:
                                            boolean isPaySuccess = FenteNixOrderUtils.checkPayResult(signvalue, iappParam.getCheckresultkey());
                                            if (isPaySuccess) {
                                                Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                                DataSupport.deleteAll(ShoppingCar.class);
                                                PayActivity.this.finish();
                                            } else {
                                                Toast.makeText(PayActivity.this, "支付成功但验证签失败", Toast.LENGTH_LONG).show();
                                            }
                                            break;

                                        default:
                                            Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                    // Logged for every outcome, after the toast for that case.
                                    Log.d("GoodsActivity", "requestCode:" + resultCode + ",signvalue:" + signvalue + ",resultInfo:" + resultInfo);
                                }
                            }, 403);
                        } else {
                            // Both a non-200 retCode and a reply that parses to no map show the
                            // same retry message as a network failure.
                            Toast.makeText(PayActivity.this, "获取数据异常，请重试!", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(PayActivity.this, "获取数据异常，请重试!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(PayActivity.this, "获取数据异常，请重试!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
