/*
 * Runs a home screen with a banner carousel, a notice strip, three countdown slots and a paged
 * grid of goods with filter boxes. onCreateView inflates and binds the layout, wires listeners in
 * initview and starts five independent HTTP requests whose callbacks fill the shared lists and
 * views. The grid pages through mindexGoodBeanList: a filter tap resets mpage and clears the list,
 * each response appends and sets mpage to the server's next page id, and reaching the bottom of
 * mScrollView requests that page. UpdataHot fills the three slots first, then a background thread
 * posts to mhandler every ten seconds so NewHotLottery and Updata refresh them. Taps on slots,
 * grid cells, notices and menu items all go through onClick, keyed by view id.
 */
package Fragment;

import activity.CategoryActivity;
import activity.OthersShoppHistory;
import activity.ProductWebView;
import activity.SortilegeActivity;
import activity.WebView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.ADInfo;
import bean.AonnuncetBean;
import bean.Category;
import bean.IndexGoodBean;
import bean.NewHotLottery;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;
import com.taldevex.kg.RechargeActivity;

import java.util.ArrayList;
import java.util.List;

import lib.UtilMethod;
import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.cache.IndexCache;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.AutoLinsTextView;
import lib.view.AutoScrollView;
import lib.view.CommGridView;
import lib.view.ImageCycleView;
import lib.view.MorePopWindow;
import lib.view.TimerTextView;

import org.apache.http.Header;

/**
 * The host must be a MainActivity, because onAttach casts it to that class and onClick uses its
 * mhandler.
 */
public class IndexFragment extends Fragment implements View.OnClickListener {

    /**
     * Host context saved in onAttach. Requests, the adapter, intents and toasts all use it, and
     * the top_menu branch casts it to Activity.
     */
    private Context mcontext;


    /**
     * Title views found inside the three slot layouts in initview; comm_texts holds them in slot
     * order.
     */
    private AutoLinsTextView commodity_text1;

    private AutoLinsTextView commodity_text2;

    private AutoLinsTextView commodity_text3;

    @Bind(R.id.commodity_gridview)
    CommGridView commGridView;


    @Bind(R.id.ImageCycleView)
    ImageCycleView imageCycleView;


    @Bind(R.id.soon_Announced)
    LinearLayout soon_Announced;

    @Bind(R.id.Record_layout)
    LinearLayout Record_layout;

    @Bind(R.id.recharge_layout)
    LinearLayout recharge_layout;

    @Bind(R.id.check_all)
    CheckBox check_all;


    @Bind(R.id.renqi)
    CheckBox renqi;


    @Bind(R.id.zuixin)
    CheckBox zuixin;


    @Bind(R.id.zongxu)
    CheckBox zongxu;

    @Bind(R.id.top_menu)
    ImageView top_menu;


    @Bind(R.id.hot_look)
    TextView hot_look;

    List<Integer> existence = new ArrayList<>();


    private MainActivity mactivity;


    @Bind(R.id.gongao)
    ImageView gongao;


    /**
     * Gate for bottom-of-scroll paging. It is set true when a page of goods arrives and cleared by
     * TouchListenerImpl before it requests the next page, so repeated ACTION_MOVE events at the
     * bottom send one request per page.
     */
    private boolean isRefresh;
    /**
     * TimeText_list, comm_texts, Listimgs and commodity_layouts are parallel lists of the three
     * slots. Index 0, 1 and 2 refer to commodity_1, commodity_2 and commodity_3 in that order, and
     * Updata, UpdataHot and onClick rely on that alignment.
     */
    private List<TimerTextView> TimeText_list;
    private List<AutoLinsTextView> comm_texts;
    private List<ImageView> Listimgs;
    private List<RelativeLayout> commodity_layouts;
    /**
     * Backing list of the grid adapter. A filter tap clears it, and each page response appends to
     * it.
     */
    private List<IndexGoodBean> mindexGoodBeanList;
    private List<NewHotLottery> hotLotteryList;
    /**
     * Draws from the getIndexLottery response, added with addAll; UpdataHot reads its last three
     * entries.
     */
    private List<NewHotLottery> data;
    private List<CheckBox> checkBoxes;

