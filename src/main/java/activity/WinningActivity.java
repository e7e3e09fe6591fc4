/*
 * Screen listing the user's reward records, loaded at page 1 into one ListView. onCreate binds the
 * views, sets the title and calls initView, which builds the adapter and starts RewarRecord. The
 * answer either appends rows or shows the server message in null_text. Tapping a row's lock_text
 * opens SunActivity, tapping its image opens ProductActivity for a result, and a 200 result ends
 * this screen with 200; the back button ends it with 1000.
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
import bean.RewardRecord;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;

import java.util.ArrayList;
import java.util.List;

import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import org.apache.http.Header;

public class WinningActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.winning_listview)
    ListView winning_listview;
    @Bind(R.id.null_text)
    TextView null_text;
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top_text;
    /**
     * Adapter over rewardRecords. RewarRecord appends to that list in place and then notifies this
     * adapter.
     */
    CommonAdapter<RewardRecord> rewardRecordAdapter;
    private List<RewardRecord> rewardRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winning);
        ButterKnife.bind(this);
        top_text.setText("获得商品");
        initView();
    }

    public void initView() {
        rewardRecords = new ArrayList<>();
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button reports 1000 to the caller, unlike the 200 passed on by
                // onActivityResult.
                WinningActivity.this.setResult(1000);
                WinningActivity.this.finish();
            }
        });
        // Reuses the not_sun_item row layout. Both lock_text and the image carry the record as tag
        // for onClick.
        rewardRecordAdapter = new CommonAdapter<RewardRecord>(this, rewardRecords, R.layout.not_sun_item) {
            @Override
            public void convert(ViewHolder holder, RewardRecord rewardRecord) {
                holder.setText(R.id.not_sun_comm_name, rewardRecord.getTitle())
                        .setText(R.id.lucky_code, "" + rewardRecord.getCode())
                        .setText(R.id.aonn_time, "揭晓时间:" + rewardRecord.getTime())
                        .setImageView(R.id.not_sun_item_img, rewardRecord.getShopImg());
                holder.getView(R.id.lock_text).setOnClickListener(WinningActivity.this);
                holder.getView(R.id.lock_text).setTag(rewardRecord);
                holder.getView(R.id.not_sun_item_img).setOnClickListener(WinningActivity.this);
                holder.getView(R.id.not_sun_item_img).setTag(rewardRecord);
                // Visibility is set in both branches because a recycled row may keep the state of
                // its previous record. A getIsShaidan() value of 1 hides lock_text, and any other
                // value shows it.
                if (rewardRecord.getIsShaidan() == 1) {
                    holder.getView(R.id.lock_text).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.lock_text).setVisibility(View.VISIBLE);
                }
            }
        };
        winning_listview.setAdapter(rewardRecordAdapter);
        // Only page 1 is requested; nothing in this class asks for later pages.
        RewarRecord(1);
    }

    public void RewarRecord(int page) {
        AsyncHttpRestClient.RewarRecord(WinningActivity.this, GlobalApplication.token,
                GlobalApplication.user_id, page, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null) {
                            String reward = new String(responseBody);
                            Log.d("rewar", reward);
                            AonnuncetBean aonnuncetBean = JSON.parseObject(reward, AonnuncetBean.class);
                            // A non-null listInfo is parsed as a JSON array of records and
                            // appended to the list. A null one shows the server's message in place
                            // of the rows.
                            if (aonnuncetBean.getListInfo()!=null) {
                                null_text.setVisibility(View.GONE);
                                List<RewardRecord> rewardRecordList = JSON.parseArray(aonnuncetBean.getListInfo(),
                                        RewardRecord.class);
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
                        // A failed request shows a fixed failure text in null_text and adds no
                        // rows.
                        null_text.setVisibility(View.VISIBLE);
                        null_text.setText("加载失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Result 200 ends this screen with result 200.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // lock_text opens SunActivity for the record's shop id without waiting for a result. The
        // image opens ProductActivity with is_after set to 1 and request code 300, and a 200
        // result from there is passed on by onActivityResult.
        switch (view.getId()) {
            case R.id.lock_text:
                RewardRecord rewardRecord = (RewardRecord) view.getTag();
                Intent intent = new Intent(WinningActivity.this, SunActivity.class);
                intent.putExtra("shopId", rewardRecord.getShopId());
                startActivity(intent);
                break;

            case R.id.not_sun_item_img:
                RewardRecord rewardRecord1 = (RewardRecord) view.getTag();
                Intent intent1 = new Intent(WinningActivity.this, ProductActivity.class);
                intent1.putExtra("shopId", rewardRecord1.getShopId());
                intent1.putExtra("is_after", 1);
                startActivityForResult(intent1,300);
                break;
        }
    }
}
