/*
 * Shows the posts for one shop and lets the user open a post's comments or like it. initView
 * builds an adapter over theSunsData, and getSunList fetches page 1 from the server, parses the
 * reply and appends the posts. Each row's buttons carry their TheSun as a tag, so onClick can tell
 * which post was tapped. A like is sent only when no ClickLike row for that post is stored
 * locally, and ClickLike stores that row once the server answers 200, so each post is liked once
 * per local database.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import application.GlobalApplication;

import bean.AonnuncetBean;
import bean.TheSun;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taldevex.kg.R;

import java.util.ArrayList;
import java.util.List;

import lib.UtilMethod;
import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import model.ClickLike;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

public class SunCommodity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.sun_ListView)
    ListView sun_ListView;

    /**
     * Backing list shared with the adapter; it is only ever appended to, and changes appear after
     * notifyDataSetChanged.
     */
    List<TheSun> theSunsData;
    private CommonAdapter<TheSun> theSunCommonAdapter;

    /**
     * Shop whose posts are fetched, taken from the launching Intent; 0 when the extra is missing.
     */
    private int shopId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suncommodity);
        ButterKnife.bind(this);
        top_text.setText("商品晒单");
        initView();
    }

    public void initView() {
        theSunsData = new ArrayList<TheSun>();
        back_img.setOnClickListener(this);
        shopId = getIntent().getIntExtra("shopId", 0);
        theSunCommonAdapter = new CommonAdapter<TheSun>(this, theSunsData,
                R.layout.the_sun_item) {
            @Override
            public void convert(ViewHolder holder, TheSun theSun) {
                // Tags are set again on every bind, so a recycled row's buttons refer to the post
                // now shown in it.
                holder.getView(R.id.comment).setTag(theSun);
                holder.getView(R.id.comment).setOnClickListener(SunCommodity.this);
                holder.getView(R.id.click_a_like).setOnClickListener(SunCommodity.this);
                holder.getView(R.id.click_a_like).setTag(theSun);
                // Counts appear in parentheses after the label. For example, a post with 3 likes
                // shows the xianmu string followed by (3).
                holder.setText(R.id.user_name, theSun.getUserName()).setText(R.id.comm_name, theSun.getTitle())
                        .setText(R.id.user_speak, theSun.getContent()).
                        setText(R.id.click_a_like, getString(R.string.xianmu) + "(" + theSun.getEnvyNum() + ")").
                        setText(R.id.comment, getString(R.string.comment) + "(" + theSun.getCommentNum() + ")");
                holder.setImageView(R.id.user_head_img, theSun.getUserImg());
                // A recycled row drops the previous post's time and pictures when this post has none.
                holder.setText(R.id.time, "");
                if (theSun.getImgArr() == null || "".equals(theSun.getImgArr())) {
                    holder.setImageView(R.id.share_img1, null).setImageView(R.id.share_img2, null).setImageView(R.id.share_img3, null);
                }
                // Dots are stripped before parsing, so a value such as 1500000000.123 becomes the
                // millisecond count 1500000000123; anything still non-numeric makes Long.parseLong
                // throw.
                if (theSun.getTime() != null) {
                    if (!"".equals(theSun.getTime())) {
                        holder.setText(R.id.time, UtilMethod.getFormatedDateTime("yy-MM-dd HH:mm:ss",
                                Long.parseLong(theSun.getTime().replaceAll("\\.", ""))));
                    }
                }
                if (theSun.getImgArr() != null) {
                    if (!"".equals(theSun.getImgArr())) {
                        // The field holds a JSON array of picture addresses. The loop fills the
                        // three image views in order and clears those past the end of the list.
                        // Example: two addresses set share_img1 and share_img2 and clear
                        // share_img3, and a fourth address is never shown.
                        List<String> img_list = JSON.parseObject(theSun.getImgArr(), new TypeReference<List<String>>() {
                        });//解析图片地址列表
                        for (int i = 0; i < 3; i++) {
                            if (i < img_list.size()) {
                                switch (i) {
                                    case 0:
                                        holder.setImageView(R.id.share_img1, img_list.get(0));
                                        break;
                                    case 1:
                                        holder.setImageView(R.id.share_img2, img_list.get(1));
                                        break;
                                    case 2:
                                        holder.setImageView(R.id.share_img3, img_list.get(2));
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                switch (i) {
                                    case 0:
                                        holder.setImageView(R.id.share_img1, null);
                                        break;
                                    case 1:
                                        holder.setImageView(R.id.share_img2, null);
                                        break;
                                    case 2:
                                        holder.setImageView(R.id.share_img3, null);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }

            }
        };
        sun_ListView.setAdapter(theSunCommonAdapter);
        // Only the first page is requested here.
        getSunList(shopId, 1);
    }

    /**
     * Each successful reply is appended to theSunsData, so calling this again adds rows instead of
     * replacing them. A missing or empty listInfo leaves the list as it is, and failures are
     * ignored.
     */
    public void getSunList(int shopId, int page) {
        AsyncHttpRestClient.SunCommodity(SunCommodity.this,
                shopId, page, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null) {
                            String mylist = new String(responseBody);
                            Log.d("mylist", mylist);
                            AonnuncetBean aonnuncetBean = JSON.parseObject(mylist, AonnuncetBean.class);
                            if (aonnuncetBean.getListInfo() != null) {
                                if (!"".equals(aonnuncetBean.getListInfo())) {
                                    List<TheSun> netlist = JSON.parseArray(aonnuncetBean.getListInfo(), TheSun.class);
                                    theSunsData.addAll(netlist);
                                    theSunCommonAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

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
            case R.id.click_a_like:
                TheSun theSun = (TheSun) v.getTag();
                boolean isClick = true;
                // Reads every stored ClickLike row and treats the post as already liked when any
                // row has the same id.
                List<ClickLike> clickLikeList = DataSupport.findAll(ClickLike.class);
                for (ClickLike clickLike : clickLikeList) {
                    if (clickLike.getShaidan_id() == theSun.getShaidanId()) {
                        isClick = false;
                    }
                }
                if (isClick) {
                    ClickLike(theSun.getShaidanId());
                    // The local count rises at once for every loaded entry with that id. It
                    // reaches the screen only when the adapter is next refreshed, which ClickLike
                    // does after a 200 reply.
                    for (TheSun sun : theSunsData) {
                        if (sun.getShaidanId() == theSun.getShaidanId()) {
                            sun.setEnvyNum(sun.getEnvyNum() + 1);
                        }
                    }
                }
                break;
            case R.id.comment:
                TheSun sun = (TheSun) v.getTag();
                // CommentActivity receives the post's id under the shaidanId extra.
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("shaidanId", sun.getShaidanId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Sends the like for the current user. On retCode 200 it saves a ClickLike row, which makes
     * onClick skip later likes of the same post, and then redraws the list with the raised count.
     */
    public void ClickLike(final int shaidanid) {
        AsyncHttpRestClient.ClickLike(SunCommodity.this, GlobalApplication.user_id, shaidanid,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null) {
                            String click = new String(responseBody);
                            Log.d("click", click);
                            AonnuncetBean aonnuncetBean = JSON.parseObject(click, AonnuncetBean.class);
                            if (aonnuncetBean.getRetCode() == 200) {
                                ClickLike add_like = new ClickLike();
                                add_like.setShaidan_id(shaidanid);
                                add_like.save();
                                theSunCommonAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
    }

}
