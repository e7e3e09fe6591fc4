/*
 * Shows two switchable grids of lottery items: items still counting down and items already drawn,
 * each backed by a bean list and a CommonAdapter. onCreateView binds the views, builds both
 * adapters and fetches the in-progress list. It also starts a thread that posts message 1 to
 * mhandler every ten seconds, which refetches that list on the handler's thread. Each countdown
 * view gets the same handler and its lottery id, and the handler removes the matching item. Taps
 * open ProductActivity with a shopType that depends on the tapped view.
 */
package Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import application.GlobalApplication;

import bean.AonnuncetBean;
import bean.CommBean;
import bean.ProcessBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import lib.UtilMethod;
import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.TimerTextView;

import org.apache.http.Header;

public class TImeFragment extends Fragment implements View.OnClickListener{

    /**正在揭晓数据适配器**/
    private CommonAdapter<ProcessBean> Adapter;
    /**
     * Set only by onAttach(Activity); ShoppingCar uses it to reach MainActivity's handler.
     */
    private MainActivity mainActivity;

    /**已知揭晓数据适配器**/
    private CommonAdapter<CommBean> listCommAdapter;
    /**
     * The same list object is handed to Adapter, so every change here needs
     * Adapter.notifyDataSetChanged to reach the grid.
     */
    List<ProcessBean> processBeans;
    private List<CommBean> listComm;
    /**
     * Context from onAttach(Context), used for the adapters, HTTP requests and intents.
     */
    private Context mcontext;

    /**正在揭晓页数**/
    private int aonn_page;
    /**已知揭晓页数**/
    private int known_page;
    /**当前视图的定时线程, onDestroyView 时中断**/
    private Thread timer;

    @Bind(R.id.radio_layout)        RadioGroup radioGroup;
    @Bind(R.id.aonn_radio)          RadioButton aonn_radio;
    @Bind(R.id.known_radio)         RadioButton known_radio;
    @Bind(R.id.aonn_gridview)       GridView aonn_gridview;
    @Bind(R.id.known_gridview)      GridView known_gridview;
    @Bind(R.id.back_img)            ImageView back_img;
    @Bind(R.id.top_text)            TextView top_text;         //标题栏

