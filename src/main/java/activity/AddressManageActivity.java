/*
 * Lists the user's delivery addresses page by page and opens AddressActivity to add or edit one.
 * getUserAddress fetches a page, appends its items to addressList behind the adapter and mirrors
 * each one into the local LitePal Address table through SaveAddress. The response's next page id
 * is kept in mpage, and the scroll listener asks for that page when the list comes to rest at its
 * last row. Returning from AddressActivity for any reason clears the list and reloads from page 1,
 * so added or edited rows appear in server order.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.AddressBean;
import bean.AonnuncetBean;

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

import model.Address;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

/**
 * 地址管理
 */
public class AddressManageActivity extends BaseActivity implements View.OnClickListener{
   @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.manger_list)
    PayListView manger_list;
    @Bind(R.id.add_address)
    Button add_address;
    /**
     * The adapter reads addressList directly, so every change to the list must be followed by
     * notifyDataSetChanged.
     */
    private CommonAdapter<AddressBean> addressAdapter;
    private List<AddressBean> addressList;
    /**
     * Next page id from the last response. 0 or 1 means there is no further page to request; 0
     * also while a page is on its way.
     */
    private int mpage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addressmanger);
        ButterKnife.bind(this);
        initView();

    }
    public void  initView(){
        back_img.setOnClickListener(this);
        addressList=new ArrayList<>();
        top_text.setText("地址管理");
        // Each row shows name, phone and the joined address, marks the default with the choose
        // image, and stores its AddressBean as the root view's tag so onClick can read it back.
        addressAdapter=new CommonAdapter<AddressBean>(this,addressList,R.layout.user_address_item) {
            @Override
            public void convert(ViewHolder helper, AddressBean item) {
                helper.setText(R.id.user_name,item.getName()).setText(R.id.phone,item.getPhone()).
                        setText(R.id.address,item.getProvince()+" "+item.getCity()+" "+item.getCounty()+"  "+item.getAddress());
                if(item.getIsDefault()==1){
                    Drawable drawable=AddressManageActivity.this.getResources().getDrawable(R.mipmap.choose);
                    drawable.setBounds( 0, 0, 100, 100);
                    helper.setImageDrawable(R.id.isdefule,drawable);
                 }
                else{
                    helper.setImageDrawable(R.id.isdefule,null);
                }
                helper.getView(R.id.address_root).setOnClickListener(AddressManageActivity.this);
                helper.getView(R.id.address_root).setTag(item);
            }

        };
        getUserAddress(1);
        manger_list.setAdapter(addressAdapter);
        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(AddressManageActivity.this,AddressActivity.class);
                // Request code 20 is not checked on return; onActivityResult reloads for every
                // request.
                startActivityForResult(intent,20);
            }
        });

        manger_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_IDLE) {
                    // Only a scroll that stops with the last item visible counts as reaching the
                    // bottom.
                    if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                        //判断滚动到底部
                        if (!(mpage==0||mpage==1)){
                            getUserAddress(mpage);
                            mpage=0;
                        }

                    }
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });




    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 新建地址后返回，更新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing first keeps the reload from page 1 from appending duplicates of rows already
        // shown; the adapter is notified when the new page arrives.
        addressList.clear();
        getUserAddress(1);

    }

    /**
     * 获得地址目录
     * @param page
     */
    public void getUserAddress(int page){
        AsyncHttpRestClient.getAddress(AddressManageActivity.this, GlobalApplication.token, GlobalApplication.user_id, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody!=null){
                    String  useraddress=new String(responseBody);
                    Log.d("useraddress",useraddress);
                    AonnuncetBean aonnuncetBean= JSON.parseObject(useraddress,AonnuncetBean.class);
                    // The next page id is stored before the list check, so a response with no
                    // listInfo still ends paging or moves it on.
                    mpage=aonnuncetBean.getNextPageId();
                    if (aonnuncetBean.getListInfo()!=null){
                        List<AddressBean> addressBeans=JSON.parseArray(aonnuncetBean.getListInfo(),AddressBean.class);

                        addressList.addAll(addressBeans);
                        addressAdapter.notifyDataSetChanged();
                        // Each received address is also written to the local database, updated
                        // when its id is already stored and inserted otherwise.
                        for (int i=0;i<addressBeans.size();i++){
                            SaveAddress(addressBeans.get(i));
                        }
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Restoring the requested page lets the next bottom stop retry it; for page 1 the
                // value stays 1, so scrolling does not retry and only a return from
                // AddressActivity reloads.
                mpage=page;
                Toast.makeText(AddressManageActivity.this,"加载失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void  SaveAddress(AddressBean addressBean){
        boolean exists=false;
       List<Address> addresses= DataSupport.findAll(Address.class);

        for (int i=0;i<addresses.size();i++){
            if(addressBean.getId()==addresses.get(i).getAddress_id()){

                Address address=new Address();
                address.setAddress(addressBean.getAddress());
            address.setAddress_id(addressBean.getId());
            address.setCity(addressBean.getCity());
            address.setName(addressBean.getName());
            address.setPhone(addressBean.getPhone());
            address.setIsDefault(addressBean.getIsDefault());
            address.setProvince(addressBean.getProvince());
            // update(i+1) writes to the row whose id is the loop position plus one, so it relies
            // on stored ids running 1, 2, 3 in findAll order.
            address.update(i+1);
                exists=true;
            }
        }


        // Only an id with no match is inserted, so a server address that is already mirrored is
        // not duplicated.
        if (exists==false){
            Address address=new Address();
            address.setAddress(addressBean.getAddress());
            address.setAddress_id(addressBean.getId());
            address.setCity(addressBean.getCity());
            address.setName(addressBean.getName());
            address.setPhone(addressBean.getPhone());
            address.setIsDefault(addressBean.getIsDefault());
            address.setProvince(addressBean.getProvince());
            address.save();

        }



    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case   R.id.address_root:
                Log.d("address_root","address_root");
                // The tag set in convert supplies the tapped AddressBean; its fields become the
                // extras that AddressActivity reads, and the name extra switches it into edit
                // mode.
                AddressBean addressBean= (AddressBean) view.getTag();
                Intent intent=new Intent(AddressManageActivity.this,AddressActivity.class);
                intent.putExtra("id",addressBean.getId());
                intent.putExtra("name",addressBean.getName());
                intent.putExtra("phone",addressBean.getPhone());
                intent.putExtra("province",addressBean.getProvince());
                intent.putExtra("city",addressBean.getCity());
                intent.putExtra("county",addressBean.getCounty());
                intent.putExtra("address",addressBean.getAddress());
                intent.putExtra("isDefault",addressBean.getIsDefault());
                startActivityForResult(intent, 100);
                break;
        }
    }
}
