/*
 * Shows a paged feed of user posts, where each row carries the author, text, time, like and
 * comment counts and up to three preview images. onCreateView binds the views and calls initView,
 * which builds the row adapter over theSunsData and requests page 1. getSunList appends each page
 * to that list and stores the next page id in mpage, which the scroll listener uses to fetch more.
 * One onClick handler serves every row: image taps open a full-screen viewer, like taps go through
 * a local record of liked post ids, and comment taps open CommentActivity, whose result adds to
 * the count of the post remembered in mshaidanId.
 */
package Fragment;

import activity.CommentActivity;
import activity.ImageViewActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import application.GlobalApplication;

import bean.AonnuncetBean;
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

import model.ClickLike;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

public class CameraFragment extends Fragment implements View.OnClickListener {


    /**
     * These view fields are filled by the generated binder in onCreateView and set to null in
     * onDestroyView, so they must not be touched outside that span.
     */
    @Bind(R.id.sun_ListView)
    ListView sun_listview;
    @Bind(R.id.not_sun)
    RadioButton not_sun;
    @Bind(R.id.sun_sheet)
    RadioButton sun_sheet;
    @Bind(R.id.radio_sun_layout)
    RadioGroup radio_sun_layout;
    @Bind(R.id.sun_null_text)
    TextView sun_null_text;
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top_text;
    /**
     * Set in onAttach and used for the adapter, every HTTP call and every Intent, so it is valid
     * only once the fragment is attached.
     */
    private Context mcontext;
    private CommonAdapter<TheSun> theSunCommonAdapter;
    /**
     * The list the adapter shows; the loaders and click handlers change it in place and then call
     * notifyDataSetChanged so the rows redraw.
     */
    List<TheSun> theSunsData;
    /**
     * Next page id from the latest getSunList response; its default of 0 blocks scroll-triggered
     * loads until a response sets it.
     */
    private int mpage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    /**
     * Id of the post whose comment screen was opened last; onActivityResult uses it to pick which
     * comment count to raise.
     */
    private int mshaidanId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.carmera, container, false);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, view);
        // A fresh list for each view, so a rebuilt view shows only what initView's page-1 request
        // brings back.
        theSunsData = new ArrayList<>();
        back_img.setVisibility(View.GONE);
        top_text.setText("晒单");
        sun_sheet.setTextColor(getResources().getColor(R.color.whit));
        initView();


        return view;
    }

    public void initView() {
        // The adapter is handed theSunsData; convert fills one row, and a recycled row is rebound,
        // so every slot is either set or cleared below.
        theSunCommonAdapter = new CommonAdapter<TheSun>(mcontext, theSunsData, R.layout.the_sun_item) {
            @Override
            public void convert(ViewHolder holder, TheSun theSun) {
                // The tag carries the post so the shared onClick can tell which post a comment or
                // like tap belongs to.
                holder.getView(R.id.comment).setTag(theSun);
                holder.getView(R.id.comment).setOnClickListener(CameraFragment.this);
                holder.getView(R.id.click_a_like).setOnClickListener(CameraFragment.this);
                holder.getView(R.id.click_a_like).setTag(theSun);
                // Counts are shown as a label plus the number in parentheses, for example the
                // comment string followed by "(3)" when getCommentNum returns 3.
                holder.setText(R.id.user_name, theSun.getUserName()).setText(R.id.comm_name, theSun.getTitle()).setText(R.id.user_speak, theSun.getContent())
                        .setText(R.id.click_a_like, getString(R.string.xianmu) + "(" + theSun.getEnvyNum() + ")").setText(R.id.comment, getString(R.string.comment) + "(" + theSun.getCommentNum() + ")");
                holder.setImageView(R.id.user_head_img, theSun.getUserImg());
                // When the time is empty the view is cleared, so a recycled row does not keep the
                // previous post's time.
                if (theSun.getTime() != null && !"".equals(theSun.getTime())) {
                    holder.setText(R.id.time, theSun.getTime());
                } else {
                    holder.setText(R.id.time, "");
                }

                // ImgArr is a JSON array of image URLs. When it is null or empty, the three slots
                // are cleared, so a recycled row drops the previous post's images.
                if (theSun.getImgArr() != null && !"".equals(theSun.getImgArr())) {
                    // The TypeReference keeps the element type, so the result is a list of String
                    // URLs.
                    List<String> img_list = JSON.parseObject(theSun.getImgArr(), new TypeReference<List<String>>() {
                    });
                    // up to three preview images; slots without an image are cleared
                    for (int i = 0; i < 3; i++) {
                        if (i < img_list.size()) {
                            switch (i) {
                                case 0:
                                    holder.setImageView(R.id.share_img1, img_list.get(0));
                                    holder.getView(R.id.share_img1).setOnClickListener(CameraFragment.this);
                                    holder.getView(R.id.share_img1).setTag(img_list.get(0));
                                    break;
                                case 1:
                                    holder.setImageView(R.id.share_img2, img_list.get(1));
                                    holder.getView(R.id.share_img2).setOnClickListener(CameraFragment.this);
                                    holder.getView(R.id.share_img2).setTag(img_list.get(1));

                                    break;
                                case 2:
                                    holder.setImageView(R.id.share_img3, img_list.get(2));
                                    holder.getView(R.id.share_img3).setOnClickListener(CameraFragment.this);
                                    holder.getView(R.id.share_img3).setTag(img_list.get(2));

                                    break;
                            }

                        } else {
                            switch (i) {
                                case 0:
                                    // A null tag makes a tap on the empty slot do nothing, because
                                    // BigImage ignores a null URL.
                                    holder.setImageView(R.id.share_img1, null);
                                    holder.getView(R.id.share_img1).setOnClickListener(CameraFragment.this);
                                    holder.getView(R.id.share_img1).setTag(null);

                                    break;
                                case 1:
                                    holder.setImageView(R.id.share_img2, null);
                                    holder.getView(R.id.share_img2).setOnClickListener(CameraFragment.this);
                                    holder.getView(R.id.share_img2).setTag(null);

                                    break;
                                case 2:
                                    holder.setImageView(R.id.share_img3, null);
                                    holder.getView(R.id.share_img3).setOnClickListener(CameraFragment.this);
                                    holder.getView(R.id.share_img3).setTag(null);

                                    break;
                            }

                        }
                    }

                } else {
                    // Listeners set by an earlier binding may stay on these views, but with null
                    // tags their taps are ignored by BigImage.
                    for (int id : new int[]{R.id.share_img1, R.id.share_img2, R.id.share_img3}) {
                        holder.setImageView(id, null);
                        holder.getView(id).setTag(null);
                    }
                }

            }
        };
        sun_listview.setAdapter(theSunCommonAdapter);
        sun_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the list stops at its last item; page 0 means no more pages
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // With 20 rows, the last visible position 19 equals 20 - 1, so a nonzero mpage
                    // such as 2 requests page 2.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && mpage != 0) {
                        getSunList(mpage);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The first page; its response sets mpage, which enables the scroll loading above.
        getSunList(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 150 carries a count delta under "num" (0 if absent), which is added to the
        // stored count: 3 plus 2 gives 5. The request code is not checked.
        if (resultCode == 150) {
            int updata = data.getIntExtra("num", 0);
            // Every row with the matching post id is raised, not just the first.
            for (int i = 0; i < theSunsData.size(); i++) {
                if (theSunsData.get(i).getShaidanId() == mshaidanId) {
                    int num = theSunsData.get(i).getCommentNum();
                    int plus = num + updata;
                    theSunsData.get(i).setCommentNum(plus);
                }
            }
            theSunCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests a page of posts with the global token and user id, but only when type is 1 does it
     * append the parsed yListInfo to theSunsData; for other types the response is parsed and
     * dropped. It leaves mpage unchanged.
     */
    public void MyShaidan(final int page, final int type) {
        AsyncHttpRestClient.MyShaidan(mcontext, GlobalApplication.token, GlobalApplication.user_id, type, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String mylist = new String(responseBody);
                    Log.d("mylist", mylist);
                    SunRoot sunRoot = JSON.parseObject(mylist, SunRoot.class);

                    if (type == 1) {
                        if (sunRoot.getyListInfo() != null && !"".equals(sunRoot.getyListInfo())) {
                            List<TheSun> netlist = JSON.parseArray(sunRoot.getyListInfo(), TheSun.class);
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

    /**
     * Requests one page of the public feed; rows are appended in the order responses arrive, and
     * failures are ignored, so nothing changes on error.
     */
    public void getSunList(int page) {
        Log.d("getSunList", "page" + page);
        AsyncHttpRestClient.Shaidan(mcontext, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String mylist = new String(responseBody);
                    Log.d("mylist", mylist);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(mylist, AonnuncetBean.class);
                    // mpage is updated before the empty check, so a reply with no rows still ends
                    // paging when its next page id is 0.
                    mpage = aonnuncetBean.getNextPageId();
                    // A null or empty ListInfo adds nothing and skips the redraw.
                    if (aonnuncetBean.getListInfo() != null && !"".equals(aonnuncetBean.getListInfo())) {
                        List<TheSun> netlist = JSON.parseArray(aonnuncetBean.getListInfo(), TheSun.class);
                        theSunsData.addAll(netlist);
                        theSunCommonAdapter.notifyDataSetChanged();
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
            case R.id.share_img1:
                // The tag is the image URL set in convert, or null for an empty slot.
                String url = (String) v.getTag();
                BigImage(url);
                break;
            case R.id.share_img2:
                String url1 = (String) v.getTag();
                BigImage(url1);
                break;
            case R.id.share_img3:
                String url2 = (String) v.getTag();
                BigImage(url2);

                break;
            case R.id.click_a_like:
                TheSun theSun = (TheSun) v.getTag();
                boolean isClick = true;
                // likes already given are kept in the local database
                List<ClickLike> clickLikeList = DataSupport.findAll(ClickLike.class);
                for (ClickLike clickLike : clickLikeList) {
                    if (clickLike.getShaidan_id() == theSun.getShaidanId()) {
                        isClick = false;
                    }
                }
                // The count is raised locally right away, for every row with this id, and shows
                // once notifyDataSetChanged runs, as it does in ClickLike's success handler.
                if (isClick == true) {
                    ClickLike(theSun.getShaidanId());
                    for (TheSun sun : theSunsData
                            ) {
                        if (sun.getShaidanId() == theSun.getShaidanId()) {
                            sun.setEnvyNum(sun.getEnvyNum() + 1);
                        }

                    }
                }

                break;
            case R.id.comment:
                TheSun sun = (TheSun) v.getTag();
                Intent intent = new Intent(mcontext, CommentActivity.class);
                // Set before the launch so that onActivityResult knows which post's count to
                // raise.
                mshaidanId = sun.getShaidanId();
                intent.putExtra("shaidanId", mshaidanId);
                startActivityForResult(intent, 20);
                break;
        }
    }

    /**
     * Opens ImageViewActivity for one URL; a null URL does nothing.
     */
    public void BigImage(String url) {
        if (url != null) {
            Intent intent = new Intent(mcontext, ImageViewActivity.class);
            intent.putExtra("url", url);
            mcontext.startActivity(intent);
        }
    }

    /**
     * Sends a like for the current user. Only a reply whose retCode is 200 saves a local ClickLike
     * record, so after any other reply or a failure the post can be liked again.
     */
    public void ClickLike(final int shaidanid) {
        AsyncHttpRestClient.ClickLike(mcontext, GlobalApplication.user_id, shaidanid, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String click = new String(responseBody);
                    Log.d("click", click);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(click, AonnuncetBean.class);
                    if (aonnuncetBean.getRetCode() == 200) {
                        ClickLike add_like = new ClickLike();
                        add_like.setShaidan_id(shaidanid);
                        // The saved record is what the check in onClick reads, so this post cannot
                        // be liked twice from this device once it is stored.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

}
