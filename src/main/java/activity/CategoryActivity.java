/*
 * Shows a paged grid of goods, either for one category or for the list loaded by Soon, chosen by
 * the type extra. onCreate reads the extras, builds the adapter over mindexGoodBeanList and loads
 * page 1. A scroll listener asks for the next page once the last cell is visible and scrolling has
 * stopped. getGoods and Soon append each page and store the server's nextPageId in mpage, which
 * the listener reads. On failure they put back the page they asked for, so the next scroll tries
 * it again. Tapping a cell opens ProductActivity, and a result of 200 from it is passed up.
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
import android.widget.TextView;
import android.widget.Toast;

import bean.AonnuncetBean;
import bean.IndexGoodBean;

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

/**
 * 查看更多
 */
public class CategoryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top;
    /**
     * Draws mindexGoodBeanList; the lists are changed first and notifyDataSetChanged follows.
     */
    private CommonAdapter<IndexGoodBean> adapter;
    @Bind(R.id.category_griview)
    GridView category_griview;
    private List<IndexGoodBean> mindexGoodBeanList;
    /**
     * Starts at 0, so no scroll load can happen before the first response arrives.
     */
    private int mpage;
    private int cateId;
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categoryactivity);
        ButterKnife.bind(this);
        // type 1 loads a category via getGoods, and type 2 loads the list via Soon. Any other value
        // loads nothing, and scrolling never loads more.
        type = getIntent().getIntExtra("type",0);
        cateId = getIntent().getIntExtra("cateId", 0);
        String name = getIntent().getStringExtra("name");
        top.setText(name);
        back_img.setOnClickListener(this);
        mindexGoodBeanList = new ArrayList<>();
        adapter = new CommonAdapter<IndexGoodBean>(this, mindexGoodBeanList, R.layout.commodity_progressbar_item) {
            @Override
            public void convert(ViewHolder holder, IndexGoodBean newHotLottery) {
                // Only the part of scale before the first dot is used. For "45.67", prod[0] is
                // "45", which gives the text 45% and progress 45. A value without a dot is used
                // whole, and parseInt throws if it is not an integer.
                String[] prod = newHotLottery.getScale().split("\\.");
                holder.setAutoTextView(R.id.commodity_title, newHotLottery.getTitle())
                        .setImageView(R.id.commodity_img, newHotLottery.getShopImg())
                        .setText(R.id.schedule, "购买进度:" + Integer.parseInt(prod[0]) + "%")
                        .setProgress(R.id.progressbar, Integer.parseInt(prod[0]));
                // The bean is stored as the tag of the recycled root on every bind, so onClick
                // reads the item shown now.
                holder.getView(R.id.comm_root).setOnClickListener(CategoryActivity.this);
                holder.getView(R.id.comm_root).setTag(newHotLottery);
            }
        };
        category_griview.setAdapter(adapter);
        if(type == 1){
            getGoods(cateId,1);
        }else if(type == 2){
            Soon(1);
        }
        category_griview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The last visible position equals count - 1 only when the final cell is on
                    // screen.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // mpage holds the server's nextPageId. A value of 0 or 1 stops further
                        // loads, and 1 is the page already fetched first. It is 0 while a page is
                        // on its way, so that page is not asked for twice.
                        if (!(mpage == 0) && !(mpage == 1)) {
                            if(type ==1){
                                getGoods(cateId,mpage);
                            }else if(type == 2){
                                Soon(mpage);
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

    public void getGoods(int cateId, int page) {
        AsyncHttpRestClient.getCategory(this, cateId, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String good = new String(responseBody);
                    Log.d("getGoog", good);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(good, AonnuncetBean.class);
                    // Stored before retCode is checked, so even an error response decides whether
                    // paging goes on.
                    mpage = aonnuncetBean.getNextPageId();
                    if (aonnuncetBean.getRetCode() == 200) {
                        if (aonnuncetBean.getListInfo() != null) {
                            List<IndexGoodBean> indexGoodBeanList = JSON.parseArray(aonnuncetBean.getListInfo(), IndexGoodBean.class);
                            mindexGoodBeanList.addAll(indexGoodBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(CategoryActivity.this, "" + aonnuncetBean.getRetMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Puts back the page that failed so that scrolling retries it. If page 1 fails,
                // mpage becomes 1, which the listener treats as a stop, so nothing loads again.
                mpage = page;
            }
        });
    }
    /**
     * 即将揭晓
     */
    public void Soon(int page) {
        AsyncHttpRestClient.Soon(CategoryActivity.this, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(responseBody!=null) {
                    String soon = new String(responseBody);
                    AonnuncetBean aonnuncetBean = JSON.parseObject(soon, AonnuncetBean.class);
                    // Unlike getGoods, no retCode is checked; a missing listInfo alone triggers
                    // the message.
                    mpage =aonnuncetBean.getNextPageId();
                    if (aonnuncetBean.getListInfo() != null) {
                        List<IndexGoodBean> indexGoodBeanList = JSON.parseArray(aonnuncetBean.getListInfo(), IndexGoodBean.class);
                        mindexGoodBeanList.addAll(indexGoodBeanList);
                        adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(CategoryActivity.this,""+aonnuncetBean.getRetMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mpage = page;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 (go to the cart) closes this screen too and passes 200 to its caller; any
        // other result, a back press among them, keeps it open. requestCode is not checked.
        if(resultCode==200){
            setResult(200);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.comm_root:
                // The tag was set in convert, so this cast gets the bean for the tapped cell.
                IndexGoodBean indexGoodBean = (IndexGoodBean) v.getTag();
                int shopid = indexGoodBean.getShopId();
                Intent intent = new Intent(CategoryActivity.this, ProductActivity.class);
                intent.putExtra("shopId",shopid);
                // Always sends shopType 1, whatever type this screen was opened with.
                intent.putExtra("shopType", 1);
                startActivityForResult(intent,300);
                break;
        }
    }
}
