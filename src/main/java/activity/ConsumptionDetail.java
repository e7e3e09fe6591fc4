/*
 * Shows the user's account history in two tabs, consumption and recharge, together with the
 * remaining balance. onCreate sets the layout, binds the views and calls initView, which wires the
 * listeners, builds the list adapter over consumption_datas and fetches the first page of recharge
 * records. Changing tab empties the list, flips isConsumption, relabels the column headers and
 * fetches the chosen record type. Every response updates the balance, but only the response to the
 * latest request adds rows.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.ConsumptionRoot;
import bean.Consumptionbean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.R;
import com.taldevex.kg.RechargeActivity;

import java.util.ArrayList;
import java.util.List;

import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import org.apache.http.Header;

public class ConsumptionDetail extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.consumption_radio)
    RadioButton consumption_radio;
    @Bind(R.id.recharge_radio)
    RadioButton recharge_radio;
    @Bind(R.id.radio_layout)
    RadioGroup radio_layout;
    @Bind(R.id.consumption_listview)
    ListView consumption_listview;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.recharge_btn)
    Button recharge_btn;
    @Bind(R.id.recharge_time)
    TextView recharge_time;
    @Bind(R.id.recharge_in)
    TextView recharge_in;
    @Bind(R.id.recharge_num)
    TextView recharge_num;


    private List<Consumptionbean> consumption_datas;
    private CommonAdapter<Consumptionbean> consumptionAdapter;
    /**
     * True while the consumption tab is chosen. It starts false, matching the recharge records
     * loaded first, and the adapter reads it for every row.
     */
    private boolean isConsumption;
    /** Requests made so far: only the answer to the last one fills the list. */
    private int requests;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consumption);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化控件
     */

    public void initView() {
        recharge_btn.setOnClickListener(this);
        consumption_datas = new ArrayList<>();
        top_text.setText("账户明细");
        back_img.setOnClickListener(this);
        // Relies on consumptionAdapter, assigned further down, being set before the checked button
        // first changes.
        radio_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing before the request keeps rows of the other tab from mixing with the new
                // ones, since responses append rather than replace.
                consumption_datas.clear();
                consumptionAdapter.notifyDataSetChanged();
                switch (checkedId) {
                    case R.id.consumption_radio:
                        isConsumption = true;
                        consumption_radio.setTextColor(getResources().getColor(R.color.whit));
                        recharge_radio.setTextColor(getResources().getColor(R.color.top_bar_color));
                        // The consumption tab requests record type 2 and the recharge tab type 1,
                        // each from page 1.
                        Consumption_Detail(2, 1);
                        recharge_time.setText(getString(R.string.comm_name));
                        recharge_in.setText(getString(R.string.time));
                        recharge_num.setText(getString(R.string.expenditure));
                        break;

                    case R.id.recharge_radio:
                        isConsumption = false;
                        consumption_radio.setTextColor(getResources().getColor(R.color.top_bar_color));
                        recharge_radio.setTextColor(getResources().getColor(R.color.whit));
                        Consumption_Detail(1, 1);
                        recharge_time.setText(getString(R.string.recharge_time));
                        recharge_in.setText(getString(R.string.recharge_in));
                        recharge_num.setText(getString(R.string.recharge_num));
                        break;
                }
            }
        });

        consumptionAdapter = new CommonAdapter<Consumptionbean>(this, consumption_datas, R.layout.consumption_item) {
            @Override
            public void convert(ViewHolder holder, Consumptionbean consumptionbean) {
                // Consumption rows show shop name, time and amount; recharge rows put the time in
                // the first column and the type in the second, matching the header labels set for
                // each tab.
                holder.setText(R.id.con_name, isConsumption ? consumptionbean.getShopname() : consumptionbean.getTime())
                        .setText(R.id.con_time, isConsumption ? consumptionbean.getTime() : consumptionbean.getType())
                        .setText(R.id.con_money, consumptionbean.getMoney());
            }
        };
        consumption_listview.setAdapter(consumptionAdapter);
        // Initial load, the same request the recharge tab makes.
        Consumption_Detail(1, 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.recharge_btn:
                Intent intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Numbers each request with the token and user id from GlobalApplication. Example: the initial
     * load is request 1, switching to consumption sends 2, switching back sends 3; if the answer
     * to 2 arrives after that, 2 != 3 and its rows are dropped.
     */
    public void Consumption_Detail(int recordType, int page) {
        final int request = ++requests;
        AsyncHttpRestClient.Consumption_Detail(this, GlobalApplication.token, GlobalApplication.user_id, recordType, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String detail = new String(bytes);
                    Log.d("datail", detail);
                    ConsumptionRoot consumptionRoot = JSON.parseObject(detail, ConsumptionRoot.class);
                    // The balance is shown from any response, stale or not, as the label string,
                    // the surplus amount and the yuan sign.
                    money.setText(getString(R.string.keyong) + consumptionRoot.getSurplusMoney() + "元");
                    // Rows are added only when listInfo is present and this is still the newest
                    // request, so a slow answer for the tab left behind cannot fill the tab now
                    // shown.
                    if (consumptionRoot.getListInfo() != null && request == requests) {
                        // listInfo arrives as a JSON string that is parsed a second time into the
                        // bean list.
                        List<Consumptionbean> consumptionbeanList = JSON.parseArray(consumptionRoot.getListInfo(), Consumptionbean.class);
                        consumption_datas.addAll(consumptionbeanList);
                        consumptionAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(ConsumptionDetail.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
