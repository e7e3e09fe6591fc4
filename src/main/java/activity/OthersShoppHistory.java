/*
 * Shows one user's purchase history in three switchable tabs, in one of two modes chosen by
 * whether the uid extra equals the logged-in GlobalApplication.user_id. In own mode all three
 * grids share buyRecords and are fed by BuyRecord with record type 1 or 2. In the other mode each
 * tab has its own list and request: BuyRecord with type 0, RewarRecord, and HisShaidan. onCreate
 * builds the adapters for the chosen mode before initView wires the tab listener and fetches the
 * first page. Each fetch appends to its list, and mpage carries the next page for loading more on
 * scroll.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.AonnuncetBean;
import bean.BuyRecord;
import bean.CommBean;
import bean.ProcessBean;
import bean.RewardRecord;
import bean.SunRoot;
import bean.TheSun;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;

import java.util.ArrayList;
import java.util.List;

import lib.UtilMethod;
import lib.baseadapter.AllAdapter;
import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.CircleImageView;

import model.User;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

/**
 * Acts as the click listener for the back button and for grid row views; each row view carries its
 * BuyRecord as the view tag.
 */
public class OthersShoppHistory extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.user_head_img)
    CircleImageView user_head;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.user_id)
    TextView user_id;
    @Bind(R.id.history_listview)
    GridView history_listview;
    @Bind(R.id.winning_listview)
    GridView winning_listview;
    @Bind(R.id.him_shaidan_listview)
    GridView him_shaidan_listview;
    @Bind(R.id.radio_layout)
    RadioGroup radio_layout;
    @Bind(R.id.null_text)
    TextView null_text;
    @Bind(R.id.history_radio)
    RadioButton history_radio;
    @Bind(R.id.winning_record_radio)
    RadioButton winning_record_radio;
    @Bind(R.id.him_shaidan_radio)
    RadioButton him_shaidan_radio;
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.other_layout)
    RelativeLayout other_layout;
    List<ProcessBean> processBeans;
    /**
     * Other mode only: renders buyRecords in the history tab.
     */
    CommonAdapter<BuyRecord> buyRecordAdapter;
    /**
     * Other mode only, for the second tab; it stays null in own mode.
     */
    CommonAdapter<RewardRecord> rewardRecordAdapter;
    /**
     * Own mode only: renders buyRecords in the third grid as announced_item rows.
     */
    private CommonAdapter<BuyRecord> listCommAdapter;
    private List<CommBean> listComm;
    List<BuyRecord> buyRecords;
    List<RewardRecord> rewardRecords;
    /**
     * Own mode only: renders the same buyRecords in the second grid as hot_item rows.
     */
    private CommonAdapter<BuyRecord> winningAdapter;
    /**
     * Other mode only: renders theSuns in the third grid.
     */
    CommonAdapter<TheSun> theSunAdapter;
    List<TheSun> theSuns;
    /**
     * Filled in initView in tab order (history, winning, shaidan) so the tab listener can recolor
     * every button.
     */
    List<RadioButton> radioButtons;
    /**
     * The user whose records are fetched; it is 0 when the intent has no uid extra.
     */
    private int uid;
    private AllAdapter allAdapter;
    /**
     * Next page id from the most recent BuyRecord response, shared by both own-mode scroll
     * listeners; RewarRecord and HisShaidan never change it.
     */
    private int mpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_history);
        ButterKnife.bind(this);
        // Publishes this instance in a static slot while it lives; onDestroy empties the slot
        // again.
        GlobalApplication.OtherHistory = this;
        uid = getIntent().getIntExtra("uid", 0);
        radioButtons = new ArrayList<>();
        buyRecords = new ArrayList<>();
        rewardRecords = new ArrayList<>();
        theSuns = new ArrayList<>();
        // Own mode is chosen only when uid equals the logged-in id. With no uid extra, uid is 0,
        // and that matches only if user_id is also 0.
        if (uid == GlobalApplication.user_id) {
            top_text.setText("快购记录");
            history_radio.setText("进行中");
            winning_record_radio.setText(getString(R.string.is_known));
            him_shaidan_radio.setText(getString(R.string.announced));
            // Own mode hides other_layout; the other mode leaves it as the layout defines it.
            other_layout.setVisibility(View.GONE);
            listComm = new ArrayList<>();
            processBeans = new ArrayList<>();
            // Own mode lays all three grids out in two columns, while the other mode uses one
            // column each.
            history_listview.setNumColumns(2);
            winning_listview.setNumColumns(2);
            him_shaidan_listview.setNumColumns(2);
            // All three own-mode adapters share buyRecords, so whichever tab is shown, the same
            // list backs it.
            listCommAdapter = new CommonAdapter<BuyRecord>(OthersShoppHistory.this, buyRecords, R.layout.announced_item) {
                @Override
                public void convert(ViewHolder holder, BuyRecord buyRecord) {
                    holder.setText(R.id.commodity_name, buyRecord.getTitle())
                            .setText(R.id.luck_user, getResources().getString(R.string.luck_name) + buyRecord.getNickName())
                            .setText(R.id.luck_num, getResources().getString(R.string.luck_num) + buyRecord.getWinCode())
                            .setText(R.id.parameter, getResources().getString(R.string.qishu) + buyRecord.getJionTimes())
                            .setText(R.id.announced_time, getResources().getString(R.string.jiexiao_time) + buyRecord.getLotteryTime())
                            .setImageView(R.id.commodity_picture, buyRecord.getShopImg());
                    // onClick casts the tag straight to BuyRecord, so every clickable row view
                    // must get its record as the tag.
                    holder.getView(R.id.comm_layout).setOnClickListener(OthersShoppHistory.this);
                    holder.getView(R.id.comm_layout).setTag(buyRecord);
                    holder.getView(R.id.add_comm).setOnClickListener(OthersShoppHistory.this);
                    holder.getView(R.id.add_comm).setTag(buyRecord);
                }
            };
            // ToDBC converts the title before it is set on the auto-sizing text view.
            winningAdapter = new CommonAdapter<BuyRecord>(this, buyRecords, R.layout.hot_item) {
                @Override
                public void convert(ViewHolder holder, BuyRecord buyRecord) {
                    holder.setImageView(R.id.commodity_img, buyRecord.getShopImg())
                            .setAutoTextView(R.id.commodity_text, UtilMethod.ToDBC(buyRecord.getTitle()));
                    holder.getView(R.id.comment_layout).setOnClickListener(OthersShoppHistory.this);
                    holder.getView(R.id.comment_layout).setTag(buyRecord);
                }
            };
            // winningAdapter and allAdapter both read buyRecords, which is why a type-1 response
            // notifies both of them.
            winning_listview.setAdapter(winningAdapter);
            him_shaidan_listview.setAdapter(listCommAdapter);
            allAdapter = new AllAdapter(this, buyRecords);
            history_listview.setAdapter(allAdapter);
            // Loads further history pages only in own mode; the other mode sets no scroll
            // listener, so it shows page 1 alone.
            history_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                        // mpage values 0 and 1 stop further loading. For example, with nextPageId
                        // 3 in the last response, stopping at the bottom requests page 3 of type 1
                        // and appends it to buyRecords.
                        if (mpage != 0 && mpage != 1) {
                            BuyRecord(1, mpage);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            // Pages the announced grid with record type 2, using the same shared mpage as the
            // history grid.
            him_shaidan_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (mpage != 0 && mpage != 1) {
                            BuyRecord(2, mpage);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        } else {
            top_text.setText("个人中心");
            history_listview.setNumColumns(1);
            winning_listview.setNumColumns(1);
            him_shaidan_listview.setNumColumns(1);
            // All three other-mode adapters reuse the gou_history row layout except the posts,
            // which use the_sun_item.
            buyRecordAdapter = new CommonAdapter<BuyRecord>(this, buyRecords, R.layout.gou_history) {
                @Override
                public void convert(ViewHolder holder, BuyRecord buyRecord) {
                    if (buyRecord.getLotteryTime() != null) {
                        // Shown as sent, as the own mode's announced tab shows the same field.
                        holder.setText(R.id.aonn_time, "揭晓时间:" + buyRecord.getLotteryTime());
                    }
                    holder.setText(R.id.title, buyRecord.getTitle())
                            .setText(R.id.gainer, buyRecord.getNickName())
                            .setText(R.id.lucky_code, buyRecord.getWinCode() + "");
                    holder.setImageView(R.id.not_sun_item_img, buyRecord.getShopImg());
                }
            };
            rewardRecordAdapter = new CommonAdapter<RewardRecord>(this, rewardRecords, R.layout.gou_history) {
                @Override
                public void convert(ViewHolder holder, RewardRecord rewardRecord) {
                    // The time is shown as sent, as WinningActivity shows the same field.
                    holder.setText(R.id.title, rewardRecord.getTitle()).setText(R.id.lucky_code, rewardRecord.getCode() + "")
                            .setText(R.id.aonn_time, "揭晓时间:" + rewardRecord.getTime());
                }
            };
            theSunAdapter = new CommonAdapter<TheSun>(this, theSuns, R.layout.the_sun_item) {
                @Override
                public void convert(ViewHolder holder, TheSun theSun) {
                    // Null or empty times are skipped; the time is shown as sent, as 我的晒单 shows
                    // the same field.
                    if (theSun.getTime() != null && !"".equals(theSun.getTime())) {
                        holder.setText(R.id.time, theSun.getTime());
                    }
                    holder.setImageView(R.id.user_head_img, theSun.getUserImg())
                            .setText(R.id.user_name, theSun.getUserName())
                            .setText(R.id.comm_name, theSun.getTitle())
                            .setText(R.id.user_speak, theSun.getContent())
                            .setText(R.id.click_a_like, getString(R.string.xianmu) + "(" + theSun.getEnvyNum() + ")")
                            .setText(R.id.comment, getString(R.string.comment) + "(" + theSun.getCommentNum() + ")");
                    // imgArr is a JSON array of image URLs, as 我的晒单 reads the same field. Only
                    // the first three images are shown; slots past the list are cleared, so a
                    // recycled row drops the images of its previous post.
                    List<String> imgs = theSun.getImgArr() == null || "".equals(theSun.getImgArr())
                            ? new ArrayList<String>() : JSON.parseArray(theSun.getImgArr(), String.class);
                    // The switch maps each index to its image view. For example, with two URLs,
                    // i=0 and i=1 show them and i=2 passes null to share_img3.
                    for (int i = 0; i < 3; i++) {
                        switch (i) {
                            case 0:
                                holder.setImageView(R.id.share_img1, i < imgs.size() ? imgs.get(0) : null);
                                break;
                            case 1:
                                holder.setImageView(R.id.share_img2, i < imgs.size() ? imgs.get(1) : null);
                                break;
                            case 2:
                                holder.setImageView(R.id.share_img3, i < imgs.size() ? imgs.get(2) : null);
                                break;
                        }
                    }
                }
            };
            // Each other-mode grid gets its own adapter and list, so clearing one list leaves the
            // other tabs' rows intact.
            history_listview.setAdapter(buyRecordAdapter);
            winning_listview.setAdapter(rewardRecordAdapter);
            him_shaidan_listview.setAdapter(theSunAdapter);
        }
        // initView must follow adapter setup, because its first fetch's callback notifies these
        // adapters.
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the code, for example 220 after returning from the ProductActivity that
        // onClick starts for result.
        Log.d("requestCode", "requestCode" + requestCode);
    }

    public void initView() {
        radioButtons.add(history_radio);
        radioButtons.add(winning_record_radio);
        radioButtons.add(him_shaidan_radio);
        // The header is filled from the first locally stored User row in either mode; with no
        // rows, the layout's defaults remain.
        List<User> users = DataSupport.findAll(User.class);
        if (users.size() != 0) {
            GlobalApplication.imageLoader.displayImage(users.get(0).getHeadImg(), user_head,
                    GlobalApplication.options, null);
            user_name.setText(users.get(0).getNickName());
            // The id is shown with a literal "ID" prefix, for example ID42 for uid 42.
            user_id.setText("ID" + users.get(0).getUid());
        }
        back_img.setOnClickListener(this);
        // Each tab shows its own grid, hides the other two, then refetches page 1 into a cleared
        // list.
        radio_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.history_radio:
                        history_listview.setVisibility(View.VISIBLE);
                        him_shaidan_listview.setVisibility(View.GONE);
                        winning_listview.setVisibility(View.GONE);
                        // Each tab clears its list before fetching page 1 again. Without the
                        // clear, the new rows would be appended to the rows already shown.
                        if (uid == GlobalApplication.user_id) {
                            buyRecords.clear();
                            BuyRecord(1, 1);
                        } else {
                            buyRecords.clear();
                            BuyRecord(0, 1);
                        }
                        break;
                    case R.id.winning_record_radio:
                        history_listview.setVisibility(View.GONE);
                        him_shaidan_listview.setVisibility(View.GONE);
                        winning_listview.setVisibility(View.VISIBLE);
                        // Own mode reuses type 1 for this tab because winningAdapter reads the
                        // same buyRecords that type 1 fills.
                        if (uid == GlobalApplication.user_id) {
                            buyRecords.clear();
                            BuyRecord(1, 1);
                        } else {
                            rewardRecords.clear();
                            // RewarRecord is called only here, in the other-mode branch, where
                            // rewardRecordAdapter exists.
                            RewarRecord(1);
                        }
                        break;
                    case R.id.him_shaidan_radio:
                        history_listview.setVisibility(View.GONE);
                        him_shaidan_listview.setVisibility(View.VISIBLE);
                        winning_listview.setVisibility(View.GONE);
                        if (uid == GlobalApplication.user_id) {
                            buyRecords.clear();
                            BuyRecord(2, 1);
                        } else {
                            theSuns.clear();
                            // HisShaidan is called only here, in the other-mode branch, asking for
                            // type 1 from page 1.
                            HisShaidan(1, 1);
                        }

                        break;
                }
                // The checked button gets the whit color and every other button gets
                // top_bar_color, so exactly one button stands out after each change.
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (radioButtons.get(i).getId() == checkedId) {
                        radioButtons.get(i).setTextColor(getResources().getColor(R.color.whit));
                    } else {
                        radioButtons.get(i).setTextColor(getResources().getColor(R.color.top_bar_color));
                    }
                }
            }
        });
        // Setting the listener does not fire it, so the first page is requested here directly, with
        // the history tab's record type.
        BuyRecord(uid == GlobalApplication.user_id ? 1 : 0, 1);
        // Only the history grid is made visible here; the other two keep the visibility the layout
        // gives them until a tab is checked.
        history_listview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Row clicks are told apart by the id of the clicked view, and each row case reads its
        // BuyRecord from the view's tag.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // comment_layout rows come from winningAdapter; this opens ProductActivity with
            // shopType 3 and isOther 1, for result code 220.
            case R.id.comment_layout:
            case R.id.process_layout:
                BuyRecord processBean = (BuyRecord) v.getTag();
                intent = new Intent(this, ProductActivity.class);
                intent.putExtra("shopId", processBean.getShopId());
                intent.putExtra("shopType", 3);
                intent.putExtra("isOther", 1);
                startActivityForResult(intent, 220);
                break;
            // The add_comm button on an announced row opens the product with shopType 1 and
            // is_after 1, without waiting for a result.
            case R.id.add_comm:
                BuyRecord commBean = (BuyRecord) v.getTag();
                intent = new Intent(this, ProductActivity.class);
                intent.putExtra("shopId", commBean.getShopId());
                intent.putExtra("shopType", 1);
                intent.putExtra("is_after", 1);
                startActivity(intent);
                break;
            case R.id.comm_layout:
                BuyRecord process = (BuyRecord) v.getTag();
                int shopType = 0;
                // The shop type comes from the nickname text: 1 when it contains the literal
                // marker, otherwise 2.
                if (process.getNickName().indexOf("进行中") != -1) {
                    shopType = 1;
                } else {
                    shopType = 2;
                }
                intent = new Intent(this, ProductActivity.class);
                intent.putExtra("shopId", process.getShopId());
                intent.putExtra("shopType", shopType);
                startActivity(intent);
                break;

        }
    }

    /**
     * Fetches one page of recordType records for uid and appends it to buyRecords. In own mode,
     * type 1 refreshes allAdapter and winningAdapter (the first two tabs), type 2 refreshes
     * listCommAdapter, and other types refresh nothing. The other mode always refreshes
     * buyRecordAdapter.
     */
    public void BuyRecord(final int recordType, int page) {
        // The request sends the global token with uid, the record type and the page; the handler's
        // callbacks update this activity's lists and views.
        AsyncHttpRestClient.BuyRecord(this, GlobalApplication.token, uid, recordType, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String buyrecord = new String(responseBody);
                    Log.d("buyrecord", buyrecord);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(buyrecord, AonnuncetBean.class);
                    // mpage is overwritten before listInfo is checked, so even an empty response
                    // changes the next page used by scrolling.
                    mpage = aonnuncetBean.getNextPageId();
                    // When listInfo is null, nothing is appended and null_text shows the server's
                    // retMessage instead.
                    if (aonnuncetBean.getListInfo() != null) {
                        null_text.setVisibility(View.GONE);
                        List<BuyRecord> buyRecordList = JSON.parseArray(aonnuncetBean.getListInfo(), BuyRecord.class);
                        buyRecords.addAll(buyRecordList);
                        if (uid == GlobalApplication.user_id) {
                            switch (recordType) {
                                case 1:
                                    allAdapter.notifyDataSetChanged();
                                    winningAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    listCommAdapter.notifyDataSetChanged();
                                    break;
                            }
                        } else {
                            buyRecordAdapter.notifyDataSetChanged();
                        }
                    } else {
                        null_text.setVisibility(View.VISIBLE);
                        null_text.setText(aonnuncetBean.getRetMessage());
                    }
                }
            }

            // A failure says so, and the lists and mpage stay as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(OthersShoppHistory.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches one page of winning records for uid and appends it to rewardRecords. Only the other
     * mode calls it, because rewardRecordAdapter stays null in own mode.
     */
    public void RewarRecord(int page) {
        // This request leaves mpage alone, so winning records are never paged past what a tab
        // change requests.
        AsyncHttpRestClient.RewarRecord(this, GlobalApplication.token, uid, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String rewar = new String(responseBody);
                    Log.d("rewar", rewar);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(rewar, AonnuncetBean.class);
                    // A null listInfo shows retMessage in null_text, as in BuyRecord.
                    if (aonnuncetBean.getListInfo() != null) {
                        null_text.setVisibility(View.GONE);
                        List<RewardRecord> rewardRecordList = JSON.parseArray(aonnuncetBean.getListInfo(), RewardRecord.class);
                        rewardRecords.addAll(rewardRecordList);
                        rewardRecordAdapter.notifyDataSetChanged();
                    } else {
                        null_text.setVisibility(View.VISIBLE);
                        null_text.setText(aonnuncetBean.getRetMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(OthersShoppHistory.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches one page of uid's posts of the given type through MyShaidan and appends them to
     * theSuns. Only the other mode's third tab calls it, because theSunAdapter is null in own
     * mode.
     */
    public void HisShaidan(int type, int page) {
        AsyncHttpRestClient.MyShaidan(this, GlobalApplication.token, uid, type, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String Hiss = new String(responseBody);
                    Log.d("Hiss", Hiss);
                    SunRoot sunRoot = JSON.parseObject(Hiss, SunRoot.class);
                    // An empty body parses to null and shows nothing.
                    if (sunRoot == null) return;
                    // Type 1 (the posts) come as yListInfo.
                    if (sunRoot.getyListInfo() != null) {
                        null_text.setVisibility(View.GONE);
                        List<TheSun> theSunList = JSON.parseArray(sunRoot.getyListInfo(), TheSun.class);
                        theSuns.addAll(theSunList);
                        // The adapter is notified only after appending, so the grid redraws with
                        // old and new rows together.
                        theSunAdapter.notifyDataSetChanged();
                    } else {
                        null_text.setVisibility(View.VISIBLE);
                        null_text.setText(sunRoot.getRetMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(OthersShoppHistory.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ends the screen with result code 200 for the activity that started it; it is public and is
     * not called within this class.
     */
    public void ShoppingCar() {
        setResult(200);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the static slot stops it from holding this destroyed activity.
        GlobalApplication.OtherHistory=null;
    }
}
