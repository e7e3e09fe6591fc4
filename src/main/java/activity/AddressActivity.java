/*
 * Form screen for creating or editing one delivery address. initView switches to edit mode and
 * pre-fills the fields when the launching Intent carries a non-empty name extra, and it remembers
 * the address id; otherwise id stays 0, which the server treats as a new address. Pressing Submit
 * checks that six text fields are non-empty and shows the message for the first empty one, then
 * setAddress posts everything with the global token and user id. A response with retCode 200 sets
 * result code 100 and closes the screen; other codes show the server's message and keep the form
 * open.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.AonnuncetBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.R;

import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import org.apache.http.Header;

public class AddressActivity  extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.Submit)
    Button  Submit;
    @Bind(R.id.name_ed)
    EditText name_ed;
    @Bind(R.id.phone_ed)
    EditText phone_ed;
    @Bind(R.id.province_ed)
    EditText province_ed;
    @Bind(R.id.city_ed)
    EditText city_ed;
    @Bind(R.id.region_ed)
    EditText region_ed;
    @Bind(R.id.address_ed)
    EditText address_ed;
    @Bind(R.id.address_num_ed)
    EditText address_num;
    @Bind(R.id.default_chackBox)
    CheckBox default_chackBox;
    private int id;// 地址ID为0新增 其它编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address);
        // Binding must follow setContentView so the generated binder can find the views, and
        // initView relies on the fields already being set.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        top_text.setText("新增收货地址");
        back_img.setOnClickListener(this);
        Submit.setOnClickListener(this);
        Intent intent=getIntent();

        // The name extra alone decides edit mode: AddressManageActivity puts it when an existing
        // row is tapped and omits it for the add button.
        if(intent.getStringExtra("name")!=null&&!"".equals(intent.getStringExtra("name"))){
            top_text.setText("修改收货地址");
            name_ed.setText(intent.getStringExtra("name"));
            id=intent.getIntExtra("id",0);
            phone_ed.setText(intent.getStringExtra("phone"));
            province_ed.setText(intent.getStringExtra("province"));
            city_ed.setText(intent.getStringExtra("city"));
            region_ed.setText(intent.getStringExtra("county"));
            address_ed.setText(intent.getStringExtra("address"));
            // The fallback 3 means a missing isDefault extra leaves the box unchecked, as does any
            // value other than 1.
            if (intent.getIntExtra("isDefault",3)==1){
                default_chackBox.setChecked(true);
            }else {
                default_chackBox.setChecked(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case  R.id.Submit:
                String name=name_ed.getText().toString();
                String phone=phone_ed.getText().toString();
                String province=province_ed.getText().toString();
                String city=city_ed.getText().toString();
                String region=region_ed.getText().toString();
                String address=address_ed.getText().toString();
                // Checks run in order and break out of the switch at the first empty field, so
                // only one message is shown; for example, an empty phone together with an empty
                // city reports only the phone.
                if(name==null||"".equals(name))
                {
                    Toast.makeText(this,getString(R.string.null_name),Toast.LENGTH_SHORT).show();
                     break;
                  }
                if (phone==null||"".equals(phone))
                   {
                      Toast.makeText(this,getString(R.string.null_phone),Toast.LENGTH_SHORT).show();
                       break;

                }
                if (province==null||"".equals(province))
                     {
                        Toast.makeText(this,getString(R.string.null_province),Toast.LENGTH_SHORT).show();
                        break;

                 }
                if (city==null||"".equals(city))
                   {
                      Toast.makeText(this,getString(R.string.null_city),Toast.LENGTH_SHORT).show();
                      break;

                 }
                if (region==null||"".equals(region))
                     {
                        Toast.makeText(this,getString(R.string.null_region),Toast.LENGTH_SHORT).show();
                        break;

                   }
                if (address==null||"".equals(address))
                     {
                        Toast.makeText(this,getString(R.string.null_address),Toast.LENGTH_SHORT).show();
                        break;

                    }

                // The checkbox is sent as 1 for default and 0 otherwise, the same encoding that
                // initView reads back from the isDefault extra.
                int isDefault=0;
                if (default_chackBox.isChecked()){
                    isDefault=1;
                }


                // The phone text is parsed to a long because setAddress and the client call take
                // it as a number.
                setAddress(id,name,Long.parseLong(phone),province,city,region,address,isDefault);
                break;

        }
    }

    /**
     * 新增用户地址
     * id	int	地址ID,0-新增，其他-修改
     */
   public void setAddress(int id,String name,long phone,String province, String city,String county,String address,int isDefault){
        AsyncHttpRestClient.setAddress(AddressActivity.this, GlobalApplication.token, GlobalApplication.user_id, id, name, phone, province, city, county, address, isDefault,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // A null body leaves the screen open with no message.
                if (responseBody!=null){
                    String add=new String(responseBody);
                    Log.d("add",add);
                    AonnuncetBean bean=JSON.parseObject(add,AonnuncetBean.class);
                    if (bean.getRetCode()==200){
                       Toast.makeText(AddressActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                        // Result code 100 is not inspected by AddressManageActivity, which reloads
                        // its list on any return.
                        setResult(100);
                        finish();
                    }else {
                        Toast.makeText(AddressActivity.this,bean.getRetMessage(),Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport failure only shows a toast; the form keeps its input so the user can
                // submit again.
                Toast.makeText(AddressActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
            }

        });
    }
}