    /**
     * A Handler created without a Looper binds to the looper of the thread that constructs the
     * fragment. A what of 1 means a timer refresh; any other value is taken as a lottery id.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                NewHotLottery();
            }else {
                //判断某一项到时的i
                for (int i = 0; i < processBeans.size(); i++) {
                    // The countdown view posts the lottery id when it ends, and the matching
                    // entry leaves the in-progress grid.
                    if (msg.what == processBeans.get(i).getLotteryId()) {
                        processBeans.remove(i);
                        Adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity is not a MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_layout,container,false);
        // Binding must come before initView, because initView sets listeners and adapters on the
        // bound fields.
        ButterKnife.bind(this, view);
        initView();
        back_img.setVisibility(View.GONE);
        top_text.setText("揭晓");
        GlobalApplication.timefragent = 1;
        // With both flags true, image loading pauses while the in-progress grid is dragged or
        // flung and resumes when it stops.
        aonn_gridview.setOnScrollListener(new PauseOnScrollListener(GlobalApplication.imageLoader, true, true));
        // Each onCreateView starts its own timer thread, paired with the interrupt in
        // onDestroyView.
        timer = new Thread(new MyThread());
        timer.start();
        return view;
    }

    /**初始化数据**/
    public void initView() {
        aonn_page = 1;
        known_page = 1;
        // Both lists are created before the adapters that wrap them, so the adapters and the
        // network callbacks share these exact instances.
        listComm = new ArrayList<>();
        processBeans = new ArrayList<>();
        /**切换监听**/
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                aonn_gridview.clearDisappearingChildren();
                if (aonn_radio.getId() == checkedId){
                    known_gridview.setVisibility(View.GONE);
                    aonn_gridview.setVisibility(View.VISIBLE);
                    aonn_radio.setTextColor(getResources().getColor(R.color.whit));
                    known_radio.setTextColor(getResources().getColor(R.color.top_bar_color));
                    // Switching back to the in-progress tab refetches and merges the in-progress
                    // items.
                    NewHotLottery();
                }else {
                    known_gridview.setVisibility(View.VISIBLE);
                    aonn_gridview.setVisibility(View.GONE);
                    aonn_radio.setTextColor(getResources().getColor(R.color.top_bar_color));
                    known_radio.setTextColor(getResources().getColor(R.color.whit));
                    // Page 1 is requested, so the drawn list is replaced rather than appended to.
                    AnnouncedList(1);
                }
            }
        });
        NewHotLottery();
        listCommAdapter = new CommonAdapter<CommBean>(mcontext,listComm,R.layout.announced_item) {
            @Override
            public void convert(ViewHolder holder, CommBean commBean) {
                // The lottery time must contain a dot, otherwise times[1] throws. Both parts are
                // joined into one number, e.g. "1500000000.123" becomes 1500000000123, which is
                // then formatted as a millisecond time.
                String[] times = commBean.getLotteryTime().split("\\.");
                long time = Long.parseLong(times[0] + times[1]);
                holder.setText(R.id.commodity_name,"(第"+commBean.getQishu()+"期)"+ commBean.getTitle())
                        .setText(R.id.luck_user,getResources().getString(R.string.luck_name) + commBean.getNickName())
                        .setText(R.id.luck_num,getResources().getString(R.string.luck_num)+ commBean.getWinCode())
                        .setText(R.id.parameter,getResources().getString(R.string.qishu) + commBean.getJionTimes())
                        .setText(R.id.announced_time,getResources().getString(R.string.jiexiao_time)+
                                UtilMethod.getFormatedDateTime("yy-MM-dd HH:mm:ss",time))
                        .setImageView(R.id.commodity_picture,commBean.getShopImg());
                // Each clickable view carries its CommBean as its tag, so onClick can read the
                // item without a position lookup.
                holder.getView(R.id.comm_layout).setOnClickListener(TImeFragment.this);
                holder.getView(R.id.comm_layout).setTag(commBean);
                holder.getView(R.id.add_comm).setOnClickListener(TImeFragment.this);
                holder.getView(R.id.add_comm).setTag(commBean);
            }
        };
        known_gridview.setAdapter(listCommAdapter);
        Adapter = new CommonAdapter<ProcessBean>(mcontext,processBeans,R.layout.process_item) {
            @Override
            public void convert(ViewHolder holder, ProcessBean processBean) {
                holder.setImageView(R.id.commodity_img,processBean.getShopImg())
                        .setAutoTextView(R.id.commodity_text,UtilMethod.ToDBC(processBean.getTitle()))
                        .setTimeTextview(R.id.time_textview,processBean.getBackTime(),processBean.getNickName(),mhandler,processBean.getLotteryId());
                holder.getView(R.id.process_layout).setOnClickListener(TImeFragment.this);
                holder.getView(R.id.time_textview).setTag(processBean);
                // The layout's tag is the TimerTextView, whose own tag is the bean. onClick
                // follows this chain to get both the bean and the remaining time.
                holder.getView(R.id.process_layout).setTag(holder.getView(R.id.time_textview));
            }
        };
        aonn_gridview.setAdapter(Adapter);
        /**已揭晓列表滑到底部时加载下一页**/
        known_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The last visible position equal to count − 1 means the grid has been
                    // scrolled to its final item.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        //判断是否有下一页
                        if (known_page != 0 && known_page != 1){
                            AnnouncedList(known_page);
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**正在揭晓请求数据**/
    public void NewHotLottery(){
        AsyncHttpRestClient.No_parameters(mcontext,"/native/index/getHotLottery/",new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String NewHotLottery = new String(bytes);
                    Log.d("TImeNewHot", NewHotLottery);
                    // A body without the text "retCode" is ignored entirely, leaving the current
                    // list unchanged.
                    if (NewHotLottery.indexOf("retCode") != -1) {

                        AonnuncetBean aonnuncetBean = JSON.parseObject(NewHotLottery, AonnuncetBean.class);
                        aonn_page = aonnuncetBean.getNextPageId();
                        if (aonnuncetBean.getRetCode() == 200) {
                            List<ProcessBean> processlist = JSON.parseArray(aonnuncetBean.getListInfo(), ProcessBean.class);
                            // Merges by lottery id. A fetched item already shown only updates that
                            // item's back time and is dropped from the fetched list, so only new
                            // ids are appended. For existing ids {5,7} and fetched ids {7,9}, item
                            // 7 is refreshed, 9 is added, and 5 stays even though it was not
                            // returned.
                            for (int i1 = 0; i1 < processBeans.size(); i1++) {
                                for (int j = 0; j < processlist.size(); j++) {
                                    if (processBeans.get(i1).getLotteryId() == processlist.get(j).getLotteryId()){
                                        processBeans.get(i1).setBackTime(processlist.get(j).getBackTime());
                                        processlist.remove(j);
                                    }
                                }
                            }
                            if (processlist.size() != 0) {
                                processBeans.addAll(processlist);
                            }
                            Adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**揭晓列表**/
    public void AnnouncedList(final int page) {
        AsyncHttpRestClient.Announced(mcontext, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String responseBody = new String(bytes);
                    Log.d("responseBody", responseBody);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(responseBody, AonnuncetBean.class);
                    // The next page id is stored before listInfo is checked, so paging moves on
                    // even when this page brings no rows.
                    known_page = aonnuncetBean.getNextPageId();
                    // A null listInfo leaves the drawn list untouched.
                    if (aonnuncetBean.getListInfo() != null) {
                        List<CommBean> commBeans = JSON.parseArray(aonnuncetBean.getListInfo(), CommBean.class);
                        // Page 1 replaces the rows; later pages are appended.
                        if (page == 1) {
                            listComm.clear();
                        }
                        listComm.addAll(commBeans);
                        listCommAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * 点击事件
     */

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. All three branches open ProductActivity with request
        // code 300 and differ in the extras they pass.
        switch (v.getId()){
            case R.id.comm_layout://跳转商品详情
                CommBean comm = (CommBean) v.getTag();
                Intent intent2 = new Intent(mcontext, ProductActivity.class);
                intent2.putExtra("shopId",comm.getShopId());
                // shopType 2 marks a drawn item opened from its row; the add_comm button below
                // sends 1 plus is_after, and in-progress items send 3.
                intent2.putExtra("shopType",2);
                startActivityForResult(intent2, 300);
                break;
            case R.id.add_comm://跳转商品详情
                CommBean commBean = (CommBean) v.getTag();
                Intent intent1 = new Intent(mcontext, ProductActivity.class);
                intent1.putExtra("shopId",commBean.getShopId());
                intent1.putExtra("shopType", 1);
                intent1.putExtra("is_after", 1);
                startActivityForResult(intent1, 300);
                break;
            case R.id.process_layout:
                TimerTextView textView = (TimerTextView) v.getTag();
                ProcessBean processBean = (ProcessBean) textView.getTag();
                Intent intent = new Intent(mcontext, ProductActivity.class);
                // For in-progress items the lottery id is sent as shopId, along with the
                // countdown's current time from NowTime.
                intent.putExtra("shopId",processBean.getLotteryId());
                intent.putExtra("shopType", 3);
                intent.putExtra("time",textView.NowTime());
                startActivityForResult(intent, 300);
                break;
        }
    }

    public void ShoppingCar(){
        // Asks MainActivity, through its handler, to act on message 3.
        mainActivity.mhandler.sendEmptyMessage(3);
    }

    /**
     * 重写fragment切换生命周期
     */

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //隐藏
        if (hidden) {
            GlobalApplication.timefragent = 0;
        }
        //显示
        else {
            GlobalApplication.timefragent = 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's refresh loop ends with it; onCreateView starts a new one.
        timer.interrupt();
        // After unbind the widget fields are null, so this runs after the timer has been stopped.
        ButterKnife.unbind(this);
    }


    /**定时器发送消息到主线程更新UI, 中断时结束**/
    public class MyThread implements Runnable{

        @Override
        public void run() {
            while(true){
                try {
                    // The ten-second sleep sets the refresh period of the in-progress list.
                    Thread.sleep(10000);
                    Message message = new Message();
                    message.what = 1;
                    mhandler.sendMessage(message);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

}
