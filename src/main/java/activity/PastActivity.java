/*
 * Shows one list of a shop's history: either past announced results (intent extra type 1) or the
 * current round's purchase records (any other type). onCreate builds an adapter for each mode,
 * attaches only the matching one and requests page 1. A scroll listener then asks for later pages.
 * The field mpage is the shared page cursor: the request callbacks set it from the server's next
 * page id, and the scroll listener reads it and clears it while a request is out. Row taps go
 * through onClick, which either shows a dialog of purchase codes or opens the product screen.
 */
package activity;

import Base.BaseActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.AonnuncetBean;
import bean.PastBean;
import bean.Str;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;

import java.util.ArrayList;
import java.util.List;

import lib.UtilMethod;
import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import org.apache.http.Header;

public class PastActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_text)
    TextView top_text;
    @Bind (R.id.back_img)
    ImageView back_img;
    @Bind(R.id.past_listview)
    ListView past_listview;
    /**
     * datas backs adapter (current records) and pastList backs pastAdapter; each reply is
     * appended, so pages accumulate and neither list is ever cleared.
     */
    private List<PastBean> datas;
    private List<PastBean> pastList;
    private CommonAdapter<PastBean> adapter;
    private CommonAdapter<PastBean> pastAdapter;
    private int type;
    private int shopId;
    /**
     * Page cursor read by the scroll listener and written by both callbacks. Both 0 and 1 block
     * loading more, so a next page id of 0 or 1 from the server ends paging, and 1 also covers the
     * first request.
     */
    private int mpage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.past);
        ButterKnife.bind(this);
        back_img.setOnClickListener(this);
        // Both extras fall back to 0 when absent, so a missing type selects current-records mode.
        shopId = getIntent().getIntExtra("shopId",0);
        type = getIntent().getIntExtra("type",0);
        datas = new ArrayList<PastBean>();
        pastList = new ArrayList<PastBean>();
        adapter = new CommonAdapter<PastBean>(this,datas,R.layout.now_tiem) {
            @Override
            public void convert(ViewHolder holder, PastBean pastBean) {
                holder.setImageView(R.id.user_head_img,pastBean.getUserimg()).
                        setText(R.id.user_name,pastBean.getUsername()).
                        setText(R.id.user_uid,pastBean.getTime()).
                        setText(R.id.luck_code,"快购了"+pastBean.getGonumber()+"人次").
                        setText(R.id.ip_text,"("+pastBean.getIp()+")");
                // The bean rides on the view's tag so onClick can read its goucode without a
                // position lookup; the activity is the single click listener for every row.
                holder.getView(R.id.join_num).setTag(pastBean);
                holder.getView(R.id.join_num).setOnClickListener(PastActivity.this);
            }
        };

        pastAdapter = new CommonAdapter<PastBean>(this,pastList,R.layout.past_tiem) {
            @Override
            public void convert(ViewHolder holder, PastBean pastBean) {
                holder.
                    setText(R.id.user_name,pastBean.getUsername()).
                    setText(R.id.user_uid,getString(R.string.user_id)+pastBean.getQ_uid()).
                        setText(R.id.luck_code,pastBean.getQ_user_code()).
                        setText(R.id.join_num, getString(R.string.join_num) + pastBean.getGonumber()).
                        setImageView(R.id.user_head_img,pastBean.getUserimg());
                if(pastBean.getQ_end_time()!=null){
                    // After every dot is stripped, the end time must be all digits or
                    // Long.parseLong throws; e.g. "1456789012.345" becomes 1456789012345 before
                    // UtilMethod formats it as yyyy-MM-dd HH:mm:ss.
                    String times = pastBean.getQ_end_time().replaceAll("\\.","");
                    holder.setText(R.id.time,"(第"+pastBean.getQishu() + "期)-揭晓时间           "+ UtilMethod.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(times)));

                }
                // Only past_root is clickable in this layout, and join_num is plain text here, so
                // onClick's join_num case is reached only from current-record rows.
                holder.getView(R.id.past_root).setTag(pastBean);
                holder.getView(R.id.past_root).setOnClickListener(PastActivity.this);

            }
        };
        // Both adapters exist, but only the one matching type is attached, and the same type check
        // picks the request made from the scroll listener.
        if(type == 1){
            top_text.setText("往期揭晓");
            past_listview.setAdapter(pastAdapter);
            getPast(shopId,mpage);
        }else{
            past_listview.setAdapter(adapter);
            top_text.setText("当期快购记录");
            NowGood(shopId, mpage);
        }

        past_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    //当前屏幕停止滚动
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //加载更多功能的代码
                        // 0 also while a page is on its way, so that page is not asked for twice.
                        if (mpage == 0 || mpage == 1) {
                        } else {
                            // Example: a reply with nextPageId 3 leaves mpage at 3; stopping at
                            // the last row requests page 3 and sets mpage to 0 until that reply's
                            // callback writes it again.
                            if(type == 1){
                                getPast(shopId,mpage);
                            }else{
                                NowGood(shopId, mpage);
                            }
                            mpage = 0;
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Result 200 from the product screen sets result 200 here and
        // closes this screen too; any other result, a back press among them, keeps it open.
        if(resultCode==200){
            setResult(200);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id: back closes the screen, join_num shows the tagged bean's codes, and
        // past_root opens the product screen for the tagged bean.
        switch (v.getId()){
            case R.id.back_img :
                this.finish();
                break;
            case R.id.join_num:
                PastBean pastBean = (PastBean) v.getTag();
                Dialog(pastBean.getGoucode());
                break;
            case R.id.past_root :
                PastBean pastBean1 = (PastBean) v.getTag();
                Intent intent = new Intent(this,ProductActivity.class);
                // The product screen gets the bean's id as shopId and a fixed shopType of 2.
                intent.putExtra("shopId",pastBean1.getId());
                intent.putExtra("shopType",2);
                startActivityForResult(intent,300);
                break;
        }
    }


    /**
     * Requests one page of current purchase records. The page cursor and the list change only when
     * retCode is 200 and the body is non-null; otherwise the cursor is put back to this page.
     */
    public void NowGood(int shopId, int page){
        AsyncHttpRestClient.NowGood(this, shopId, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The cursor is restored first so a later scroll can retry this page; when page is
                // 1 it stays at 1, and scrolling stays off.
                mpage = page;
                if(responseBody!=null){
                    String gou = new String(responseBody);
                    Log.d("NowGood",gou);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(gou,AonnuncetBean.class);
                    if(aonnuncetBean.getRetCode() == 200){
                        mpage = aonnuncetBean.getNextPageId();
                        // listInfo is a JSON array string that is parsed a second time into
                        // PastBean items; they go after the rows already shown.
                        if(aonnuncetBean.getListInfo()!=null){
                            List<PastBean> data = JSON.parseArray(aonnuncetBean.getListInfo(),PastBean.class);
                            datas.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mpage = page;
            }
        });
    }

    public void getPast(int shopId ,int page){
        AsyncHttpRestClient.PastAnnounced(this, shopId, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(responseBody!=null){
                    String past = new String(responseBody);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(past,AonnuncetBean.class);
                    // retCode is not checked here: any parsed body sets the cursor from
                    // nextPageId, and listInfo, when present, is appended to pastList.
                    mpage = aonnuncetBean.getNextPageId();
                    if(aonnuncetBean.getListInfo()!=null){
                        List<PastBean> pastBeanList = JSON.parseArray(aonnuncetBean.getListInfo(),PastBean.class);
                        pastList.addAll(pastBeanList);
                        pastAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Restoring the requested page lets the next idle scroll at the bottom ask for it
                // again.
                mpage = page;
            }
        });
    }

    public void Dialog(String codes){
        // Example: "10000001,10000002" yields two Str items, shown as two grid cells in that
        // order.
        String[] codeArray = codes.split(",");
        List<Str> strs = new ArrayList<>();
        for(String code:codeArray){
            Str str = new Str();
            str.setCode(code);
            strs.add(str);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog supplies the container; the grid inside
        // holds one cell per code.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout,null);
        GridView gridView = (GridView) view.findViewById(R.id.dialog_gridview);
        builder.setView(view);
        CommonAdapter<Str> commonAdapter = new CommonAdapter<Str>(this,strs,R.layout.dialog_item) {
            @Override
            public void convert(ViewHolder holder, Str str) {
                holder.setText(R.id.code,str.getCode());
            }
        };
        gridView.setAdapter(commonAdapter);
        // show() both creates and displays the dialog, and no reference to it is kept here.
        builder.show();
    }



}
