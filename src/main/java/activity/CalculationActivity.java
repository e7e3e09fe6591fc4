/*
 * Shows the calculation result for one shop item, read from the shopId extra, as three styled text
 * lines and a list of detail rows. onCreate inflates and binds the views, then initView builds the
 * adapter over datas and requests page 1 once. The response handler parses a nested JSON string
 * into CalResult to build the texts and appends the parsed items to datas. Tapping
 * calculation_text shows or hides the detail layout. No later page is ever requested.
 */
package activity;

import Base.BaseActivity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.CalResult;
import bean.CalResultItem;
import bean.CalResultRoot;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.R;

import java.util.ArrayList;
import java.util.List;

import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.PayListView;

import org.apache.http.Header;

/**
 * 计算结果
 */
public class CalculationActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top_text;//标题
    @Bind(R.id.calculation_text)
    TextView calculation_text;//查看明细
    @Bind(R.id.calculation_layout)
    LinearLayout calculation_layout;//明细列表布局
    @Bind(R.id.calculation_listview)
    PayListView calculation_listview;//明细列表
    @Bind(R.id.Sum_text)
    TextView sum_text;//总购买次数
    @Bind(R.id.Take_over)
    TextView Take_over;
    @Bind(R.id.result)
    TextView mresult;//计算结果
    /**
     * Renders the rows in datas; rows are added to datas first and then notifyDataSetChanged
     * refreshes the list.
     */
    private CommonAdapter<CalResultItem> calAdapter;
    private List<CalResultItem> datas;
    /**
     * Holds the shopId extra, or 0 when the intent lacks it; the request is sent even then.
     */
    private int mshopId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculation);
        // Must follow setContentView because binding looks up views in the inflated layout;
        // top_text and initView depend on it.
        ButterKnife.bind(this);
        top_text.setText("计算结果");
        initView();
    }

    public void initView() {
        mshopId = getIntent().getIntExtra("shopId", 0);
        back_img.setOnClickListener(this);
        calculation_text.setOnClickListener(this);
        datas = new ArrayList<>();
        // Each row shows the purchase time, the translate time and the username. Prefixing ""
        // turns whatever getTranslateTime returns into text.
        calAdapter = new CommonAdapter<CalResultItem>(this, datas, R.layout.calculation_iteml) {
            @Override
            public void convert(ViewHolder holder, CalResultItem calResultItemList) {
                holder.setText(R.id.gou_time, calResultItemList.getTime())
                        .setText(R.id.data_z, "" + calResultItemList.getTranslateTime())
                        .setText(R.id.vip_id, calResultItemList.getUsername());
            }
        };
        calculation_listview.setAdapter(calAdapter);
        // Only page 1 is loaded; nothing calls getCalResult again.
        getCalResult(mshopId, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            //查看明细
            case R.id.calculation_text:
                // Anything other than GONE, including INVISIBLE, counts as shown, so the tap hides
                // it.
                if (calculation_layout.getVisibility() == View.GONE) {
                    calculation_layout.setVisibility(View.VISIBLE);
                } else {
                    calculation_layout.setVisibility(View.GONE);
                }

                break;

        }
    }

    /**
     * 计算结果
     */
    public void getCalResult(int shopId, int page) {
        AsyncHttpRestClient.CalResult(CalculationActivity.this, shopId, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body leaves every view untouched.
                if (responseBody != null) {
                    String result = new String(responseBody);
                    Log.d("result", result);
                    CalResultRoot bean = JSON.parseObject(result, CalResultRoot.class);
                    if (bean.getRetCode() == 200) {
                        if (bean.getListInfo() != null) {
                            // listInfo is itself a JSON string, so it is parsed a second time into
                            // CalResult.
                            CalResult calResult = JSON.parseObject(bean.getListInfo(), CalResult.class);

                            // The sum_h suffix is coloured, found by its first match. With label
                            // "A", total 12 and suffix "B", sum is "A12B", so fstart = 3 and fend
                            // = 4.
                            String sum = getString(R.string.sum) + calResult.getTotal() + getString(R.string.sum_h);
                            int fstart = sum.indexOf(getString(R.string.sum_h));
                            int fend = fstart + getString(R.string.sum_h).length();
                            SpannableStringBuilder style = new SpannableStringBuilder(sum);
                            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.calculation_text)), fstart, fend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            sum_text.setText(style);

                            // Builds the text label + total + One_hundred + "%" + buyNum +
                            // need_all + "=" + shopFmod + yushu. Each label is found by its first
                            // indexOf so that it can be coloured.
                            String take_over = getString(R.string.Take_over) +
                                    calResult.getTotal() + getString(R.string.One_hundred)
                                    + "%" + calResult.getBuyNum() + getString(R.string.need_all) + "=" + calResult.getShopFmod() + getString(R.string.yushu);
                            int start_one = take_over.indexOf(getString(R.string.One_hundred));
                            int one_l = start_one + getString(R.string.One_hundred).length();

                            int start_need = take_over.indexOf(getString(R.string.need_all));
                            int start_need_l = start_need + getString(R.string.need_all).length();

                            int start_yu = take_over.indexOf(getString(R.string.yushu));
                            int yu_l = start_yu + getString(R.string.yushu).length();
                            SpannableStringBuilder style1 = new SpannableStringBuilder(take_over);
                            style1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.calculation_text)), start_one, one_l, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            style1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.calculation_text)), start_need, start_need_l, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            style1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.calculation_text)), start_yu, yu_l, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            Take_over.setText(style1);

                            String result_str = getString(R.string.result) + calResult.getShopFmod() + getString(R.string.yushu) + "+ 100000001=" + calResult.getWinCode();
                            String winCode = "" + calResult.getWinCode();
                            // The yushu label appears only once in result_str, before the literal,
                            // so the first match is the one wanted.
                            int yushu_s = result_str.indexOf(getString(R.string.yushu));
                            int l_yushu = yushu_s + getString(R.string.yushu).length();
                            // Finds the win code's digits (with remainder 0, the literal's, which are the same).
                            int jg = result_str.indexOf(winCode);

                            SpannableStringBuilder style3 = new SpannableStringBuilder(result_str);
                            // When the win code's digits are found, they are drawn at twice the
                            // size; if they are not found, only the remainder label gets coloured.
                            if (jg != -1) {
                                int jg_l = jg + winCode.length();
                                style3.setSpan(new RelativeSizeSpan(2.0f), jg, jg_l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            style3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.calculation_text)), yushu_s, l_yushu, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            mresult.setText(style3);
                        }
                        // Parsed items are appended, not swapped in. The list is hidden when
                        // itemlist is absent.
                        if (bean.getItemlist() != null) {
                            List<CalResultItem> itemLists = JSON.parseArray(bean.getItemlist(), CalResultItem.class);
                            datas.addAll(itemLists);
                            calAdapter.notifyDataSetChanged();
                            calculation_listview.setVisibility(View.VISIBLE);
                        } else {
                            calculation_listview.setVisibility(View.GONE);
                        }
                    } else {
                        // Any code other than 200 only shows the server's message; the texts keep
                        // their layout defaults.
                        Toast.makeText(CalculationActivity.this, bean.getRetMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            // A failed request is ignored, so the screen stays as the layout defines it.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
