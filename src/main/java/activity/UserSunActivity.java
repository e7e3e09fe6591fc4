/*
 * Screen that lists the user's entries in two tabs, TheSun rows and NotSun rows, each in its own
 * ListView with its own adapter. onCreate binds the views and calls initView, which wires the tab
 * group, both adapters and the scroll listeners. Checking a tab, or opening while logged in, calls
 * MyShaidan for page 1 of that type. The answer refills the shared data lists, sets mpage to the
 * next page id and picks which list is visible, and scrolling a list to its end fetches page mpage
 * of its type. Row taps go through onClick.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import application.GlobalApplication;

import bean.CommBean;
import bean.NotSun;
import bean.SunRoot;
import bean.TheSun;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taldevex.kg.R;

import java.util.ArrayList;
import java.util.List;

import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import org.apache.http.Header;

public class UserSunActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.sun_ListView)
    ListView sun_listview;
    @Bind(R.id.sun_not)
    RadioButton not_sun;
    @Bind(R.id.the_sun)
    RadioButton sun_sheet;
    @Bind(R.id.sun_layout)
    RadioGroup radio_sun_layout;
    @Bind(R.id.sun_null_text)
    TextView sun_null_text;
    @Bind(R.id.not_sun_listview)
    ListView not_sun_listview;
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top_text;

    /**
     * Row data of the two adapters, created in initView before those adapters and filled in place
     * by MyShaidan, which then calls notifyDataSetChanged.
     */
    List<TheSun> theSunsData;
    List<NotSun> notSunsData;
    List<CommBean> listComm;

    /**
     * Next page id taken from the latest parsed answer of either type. The values 0 and 1 stop
     * scroll loading, and the field starts at 0, so scrolling loads nothing before a first answer
     * arrives.
     */
    private int mpage;

    private CommonAdapter<TheSun> theSunCommonAdapter;
    private CommonAdapter<NotSun> notsunCommonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_sun);
        // Binding must follow setContentView, since the views are found in that layout, and
        // precede initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        theSunsData = new ArrayList<>();
        notSunsData = new ArrayList<>();
        top_text.setText("我的晒单");

        // Checking a tab swaps the two text colors and reloads that tab from page 1, so each
        // switch discards the rows loaded so far in both lists.
        radio_sun_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.the_sun) {
                    not_sun.setTextColor(getResources().getColor(R.color.top_bar_color));
                    sun_sheet.setTextColor(getResources().getColor(R.color.whit));
                    MyShaidan(1, 1);

                } else {
                    sun_sheet.setTextColor(getResources().getColor(R.color.top_bar_color));
                    not_sun.setTextColor(getResources().getColor(R.color.whit));
                    MyShaidan(1, 2);
                }
            }
        });
        // Without a login nothing is fetched until a tab is checked. This request starts before
        // the adapters below are created, while its onSuccess uses them.
        if (GlobalApplication.isLogin) {
            MyShaidan(1, 1);
        }
        // In TheSun rows, the comment and click_a_like views get the row item as tag and this
        // activity as listener.
        theSunCommonAdapter = new CommonAdapter<TheSun>(this, theSunsData, R.layout.the_sun_item) {
            @Override
            public void convert(ViewHolder holder, final TheSun theSun) {
                holder.getView(R.id.comment).setTag(theSun);
                holder.getView(R.id.comment).setOnClickListener(UserSunActivity.this);
                holder.getView(R.id.click_a_like).setOnClickListener(UserSunActivity.this);
                holder.getView(R.id.click_a_like).setTag(theSun);

                // Counts follow their string resource in parentheses; for example, a comment count
                // of 5 gives the comment label followed by (5).
                holder.setText(R.id.user_name, theSun.getUserName())
                        .setText(R.id.comm_name, theSun.getTitle())
                        .setText(R.id.user_speak, theSun.getContent())
                        .setText(R.id.click_a_like, getString(R.string.xianmu) + "(" + theSun.getEnvyNum() + ")")
                        .setText(R.id.comment, getString(R.string.comment) + "(" + theSun.getCommentNum() + ")");
                holder.setImageView(R.id.user_head_img, theSun.getUserImg());

                // Row views are recycled, so a null or empty time is written as an empty string
                // rather than leaving the previous row's time on screen.
                if (theSun.getTime() != null && !"".equals(theSun.getTime())) {
                    holder.setText(R.id.time, theSun.getTime());
                } else {
                    holder.setText(R.id.time, "");
                }
                // ImgArr holds a JSON array of URL strings. Only the first three fill share_img1
                // to share_img3, and each slot past the list's size gets a null image and a null
                // tag. For ["a","b"], slot 1 shows a, slot 2 shows b and slot 3 is cleared; a
                // fourth URL would be ignored.
                if (theSun.getImgArr() != null && !"".equals(theSun.getImgArr())) {
                    List<String> imgUrls = JSON.parseObject(theSun.getImgArr(), new TypeReference<List<String>>() {
                    });

                    for (int i = 0; i < 3; i++) {
                        if (i < imgUrls.size()) {
                            switch (i) {
                                case 0:
                                    holder.setImageView(R.id.share_img1, imgUrls.get(0));
                                    holder.getView(R.id.share_img1).setOnClickListener(UserSunActivity.this);
                                    holder.getView(R.id.share_img1).setTag(imgUrls.get(0));
                                    break;
                                case 1:
                                    holder.setImageView(R.id.share_img2, imgUrls.get(1));
                                    holder.getView(R.id.share_img2).setOnClickListener(UserSunActivity.this);
                                    holder.getView(R.id.share_img2).setTag(imgUrls.get(1));
                                    break;
                                case 2:
                                    holder.setImageView(R.id.share_img3, imgUrls.get(2));
                                    holder.getView(R.id.share_img3).setOnClickListener(UserSunActivity.this);
                                    holder.getView(R.id.share_img3).setTag(imgUrls.get(2));
                                    break;
                            }
                        } else {
                            // A null tag makes a tap on that slot reach BigImage with null, which
                            // opens nothing.
                            switch (i) {
                                case 0:
                                    holder.setImageView(R.id.share_img1, null);
                                    holder.getView(R.id.share_img1).setOnClickListener(UserSunActivity.this);
                                    holder.getView(R.id.share_img1).setTag(null);
                                    break;
                                case 1:
                                    holder.setImageView(R.id.share_img2, null);
                                    holder.getView(R.id.share_img2).setOnClickListener(UserSunActivity.this);
                                    holder.getView(R.id.share_img2).setTag(null);
                                    break;
                                case 2:
                                    holder.setImageView(R.id.share_img3, null);
                                    holder.getView(R.id.share_img3).setOnClickListener(UserSunActivity.this);
                                    holder.getView(R.id.share_img3).setTag(null);
                                    break;
                            }
                        }
                    }
                } else {
                    // A row without images drops the images and URL tags that a recycled view
                    // still holds from its previous row.
                    for (int id : new int[]{R.id.share_img1, R.id.share_img2, R.id.share_img3}) {
                        holder.setImageView(id, null);
                        holder.getView(id).setTag(null);
                    }
                }
            }
        };
        sun_listview.setAdapter(theSunCommonAdapter);

        // NotSun rows use lock_text as the tap target, tagged with the row item so onClick can
        // read its shop id.
        notsunCommonAdapter = new CommonAdapter<NotSun>(this, notSunsData, R.layout.not_sun_item) {
            @Override
            public void convert(ViewHolder holder, NotSun notSun) {
                holder.setText(R.id.not_sun_comm_name, notSun.getTitle())
                        .setText(R.id.lucky_code, "" + notSun.getWinningCode())
                        .setText(R.id.aonn_time, "揭晓时间:" + notSun.getLotteryTime())
                        .setImageView(R.id.not_sun_item_img, notSun.getShopImg());
                holder.getView(R.id.lock_text).setOnClickListener(UserSunActivity.this);
                holder.getView(R.id.lock_text).setTag(notSun);
            }
        };

        not_sun_listview.setAdapter(notsunCommonAdapter);

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Load the next page once the list is scrolled to its end
        sun_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The test holds only when scrolling has stopped with the final row on screen. An
                // empty list also matches, since both positions are then -1.
                if (scrollState == SCROLL_STATE_IDLE &&
                        absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // An mpage of 0 or 1 is taken as no further page, so reaching the end makes no
                    // request. With mpage 3, this asks for page 3 and appends its rows.
                    if (mpage != 0 && mpage != 1) {
                        MyShaidan(mpage, 1);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Same rule for the NotSun list. Both lists share the one mpage, which is set by the last
        // parsed answer, whichever tab it came from.
        not_sun_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE &&
                        absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    if (mpage != 0 && mpage != 1) {
                        MyShaidan(mpage, 2);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }

    /**
     * Fetches one page of the given type: 1 for TheSun, 2 for NotSun. Page 1 replaces both lists
     * (an answer that brings no rows leaves them empty), and later pages append to them. If the
     * request fails, nothing on screen changes.
     */
    public void MyShaidan(final int page, final int type) {
        AsyncHttpRestClient.MyShaidan(UserSunActivity.this, GlobalApplication.token,
                GlobalApplication.user_id, type, page, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // A null body changes nothing, not even on page 1.
                        if (responseBody != null) {
                            // The bytes are decoded with the platform default charset.
                            String mylist = new String(responseBody);
                            Log.d("mylist", mylist);
                            // Clearing happens before parsing, so on page 1 even an answer whose
                            // retCode is not 200 leaves both lists empty.
                            if (page == 1) {
                                theSunsData.clear();
                                notSunsData.clear();
                                theSunCommonAdapter.notifyDataSetChanged();
                                notsunCommonAdapter.notifyDataSetChanged();
                            }
                            // JSON.parseObject returns null when the response text is empty, and
                            // such an answer changes nothing more.
                            SunRoot sunRoot = JSON.parseObject(mylist, SunRoot.class);
                            if (sunRoot == null) return;
                            // mpage is taken from every parsed answer before retCode is checked,
                            // so an error answer also sets the next scroll page.
                            mpage = sunRoot.getNextPageId();
                            if (sunRoot.getRetCode() == 200) {
                                // Type 1 shows the TheSun list and hides the other. An empty
                                // yListInfo hides the TheSun list too, leaving no list shown, and
                                // sun_null_text keeps whatever visibility it had before.
                                if (type == 1) {
                                    sun_listview.setVisibility(View.VISIBLE);
                                    not_sun_listview.setVisibility(View.GONE);
                                    if (sunRoot.getyListInfo() != null && !"".equals(sunRoot.getyListInfo())) {
                                        // yListInfo is a JSON array string; its rows are appended
                                        // after the rows already held, which page 1 has just
                                        // cleared.
                                        List<TheSun> netlist = JSON.parseArray(sunRoot.getyListInfo(), TheSun.class);
                                        theSunsData.addAll(netlist);
                                        theSunCommonAdapter.notifyDataSetChanged();
                                        sun_null_text.setVisibility(View.GONE);
                                    } else {
                                        sun_listview.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Type 2 mirrors type 1, using nListInfo and the NotSun list,
                                    // and hides sun_null_text only when rows arrive.
                                    sun_listview.setVisibility(View.GONE);
                                    not_sun_listview.setVisibility(View.VISIBLE);
                                    if (sunRoot.getnListInfo() != null && !"".equals(sunRoot.getnListInfo())) {
                                        sun_null_text.setVisibility(View.GONE);
                                        List<NotSun> netlist = JSON.parseArray(sunRoot.getnListInfo(), NotSun.class);
                                        notSunsData.addAll(netlist);
                                        notsunCommonAdapter.notifyDataSetChanged();
                                    } else {
                                        not_sun_listview.setVisibility(View.GONE);
                                    }

                                }

                            } else {
                                // Any retCode other than 200 shows the server message and adds
                                // no rows.
                                sun_null_text.setText(sunRoot.getRetMessage());
                                sun_null_text.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // A lock_text tap carries a NotSun tag and opens SunActivity for its shop id with request
        // code 100. The image cases pass the URL tag set by convert on to BigImage.
        switch (view.getId()) {
            case R.id.lock_text:
                NotSun notSun = (NotSun) view.getTag();
                Intent intent = new Intent(UserSunActivity.this, SunActivity.class);
                intent.putExtra("shopId", notSun.getShopId());
                startActivityForResult(intent, 100);
                break;
            case R.id.share_img1:
                String url = (String) view.getTag();
                BigImage(url);
                break;
            case R.id.share_img2:
                String url1 = (String) view.getTag();
                BigImage(url1);
                break;
            case R.id.share_img3:
                String url2 = (String) view.getTag();
                BigImage(url2);
                break;
        }
    }

    /**
     * Opens ImageViewActivity with the URL under the extra "url". A null URL, as on a cleared
     * image slot, opens nothing.
     */
    public void BigImage(String url) {
        if (url != null) {
            Intent intent = new Intent(UserSunActivity.this, ImageViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }


}