    /**
     * Current filter and page. mtype, mnewOrder and mcanyuOrder are sent with each grid request,
     * and mpage holds the page to ask for next, as returned by the server.
     */
    private int mtype, mcanyuOrder, mnewOrder, mpage;

    @Bind(R.id.Notice_layout)
    LinearLayout Notice_layout;

    @Bind(R.id.auto_scrollview)
    AutoScrollView autoScrollView;

    private ArrayList<ADInfo> adInfos;

    @Bind(R.id.commodity_1)
    RelativeLayout commodity_1;

    @Bind(R.id.mScrollView)
    ScrollView mScrollView;

    @Bind(R.id.commodity_2)
    RelativeLayout commodity_2;

    @Bind(R.id.commodity_3)
    RelativeLayout commodity_3;

    @Bind(R.id.hot_layout)
    RelativeLayout hot_layout;

    private long index_long_time;
    /**
     * Replaced by getCategory's response; until then top_menu shows the empty list created in
     * onCreateView.
     */
    private List<Category> categories;

    private CommonAdapter<IndexGoodBean> adapter;

    /** The refresh loop of the current view; interrupted in onDestroyView. */
    private Thread timer;

    /**
     * Saves the host context; mactivity is set by the Activity overload below.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a MainActivity.
        mactivity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.index_layout, container, false);
        comm_texts = new ArrayList<>();
        mindexGoodBeanList = new ArrayList<>();
        Listimgs = new ArrayList<>();
        TimeText_list = new ArrayList<>();
        adInfos = new ArrayList<>();
        commodity_layouts = new ArrayList<>();
        hotLotteryList = new ArrayList<>();
        data = new ArrayList<>();
        categories = new ArrayList<>();
        // Binding must come before initview, which dereferences the bound fields. The lists above
        // must also exist before initview adds to them.
        ButterKnife.bind(this, view);
        initview();
        getIndexImg();//获取广告图
        getNotice();//获取公告集合
        getCategory();//获取分类
        getHotLottery();//获取即将揭晓商品
        // First page with every filter at 0, the same values the check_all branch of onClick
        // sends.
        getIndexGoogList(0, 0, 0, 1);
        return view;
    }

    public void initview() {
        // Before the first page arrives isRefresh is still false, so scrolling to the bottom sends
        // no request yet.
        mpage = 1;
        checkBoxes = new ArrayList<>();
        check_all.setOnClickListener(this);
        renqi.setOnClickListener(this);
        zuixin.setOnClickListener(this);
        zongxu.setOnClickListener(this);
        gongao.setOnClickListener(this);
        hot_look.setOnClickListener(this);
        top_menu.setOnClickListener(this);
        Notice_layout.setOnClickListener(this);
        // checkBoxes groups the four filter boxes so that CheckBoxTextColor can recolor them
        // together.
        checkBoxes.add(check_all);
        checkBoxes.add(renqi);
        checkBoxes.add(zuixin);
        checkBoxes.add(zongxu);

        soon_Announced.setOnClickListener(this);
        Record_layout.setOnClickListener(this);
        recharge_layout.setOnClickListener(this);

        // Each slot layout uses the same child ids, so findViewById is called on the slot, not on
        // the whole view, to get that slot's own title, image and timer.
        commodity_text1 = (AutoLinsTextView) commodity_1.findViewById(R.id.commodity_text);
        commodity_text2 = (AutoLinsTextView) commodity_2.findViewById(R.id.commodity_text);
        commodity_text3 = (AutoLinsTextView) commodity_3.findViewById(R.id.commodity_text);
        comm_texts.add(commodity_text1);
        comm_texts.add(commodity_text2);
        comm_texts.add(commodity_text3);

        ImageView comm_img = (ImageView) commodity_1.findViewById(R.id.commodity_img);
        ImageView comm_img1 = (ImageView) commodity_2.findViewById(R.id.commodity_img);
        ImageView comm_img2 = (ImageView) commodity_3.findViewById(R.id.commodity_img);


        TimerTextView timerTextView1 = (TimerTextView) commodity_1.findViewById(R.id.time_textview);
        TimerTextView timerTextView2 = (TimerTextView) commodity_2.findViewById(R.id.time_textview);
        TimerTextView timerTextView3 = (TimerTextView) commodity_3.findViewById(R.id.time_textview);
        TimeText_list.add(timerTextView1);
        TimeText_list.add(timerTextView2);
        TimeText_list.add(timerTextView3);
        Listimgs.add(comm_img);
        Listimgs.add(comm_img1);
        Listimgs.add(comm_img2);
        commodity_layouts.add(commodity_1);
        commodity_layouts.add(commodity_2);
        commodity_layouts.add(commodity_3);

        commodity_1.setOnClickListener(this);
        commodity_2.setOnClickListener(this);
        commodity_3.setOnClickListener(this);


        adapter = new CommonAdapter<IndexGoodBean>(mcontext, mindexGoodBeanList, R.layout.commodity_progressbar_item) {
            @Override
            public void convert(ViewHolder holder, IndexGoodBean indexGoodBean) {
                // A scale such as "37.5" splits on the escaped dot into "37" and "5", and the
                // integer part, 37, drives both the text and the progress bar. A scale with no dot
                // gives a one-element array and is used whole.
                String[] prod = indexGoodBean.getScale().split("\\.");
                holder.setAutoTextView(R.id.commodity_title, indexGoodBean.getTitle()).setImageView(R.id.commodity_img, indexGoodBean.getShopImg())
                        .setText(R.id.schedule, "购买进度:" + Integer.parseInt(prod[0]) + "%")
                        .setProgress(R.id.progressbar, Integer.parseInt(prod[0]));
                // The root gets the fragment as its listener and the bean as its tag, and
                // onClick's comm_root case reads the shop id from that tag. Both are set on every
                // convert call because recycled cells receive different beans.
                holder.getView(R.id.comm_root).setOnClickListener(IndexFragment.this);
                holder.getView(R.id.comm_root).setTag(indexGoodBean);
            }
        };

        //GridView  适配器
        commGridView.setAdapter(adapter);
        // Paging is driven from this touch listener, so the bottom is checked only while a finger
        // is moving over the ScrollView.
        mScrollView.setOnTouchListener(new TouchListenerImpl());
        // Background loop that posts to mhandler every 10 seconds to refresh the countdown slots,
        // until onDestroyView stops it.
        timer = new Thread(new MyThread());
        timer.start();

        // Returning false leaves every event to the view's own handling.
        autoScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Watches finger moves on mScrollView and loads the next page of goods when the content is
     * scrolled to its bottom edge.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    //滑动的Y
                    int scrollY = view.getScrollY();
                    //ScrollView 的高度
                    int height = view.getHeight();
                    //ScrollView 中子View的高度
                    int scrollViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight();

                    //ScrollView滚动到了顶部 y=0;
                    if (scrollY == 0) {
                        // At the top only a log line is written; nothing is loaded.
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                    }

                    //滑动到了底部 (y + ScrollView 的高度 = 子View的高度)
                    if ((scrollY + height) == scrollViewMeasuredHeight) {
                        // Bottom means scroll offset plus visible height equals the child's
                        // height. For example, an 800 px ScrollView over a 2000 px child is at the
                        // bottom at scrollY 1200. isRefresh is cleared first so further moves wait
                        // for the response, and the request is skipped while mpage is 1 or less.
                        if (isRefresh) {
                            isRefresh = false;
                            if (mpage > 1) {
                                getIndexGoogList(mtype, mnewOrder, mcanyuOrder, mpage);
                            }

                        }
                        Log.d("TouchListenerImpl", "滑动到了底部");
                    }
                    break;

            }
            // Returning false lets the ScrollView still scroll on the same events.
            return false;
        }
    }


    /**
     * Home image prompts
     */
    public void getIndexImg() {
        // IndexCache fills adInfos and the carousel; cycleViewListener handles taps and image
        // loading for the carousel.
        IndexCache indexCache = new IndexCache();
        indexCache.getIndexImg(mcontext, adInfos, imageCycleView, cycleViewListener);
    }

