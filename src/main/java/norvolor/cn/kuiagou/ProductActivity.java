/*
 * Shows one product of a draw: its image, title, attendance progress, winner details, a countdown,
 * earlier results and an HTML description. onCreate reads the type, id and remaining time from the
 * launching Intent and starts the countdown. It then calls initView to wire listeners and the cart
 * badge from the local LitePal ShoppingCar table, and getGoodDetails to fetch the product. The
 * network reply stores listInfo, which the add-to-cart, buy-now and description clicks need before
 * they act. handler switches the screen to the revealed state on any message, and the cart and
 * buy-now buttons finish with result code 200.
 */
package norvolor.cn.kuiagou;

import Base.BaseActivity;

import activity.CalculationActivity;
import activity.PastActivity;
import activity.SunCommodity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.AonnuncetBean;
import bean.LuckUser;
import bean.PastBean;
import bean.ProductBean;
import bean.ProductListInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import lib.UtilMethod;
import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.PayListView;
import lib.view.TimerTextView;

import model.ShoppingCar;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

public class ProductActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.product_img)
    ImageView product_img;
    @Bind(R.id.product_title)
    TextView product_title;
    @Bind(R.id.yjjx_layout)
    RelativeLayout yjjx_layout;
    @Bind(R.id.zjx_layout)
    RelativeLayout zjx_layout;
    @Bind(R.id.time_layout)
    LinearLayout time_layout;
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.details_webview)
    WebView details_webview;
    @Bind(R.id.details_text)
    TextView details_text;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.add_car)
    TextView add_car;
    @Bind(R.id.shopping_car)
    TextView shopping_car;
    @Bind(R.id.immediately)
    TextView immediately;
    @Bind(R.id.car_num)
    TextView car_num_text;
    @Bind(R.id.need_number)
    TextView need_number;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.r_num)
    TextView r_num;
    @Bind(R.id.past_text)
    TextView past_text;
    @Bind(R.id.past_lsitview)
    PayListView past_lsitview;
    @Bind(R.id.reckon_btn1)
    TextView reckon_btn1;
    @Bind(R.id.product_sun_text)
    TextView product_sun_text;
    @Bind(R.id.prize_winner)
    TextView prize_winner;
    @Bind(R.id.user_id)
    TextView user_id;
    @Bind(R.id.jx_time)
    TextView jx_time;
    @Bind(R.id.part_num)
    TextView part_num;
    @Bind(R.id.timer_text)
    TimerTextView timer_text;
    @Bind(R.id.luck_num)
    TextView luck_num;
    @Bind(R.id.now_in_text)
    TextView now_in_text;

    /**
     * 1 (the Intent default) shows the announcing panel, 2 shows the revealed panel, and 3 shows
     * the announcing panel with the countdown and a full progress bar. initView's switch changes
     * nothing for any other value.
     */
    private int shopType;//商品类型
    private Intent mintent;
    private int mshopId;
    /**
     * Remaining time from the Intent, as colon-separated whole numbers. A null value hides the
     * countdown row.
     */
    private String mtime;
    private ProductBean productBean;
    /**
     * Null until getGoodDetails succeeds with a listInfo part. The add-to-cart, buy-now and
     * description clicks check it before doing anything.
     */
    private ProductListInfo listInfo;
    /**
     * Backs past_lsitview. getPast appends to it, and the panel requests page 1 only while the
     * list is empty.
     */
    private List<PastBean> pastList;
    private CommonAdapter<PastBean> pastAdapter;
    /**
     * Reset to 0 and refilled with the summed num of all cart rows on each add-to-cart or buy-now
     * click. The badge itself shows the row count instead.
     */
    private int car_num;
    public static final int GOSHOPPING_CAR = 300;

    /**
     * Ignores the message's contents: any message hides the announcing and countdown panels and
     * shows the revealed one. It is the Handler passed to timer_text, and onCreate also sends it a
     * message directly when no time remains. It is created with the activity on the main thread,
     * so it runs there and may change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //倒计时结束，显示已揭晓信息
            zjx_layout.setVisibility(View.GONE);
            time_layout.setVisibility(View.GONE);
            yjjx_layout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details);
        // Binding must come before the timer code below, which uses timer_text and time_layout.
        ButterKnife.bind(this);
        mintent = getIntent();
        shopType = mintent.getIntExtra("shopType", 1);//商品类型
        mshopId = mintent.getIntExtra("shopId", 0);//商品id
        mtime = mintent.getStringExtra("time");//商品时间
        // Each part must parse as a long, or Long.parseLong throws NumberFormatException out of
        // onCreate. The parts are summed only to test for zero. For example, "00:05:30" gives [0,
        // 5, 30] with sum 35, so the countdown runs, while "00:00:00" sums to 0.
        if (mtime != null) {
            String[] times = mtime.split(":");
            long[] long_time = new long[times.length];
            long time = 0;
            for (int i = 0; i < times.length; i++) {
                long_time[i] = Long.parseLong(times[i]);
                time += long_time[i];
            }
            if (time > 0) {
                timer_text.setTimesHandle(long_time, "", handler, 0);
                timer_text.beginRun();
            } else {
                // sendEmptyMessage only queues the message, so handleMessage runs after onCreate
                // returns. Its revealed layout therefore overrides whatever initView's switch set.
                handler.sendEmptyMessage(1);
            }
        } else {
            time_layout.setVisibility(View.GONE);
        }
        initView();
        getGoodDetails(mshopId);
    }

    /**
     * 初始化界面
     */
    public void initView() {
        shopping_car.setOnClickListener(this);
        immediately.setOnClickListener(this);
        past_text.setOnClickListener(this);
        reckon_btn1.setOnClickListener(this);
        product_sun_text.setOnClickListener(this);
        now_in_text.setOnClickListener(this);
        pastList = new ArrayList<PastBean>();
        // The badge counts rows, one per shopId, not the summed num. An empty table hides it.
        List<ShoppingCar> allcar = DataSupport.findAll(ShoppingCar.class);
        if (allcar.size() == 0) {
            car_num_text.setText("");
            car_num_text.setVisibility(View.GONE);
        } else {
            car_num_text.setText("" + allcar.size());
            car_num_text.setVisibility(View.VISIBLE);
        }
        // Each PastBean fills one past_tiem row. The reveal-time line is set only when q_end_time
        // is present.
        pastAdapter = new CommonAdapter<PastBean>(this, pastList, R.layout.past_tiem) {
            @Override
            public void convert(ViewHolder holder, PastBean pastBean) {
                holder.setText(R.id.user_name, pastBean.getUsername())
                        .setText(R.id.user_uid, getString(R.string.user_id) + pastBean.getQ_uid())
                        .setText(R.id.luck_code, pastBean.getQ_user_code())
                        .setText(R.id.join_num, getString(R.string.join_num) + pastBean.getGonumber())
                        .setImageView(R.id.user_head_img, pastBean.getUserimg());
                if (pastBean.getQ_end_time() != null) {
                    // Dots are removed before parsing, so "12.345" becomes 12345, which is passed
                    // to UtilMethod.getFormatedDateTime as a long. Any other non-digit character
                    // makes parseLong throw.
                    String times = pastBean.getQ_end_time().replaceAll("\\.", "");
                    holder.setText(R.id.time, "(第" + pastBean.getQishu() + "期)-揭晓时间" + UtilMethod.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(times)));
                }
            }
        };
        past_lsitview.setAdapter(pastAdapter);
        add_car.setOnClickListener(this);
        // These settings let the description HTML run scripts, zoom with the built-in controls,
        // and fit the screen width in a single column.
        details_webview.getSettings().setJavaScriptEnabled(true);
        details_webview.getSettings().setSupportZoom(true);
        details_webview.getSettings().setBuiltInZoomControls(true);
        details_webview.getSettings().setUseWideViewPort(true);
        details_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        details_webview.getSettings().setLoadWithOverviewMode(true);
        back_img.setOnClickListener(this);
        details_text.setOnClickListener(this);
        // Inside the ScrollView, the parent would take the WebView's drags. While a gesture is in
        // progress the parent is told not to intercept, and on ACTION_UP it is allowed to
        // intercept again.
        details_webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event to the WebView's own scrolling and zooming.
                return false;
            }
        });
        switch (shopType) {
            case 1:
                //正在揭晓
                zjx_layout.setVisibility(View.VISIBLE);
                yjjx_layout.setVisibility(View.GONE);

                break;
            case 2:
                //已揭晓

                zjx_layout.setVisibility(View.GONE);
                yjjx_layout.setVisibility(View.VISIBLE);
                break;
            // Type 3 does not touch yjjx_layout, so that panel keeps the visibility from the
            // layout file or from the handler.
            case 3:
                zjx_layout.setVisibility(View.VISIBLE);
                time_layout.setVisibility(View.VISIBLE);
                progressbar.setProgress(100);
                break;
        }
    }

    /**
     * 获取商品详情
     */
    public void getGoodDetails(int shopid) {
        // On success this fills the header and sets listInfo, which the cart and details buttons
        // read. A failure shows its code and leaves the screen unchanged.
        AsyncHttpRestClient.GoodDetails(this, shopid, 0, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body is ignored. The reply nests JSON inside strings: productBean carries
                // listInfo and userInfo as text, and each is parsed a second time into
                // ProductListInfo and LuckUser.
                if (responseBody != null) {
                    String good = new String(responseBody);
                    Log.d("good", good);
                    productBean = JSON.parseObject(good, ProductBean.class);
                    if (productBean.getListInfo() != null) {
                        listInfo = JSON.parseObject(productBean.getListInfo(), ProductListInfo.class);
                        GlobalApplication.imageLoader.displayImage(listInfo.getShopImg(), product_img, GlobalApplication.options, null);
                        //商品标题
                        product_title.setText(listInfo.getTitle());
                        //参与人次
                        num.setText(listInfo.getAttendNum());
                        //剩余份数
                        r_num.setText(listInfo.getSurplusNum());
                        //所需人次
                        need_number.setText(getString(R.string.need_num) + listInfo.getTotalRenCi());
                        //进度
                        int jindu = (int) ((Double.parseDouble(listInfo.getAttendNum()) / Double.parseDouble(listInfo.getTotalRenCi()) * 100));
                        // attendNum and totalRenCi arrive as strings and are parsed as doubles.
                        // For example, 30 of 120 gives 0.25 * 100 = 25, and 1 of 3 gives 33.33,
                        // which the int cast truncates to 33.
                        progressbar.setProgress(jindu);
                    }
                    // Winner details are filled only when userInfo is present and not empty.
                    // Otherwise these views keep their layout text.
                    if (productBean.getUserInfo() != null && !"".equals(productBean.getUserInfo())) {
                        LuckUser luckUser = JSON.parseObject(productBean.getUserInfo(), LuckUser.class);
                        //获奖者
                        prize_winner.setText("获奖者:" + luckUser.getUserName());
                        //用户ID
                        user_id.setText("用户ID:" + luckUser.getUserId());
                        //揭晓时间
                        String time = luckUser.getLotteryTime().replaceAll("\\.", "");
                        // As in the past-results rows, dots are stripped from the lottery time
                        // before it is parsed and formatted.
                        jx_time.setText("揭晓时间:" + UtilMethod.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(time)));
                        //本次参与
                        part_num.setText("本次参与:" + luckUser.getThisAttend());
                        //本期幸运码
                        luck_num.setText("本期幸运码" + luckUser.getWinningCode());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only the HTTP status code is shown. listInfo stays null, so the cart, buy-now
                // and description clicks keep doing nothing.
                Toast.makeText(ProductActivity.this, "服务异常-异常码:" + statusCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取往期揭晓
     */
    public void getPast(int shopId, int page) {
        // Appends the parsed page to pastList and refreshes the adapter. A null body or a null
        // listInfo adds nothing.
        AsyncHttpRestClient.PastAnnounced(this, shopId, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String past = new String(responseBody);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(past, AonnuncetBean.class);
                    if (aonnuncetBean.getListInfo() != null) {
                        List<PastBean> pastBeanList = JSON.parseArray(aonnuncetBean.getListInfo(), PastBean.class);
                        pastList.addAll(pastBeanList);
                        pastAdapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed request leaves pastList empty, so the next opening of the panel requests
            // page 1 again.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Returns result code 200 to the caller, the same code buy-now sends after adding the
            // item.
            case R.id.shopping_car:
                setResult(200);
                finish();
                break;
            case R.id.add_car:
                // Nothing is added until the details have set listInfo.
                if (listInfo == null) break;
                car_num = 0;
                List<ShoppingCar> car = DataSupport.where("shopId = ?", "" + listInfo.getShopId()).find(ShoppingCar.class);
                // An existing row for this shopId has its num raised by one. This is done through
                // a fresh object that carries only the new num and is written to that row's id.
                // Otherwise a new row starts at num 1 with the product's ids, round, image and
                // title.
                if (car.size() != 0) {
                    ShoppingCar updatacar = new ShoppingCar();
                    updatacar.setNum(car.get(0).getNum() + 1);
                    updatacar.update(car.get(0).getId());
                } else {
                    ShoppingCar add_shopping = new ShoppingCar();
                    add_shopping.setShopId(listInfo.getShopId());
                    add_shopping.setShopSid(listInfo.getShopSid());
                    add_shopping.setQishu(listInfo.getQishu());
                    add_shopping.setShopImg(listInfo.getShopImg());
                    add_shopping.setTitle(listInfo.getTitle());
                    add_shopping.setNum(1);
                    add_shopping.save();
                }
                // car_num ends as the total quantity. For example, rows with num 2 and 1 give 3,
                // while the badge below is set from the row count, 2.
                List<ShoppingCar> allcar = DataSupport.findAll(ShoppingCar.class);
                for (int i = 0; i < allcar.size(); i++) {
                    car_num = car_num + allcar.get(i).getNum();
                }
                List<ShoppingCar> allcars = DataSupport.findAll(ShoppingCar.class);
                if (allcars.size() == 0) {
                    car_num_text.setVisibility(View.GONE);
                } else {
                    car_num_text.setVisibility(View.VISIBLE);
                    car_num_text.setText("" + allcars.size());
                }
                break;
            case R.id.immediately:
                // Performs the same add as add_car, then leaves with result code 200 instead of
                // staying on the page.
                if (listInfo == null) break;
                car_num = 0;
                List<ShoppingCar> cars = DataSupport.where("shopId = ?", "" + listInfo.getShopId()).find(ShoppingCar.class);
                if (cars.size() != 0) {
                    ShoppingCar updatacar = new ShoppingCar();
                    updatacar.setNum(cars.get(0).getNum() + 1);
                    updatacar.update(cars.get(0).getId());
                } else {
                    ShoppingCar add_shopping = new ShoppingCar();
                    add_shopping.setShopId(listInfo.getShopId());
                    add_shopping.setShopSid(listInfo.getShopSid());
                    add_shopping.setQishu(listInfo.getQishu());
                    add_shopping.setShopImg(listInfo.getShopImg());
                    add_shopping.setTitle(listInfo.getTitle());
                    add_shopping.setNum(1);
                    add_shopping.save();
                }
                List<ShoppingCar> all = DataSupport.findAll(ShoppingCar.class);
                for (int i = 0; i < all.size(); i++) {
                    car_num = car_num + all.get(i).getNum();
                }
                List<ShoppingCar> allcarss = DataSupport.findAll(ShoppingCar.class);
                if (allcarss.size() == 0) {
                    car_num_text.setVisibility(View.GONE);
                } else {
                    car_num_text.setVisibility(View.VISIBLE);
                    car_num_text.setText("" + allcarss.size());
                }
                setResult(200);
                finish();
                break;
            case R.id.reckon_btn1:
                //计算详情
                Intent intent = new Intent(this, CalculationActivity.class);
                // These screens get mshopId from the Intent, so they open even before the details
                // reply arrives.
                intent.putExtra("shopId", mshopId);
                startActivity(intent);
                break;
            case R.id.details_text:
                int view = details_webview.getVisibility();
                // The HTML is reloaded every time the panel opens. Details not loaded yet, or null or
                // empty content, keep the panel hidden, and any click while it is shown hides it.
                if (view == View.GONE && listInfo != null && !"".equals(listInfo.getContent()) && listInfo.getContent() != null) {
                    // With a null base URL, relative links and image paths in the HTML have no
                    // base to resolve against.
                    details_webview.loadDataWithBaseURL(null, listInfo.getContent(), "text/html", "utf-8", null);
                    details_webview.getSettings().setJavaScriptEnabled(true);
                    details_webview.setWebChromeClient(new WebChromeClient());
                    details_webview.setVisibility(View.VISIBLE);
                } else {
                    details_webview.setVisibility(View.GONE);
                }
                break;
            case R.id.product_sun_text:
                Intent intent1 = new Intent(this, SunCommodity.class);
                intent1.putExtra("shopId", mshopId);
                startActivity(intent1);
                break;
            case R.id.past_text:
                // The first opening fetches page 1 and shows the list at once, before the results
                // arrive. Later openings reuse the loaded rows, and a click while the list is
                // shown hides it.
                if (past_lsitview.getVisibility() == View.GONE && pastList.size() == 0) {
                    getPast(mshopId, 1);
                    past_lsitview.setVisibility(View.VISIBLE);
                } else if (past_lsitview.getVisibility() == View.GONE && pastList.size() != 0) {
                    past_lsitview.setVisibility(View.VISIBLE);
                } else if (past_lsitview.getVisibility() == View.VISIBLE) {
                    past_lsitview.setVisibility(View.GONE);
                }
                break;
            case R.id.now_in_text:
                Intent intent2 = new Intent(this, PastActivity.class);
                intent2.putExtra("shopId", mshopId);
                startActivity(intent2);
                break;
        }
    }
}