    /**
     * To obtain the Home notice
     */
    public void getNotice() {
        IndexCache indexCache = new IndexCache();
        indexCache.getNotice(mcontext, this, Notice_layout, autoScrollView);
    }


    /**
     * The Category
     */
    public void getCategory() {
        // On failure nothing changes, and top_menu keeps showing the previous categories.
        AsyncHttpRestClient.No_parameters(mcontext, "/native/index/getCategory", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String Category = new String(responseBody);
                    // Responses come in an AonnuncetBean whose listInfo holds a JSON array string,
                    // which is parsed a second time into typed objects. Every request in this
                    // class uses the same envelope.
                    AonnuncetBean bean = JSON.parseObject(Category, AonnuncetBean.class);
                    if (bean.getListInfo() != null) {
                        categories = JSON.parseArray(bean.getListInfo(), Category.class);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * 获取即将揭晓商品
     */
    public void getHotLottery() {
        AsyncHttpRestClient.No_parameters(mcontext, "/native/index/getIndexLottery", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // An answer arriving after onDestroyView finds hot_layout unbound and is dropped.
                if (responseBody != null && hot_layout != null) {
                    String HotLottery = new String(responseBody);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(HotLottery, AonnuncetBean.class);
                    // For a null listInfo this list is null, which leaves data unchanged and hides
                    // hot_layout below.
                    List<NewHotLottery> newHotLotteryList = JSON.parseArray(aonnuncetBean.getListInfo(), NewHotLottery.class);
                    if (newHotLotteryList != null) {
                        data.addAll(newHotLotteryList);
                    }
                    Log.d("getHotLottery", HotLottery);
                    if (newHotLotteryList != null) {
                        hot_layout.setVisibility(View.VISIBLE);
                    } else {
                        hot_layout.setVisibility(View.GONE);
                    }
                    // UpdataHot must run first: it gives the slots tags and starts their timers.
                    // NewHotLottery then fetches current values that Updata matches against those
                    // tags by lottery id.
                    UpdataHot(data);
                    NewHotLottery();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(mcontext, "服务异常-异常码:" + statusCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Get Home items（List）
     */
    public void getIndexGoogList(int type, int newOrder, int canyuOrder, int page) {
        // Each call adds one page to the grid; callers that change the filter clear
        // mindexGoodBeanList first.
        Log.d("TYPEGoogList", "type=" + type + "  newOrder=" + newOrder + "    canyuOrder=" + canyuOrder + "   page=" + page);
        AsyncHttpRestClient.IndexGoodList(mcontext, type, newOrder, canyuOrder, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String index = new String(responseBody);
                    Log.d("getIndexGoogList", index);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(index, AonnuncetBean.class);
                    // mpage takes the server's next page id even when listInfo is null. In that
                    // case isRefresh stays as it was, so bottom paging does not reopen until a
                    // page with items arrives.
                    mpage = aonnuncetBean.getNextPageId();
                    if (aonnuncetBean.getListInfo() != null) {
                        List<IndexGoodBean> indexGoodBeanList = JSON.parseArray(aonnuncetBean.getListInfo(), IndexGoodBean.class);
                        // Pages are appended, so the filter branches of onClick clear the list
                        // before fetching page 1; without that, results of different filters would
                        // mix.
                        mindexGoodBeanList.addAll(indexGoodBeanList);
                        adapter.notifyDataSetChanged();
                        isRefresh = true;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(mcontext, "服务异常-异常码:" + statusCode, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * New Hot items
     */
    public void NewHotLottery() {
        // Called once after the first slot fill and again on every mhandler message.
        AsyncHttpRestClient.No_parameters(mcontext, "/native/index/getHotLottery/", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String NewHotLottery = new String(responseBody);
                    // The body is parsed only if it contains retCode and that code is 200; any
                    // other body is ignored and the slots keep their values.
                    if (NewHotLottery.indexOf("retCode") != -1) {
                        AonnuncetBean aonnuncetBean = JSON.parseObject(NewHotLottery, AonnuncetBean.class);
                        if (aonnuncetBean.getRetCode() == 200) {
                            if (aonnuncetBean.getListInfo() != null) {
                                List<NewHotLottery> newHotList = JSON.parseArray(aonnuncetBean.getListInfo(), NewHotLottery.class);
                                Updata(newHotList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(mcontext, "服务异常-异常码:" + statusCode, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Refreshes the slots in two passes. The first pass finds, for each tagged slot, the entry
     * with the same lottery id, redraws the slot from it and removes that entry. The second pass
     * offers the remaining entries to slots by position: entry i goes to slot i only if that
     * slot's timer is not running. For example, with slot 0 running and two entries left, entry 0
     * is not placed and entry 1 goes to slot 1 if slot 1 is idle.
     */
    public void Updata(List<NewHotLottery> newHotLotteryList) {
        for (int i = 0; i < commodity_layouts.size(); i++) {
            NewHotLottery comm = (NewHotLottery) commodity_layouts.get(i).getTag();
            // 尚未填充商品的位置没有 tag
            if (comm == null) {
                continue;
            }
            for (int j = 0; j < newHotLotteryList.size(); j++) {
                if (comm.getLotteryId() == newHotLotteryList.get(j).getLotteryId()) {
                    commodity_layouts.get(i).setTag(newHotLotteryList.get(j));
                    comm_texts.get(i).setText(newHotLotteryList.get(j).getTitle());
                    GlobalApplication.imageLoader.displayImage(newHotLotteryList.get(j).getShopImg(), Listimgs.get(i), GlobalApplication.options, null);
                    // getBackTime is scaled by 1000 as a long multiplication. Each colon-separated
                    // field from formatTime is parsed, so a three-field result becomes a
                    // three-element array for setTimes.
                    long long_s = newHotLotteryList.get(j).getBackTime() * 1000L;
                    String[] times = UtilMethod.formatTime(long_s).split(":");
                    long[] long_time = new long[times.length];
                    for (int k = 0; k < times.length; k++) {
                        long_time[k] = Long.parseLong(times[k]);
                    }
                    // A matched slot gets new times but no beginRun call, so its timer keeps its
                    // current run state.
                    TimeText_list.get(i).setTimes(long_time, newHotLotteryList.get(j).getNickName());
                    // Removing the matched entry keeps the second pass from placing the same draw
                    // in another slot.
                    newHotLotteryList.remove(j);
                }

            }
        }
        for (int i = 0; i < newHotLotteryList.size(); i++) {
            // The size check leaves entries past the third unused, because there are only three
            // slots.
            if (i < commodity_layouts.size() && !TimeText_list.get(i).isRun()) {
                commodity_layouts.get(i).setTag(newHotLotteryList.get(i));
                comm_texts.get(i).setText(newHotLotteryList.get(i).getTitle());
                GlobalApplication.imageLoader.displayImage(newHotLotteryList.get(i).getShopImg(), Listimgs.get(i), GlobalApplication.options, null);
                // The conversion matches the first pass; here the timer is also started, since
                // only idle slots reach this code.
                long long_s = newHotLotteryList.get(i).getBackTime() * 1000L;
                String[] times = UtilMethod.formatTime(long_s).split(":");
                long[] long_time = new long[times.length];
                for (int k = 0; k < times.length; k++) {
                    long_time[k] = Long.parseLong(times[k]);
                }
                TimeText_list.get(i).setTimes(long_time, newHotLotteryList.get(i).getNickName());
                TimeText_list.get(i).beginRun();
            }
        }
    }

    /**
     * Fills up to three slots from the end of the list: slot 0 gets the last entry, slot 1 the one
     * before it. With five entries, slots 0, 1 and 2 get entries 4, 3 and 2; with two entries only
     * slots 0 and 1 change and slot 2 keeps no tag. Each filled slot's timer is started, and a
     * null or empty list changes nothing.
     */
    public void UpdataHot(List<NewHotLottery> newHotLotteryList) {
        if (newHotLotteryList != null && newHotLotteryList.size() != 0) {
            // i runs from 1 to 3, so size - i indexes from the end and num = i - 1 is the slot.
            for (int i = 1; i < 4; i++) {
                if (i <= newHotLotteryList.size()) {
                    int num = i - 1;
                    commodity_layouts.get(num).setTag(newHotLotteryList.get(newHotLotteryList.size() - i));
                    comm_texts.get(num).setText(newHotLotteryList.get(newHotLotteryList.size() - i).getTitle());
                    GlobalApplication.imageLoader.displayImage(newHotLotteryList.get(newHotLotteryList.size() - i).getShopImg(), Listimgs.get(num), GlobalApplication.options, null);
                    long long_s = newHotLotteryList.get(newHotLotteryList.size() - i).getBackTime() * 1000L;
                    Log.d("long_s", "long_s" + long_s);
                    String[] times = UtilMethod.formatTime(long_s).split(":");
                    long[] long_time = new long[times.length];
                    for (int j = 0; j < times.length; j++) {
                        long_time[j] = Long.parseLong(times[j]);
                    }
                    TimeText_list.get(num).setTimes(long_time, newHotLotteryList.get(newHotLotteryList.size() - i).getNickName());
                    TimeText_list.get(num).beginRun();
                }
            }
        }

    }

    public void IndexStartTime() {
        index_long_time += 1;
    }

    /**
     * One listener for every tappable view; the branch is chosen by view id, and several branches
     * read what the fill methods left in the view's tag.
     */
    @Override
    public void onClick(View v) {
        //条件搜索
        Drawable diminishing = getResources().getDrawable(R.mipmap.diminishing);
        // 这一步必须要做,否则不会显示.
        int h = diminishing.getIntrinsicHeight();
        int w = diminishing.getIntrinsicWidth();
        diminishing.setBounds(0, 0, w, h);
        // setCompoundDrawables draws with each drawable's current bounds, so both icons get bounds
        // here; the increasing icon reuses the diminishing icon's size.
        Drawable increasing = getResources().getDrawable(R.mipmap.increasing);
        // 这一步必须要做,否则不会显示.
        increasing.setBounds(0, 0, w, h);

        // Shared by the three slot branches; the grid branch builds its own intent.
        Intent product_intent = new Intent(mcontext, ProductActivity.class);
        switch (v.getId()) {
            case R.id.comm_root:
                // The tag is the IndexGoodBean set in the adapter's convert.
                int shopid = ((IndexGoodBean) v.getTag()).getShopId();
                Intent intent = new Intent(mcontext, ProductActivity.class);
                intent.putExtra("shopId", shopid);
                intent.putExtra("shopType", 1);
                startActivityForResult(intent, 300);
                break;
            case R.id.soon_Announced://即将揭晓
                Intent intent5 = new Intent(mcontext, CategoryActivity.class);
                intent5.putExtra("type", 2);
                intent5.putExtra("name", "即将揭晓");
                startActivityForResult(intent5, 300);
                break;
            case R.id.Record_layout://记录
                // A user_id of 0 is treated as signed out, here and in the recharge branch.
                if (GlobalApplication.user_id != 0) {
                    Intent intent2 = new Intent(mcontext, OthersShoppHistory.class);
                    intent2.putExtra("uid", GlobalApplication.user_id);
                    startActivityForResult(intent2, 300);
                } else {
                    Toast.makeText(mcontext, "未登录" + "," + "请登陆查看", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.recharge_layout:
                if (GlobalApplication.user_id != 0) {
                    Intent intent1 = new Intent(mcontext, RechargeActivity.class);
                    startActivity(intent1);
                } else {
                    Toast.makeText(mcontext, "未登录" + "," + "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hot_look://更多热门商品

                // The hot_look tap is passed to MainActivity's handler as message 2.
                mactivity.mhandler.sendEmptyMessage(2);
                break;
            case R.id.commodity_1:
                // The slot's tag is set by UpdataHot or Updata; a slot left empty (fewer than three
                // draws) has none, and a tap on it does nothing.
                if (v.getTag() == null) break;
                product_intent.putExtra("shopId", ((NewHotLottery) v.getTag()).getLotteryId());
                product_intent.putExtra("shopType", 3);
                // If the slot's countdown is running, its current reading is passed as time;
                // otherwise the string "0" is sent.
                product_intent.putExtra("time", TimeText_list.get(0).isRun() ? TimeText_list.get(0).NowTime() : "0");
                startActivityForResult(product_intent, 300);
                break;
            case R.id.commodity_2:
                if (v.getTag() == null) break;
                product_intent.putExtra("shopId", ((NewHotLottery) v.getTag()).getLotteryId());
                product_intent.putExtra("shopType", 3);
                product_intent.putExtra("time",  TimeText_list.get(1).isRun()?TimeText_list.get(1).NowTime():"0");
                startActivityForResult(product_intent, 300);
                break;
            case R.id.commodity_3:
                if (v.getTag() == null) break;
                product_intent.putExtra("shopId", ((NewHotLottery) v.getTag()).getLotteryId());
                product_intent.putExtra("shopType", 3);
                product_intent.putExtra("time", TimeText_list.get(2).isRun()?TimeText_list.get(2).NowTime():"0");
                startActivityForResult(product_intent, 300);
                break;
            // Resets all three filter values, clears both sort boxes and their arrows, then
            // fetches page 1.
            case R.id.check_all:
                mpage = 1;
                mindexGoodBeanList.clear();
                mtype = 0;
                mcanyuOrder = 0;
                mnewOrder = 0;
                zongxu.setCompoundDrawables(null, null, null, null);
                zongxu.setChecked(false);
                zuixin.setCompoundDrawables(null, null, null, null);
                zuixin.setChecked(false);
                mpage = 1;
                getIndexGoogList(mtype, mnewOrder, mcanyuOrder, mpage);
                CheckBoxTextColor(check_all);
                break;
            // Sends mtype 1 with both orders at 0; the sort boxes are cleared as in check_all.
            case R.id.renqi:
                mpage = 1;
                mindexGoodBeanList.clear();
                mtype = 1;
                mcanyuOrder = 0;
                mnewOrder = 0;
                zongxu.setCompoundDrawables(null, null, null, null);
                zongxu.setChecked(false);
                zuixin.setCompoundDrawables(null, null, null, null);
                zuixin.setChecked(false);
                CheckBoxTextColor(renqi);
                getIndexGoogList(mtype, mnewOrder, mcanyuOrder, mpage);
                break;
            case R.id.zuixin:
                mpage = 1;
                mtype = 0;
                mcanyuOrder = 0;
                mindexGoodBeanList.clear();
                zongxu.setCompoundDrawables(null, null, null, null);
                zongxu.setChecked(false);

                // isChecked already reflects this tap. A first tap checks the box and sends
                // mnewOrder 2 with the increasing arrow; the next tap unchecks it and sends 1 with
                // the diminishing arrow.
                if (zuixin.isChecked()) {
                    mnewOrder = 2;
                    zuixin.setCompoundDrawables(null, null, increasing, null);

                } else {
                    mnewOrder = 1;
                    zuixin.setCompoundDrawables(null, null, diminishing, null);
                }
                CheckBoxTextColor(zuixin);
                getIndexGoogList(mtype, mnewOrder, mcanyuOrder, mpage);
                break;
            case R.id.zongxu:
                mpage = 1;
                mnewOrder = 0;
                mtype = 0;
                zuixin.setCompoundDrawables(null, null, null, null);
                zuixin.setChecked(false);
                mindexGoodBeanList.clear();
                // Same toggle as zuixin but for mcanyuOrder; zuixin was reset above so only one
                // order is sent at a time.
                if (zongxu.isChecked()) {
                    mcanyuOrder = 2;
                    zongxu.setCompoundDrawables(null, null, increasing, null);
                } else {
                    mcanyuOrder = 1;
                    zongxu.setCompoundDrawables(null, null, diminishing, null);
                }
                CheckBoxTextColor(zongxu);
                getIndexGoogList(mtype, mnewOrder, mcanyuOrder, mpage);
                break;
            case R.id.noetice:
                // The tapped view must carry an Integer tag; its value is appended to the notice
                // page address opened in ProductWebView.
                int id = (Integer) v.getTag();

                Intent intent1 = new Intent(mcontext, ProductWebView.class);
                intent1.putExtra("url", "http://www.shop.example/native/index/notice/?id=" + id);
                intent1.putExtra("name", "公告");
                startActivity(intent1);

                break;
            case R.id.top_menu:
                // Casts the context to Activity for the popup; categories holds whatever
                // getCategory last received.
                MorePopWindow morePopWindow = new MorePopWindow((Activity) mcontext, categories);
                morePopWindow.showPopupWindow(top_menu);
                break;
            case R.id.gongao:
                Intent intent3 = new Intent(mcontext, WebView.class);
                startActivity(intent3);
                break;
        }
    }

    /**
     * The tapped box gets top_bar_color; every other box in checkBoxes turns black.
     */
    public void CheckBoxTextColor(CheckBox selected) {
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.getId() == selected.getId()) {
                selected.setTextColor(getResources().getColor(R.color.top_bar_color));
            } else {
                checkBox.setTextColor(Color.BLACK);
            }

        }
    }


    /**
     * Banner taps open one of two screens. One specific jump address opens SortilegeActivity, for
     * signed-in users only. Any other address opens ProductWebView with the banner's title and
     * address.
     */
    private ImageCycleView.ImageCycleViewListener cycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int postion, View imageView) {

            String jumpUrl = info.getJump_url();
            Intent intent = null;
            if ("http://wap.shop.example/mobile/usersortilege".equals(jumpUrl)) {
                if (GlobalApplication.user_id == 0) {
                    Toast.makeText(mcontext, "未登录,请登陆查看", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(mcontext, SortilegeActivity.class);
            } else {

                intent = new Intent(mcontext, ProductWebView.class);
                intent.putExtra("name", info.getTitle());
                intent.putExtra("url", info.getJump_url());
            }
            startActivity(intent);
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            GlobalApplication.imageLoader.displayImage(imageURL, imageView);// 使用第三方图片加载类,必须实现此方法
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting before unbinding stops further posts, so no periodic refresh is scheduled
        // for views that are about to be released.
        timer.interrupt();
        ButterKnife.unbind(this);
    }

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, so
     * handleMessage, and the view updates in Updata, run there rather than on the timer thread.
     * Every message triggers a refresh, whatever its what value.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewHotLottery();
        }
    };

    /**
     * Posts every 10 seconds until interrupted; an interrupt ends the loop.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            // The sleep comes before the first post, so the first periodic refresh comes ten
            // seconds after initview.
            while (true) {
                try {
                    Thread.sleep(10 * 1000);//线程暂停10秒，单位毫秒
                    Message message = new Message();
                    message.what = 1;
                    mhandler.sendMessage(message);
                } catch (InterruptedException e) {
                    // Returning is the only exit from the loop; the exception clears the interrupt
                    // flag, so without this return the loop would keep running.
                    return;
                }
            }
        }
    }

}
