/*
 * Shows the shopping cart rows stored through LitePal as a list in which each item's count can be
 * raised, lowered or typed, an item can be removed, and checkout can be started. onCreateView
 * binds the views, loads all ShoppingCar rows into shoppingCars and builds the adapter over that
 * list, and onResume reloads the list from storage. Each edit writes to the database first and
 * then applies the same change to shoppingCars, which keeps the list view and the stored rows in
 * step. Statistics then recomputes the totals and chooses between the empty and filled layouts
 * from the stored rows, not from the list.
 */
package Fragment;

import activity.LoginActivity;
import activity.PayActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taldevex.kg.MainActivity;
import com.taldevex.kg.R;

import java.util.ArrayList;
import java.util.List;

import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;

import model.ShoppingCar;

import org.litepal.crud.DataSupport;

public class ShoppingCarFragment extends Fragment implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    public View mView;
    @Bind(R.id.back_index_btn)
    Button back_index;
    @Bind(R.id.car_null_layout)
    RelativeLayout car_null_layout;
    @Bind(R.id.shopping_layout)
    RelativeLayout shopping_layout;
    @Bind(R.id.shopping_listview)
    ListView shopping_listview;
    @Bind(R.id.total_text)
    TextView total_text;
    @Bind(R.id.settlement_text)
    TextView settlement_text;
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.shopping_root)
    LinearLayout shopping_root;
    /**
     * Created in onCreateView; onResume and onClick call notifyDataSetChanged on it, so they rely
     * on the view having been created first.
     */
    private CommonAdapter adapter;
    /**
     * Backs the adapter. The same instance is cleared and refilled rather than replaced, because
     * the adapter keeps this reference.
     */
    private List<ShoppingCar> shoppingCars;
    /**
     * Used to start activities and to post to its handler when the back button is pressed.
     */
    private MainActivity mainActivity;
    // Quantity field that most recently gained focus; its tag is the cart item being edited
    private EditText mNumed;
    private Context mcontext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shopping_car_layout, null);
        // Binding must come before initView and the setText and setVisibility calls below, because
        // they read the bound fields.
        ButterKnife.bind(this, mView);
        shoppingCars = new ArrayList<ShoppingCar>();
        initView();
        top_text.setText("购物车");
        back_img.setVisibility(View.GONE);
        // Statistics is not called here; onResume runs after view creation and calls it.
        List<ShoppingCar> shoppingCarList = DataSupport.findAll(ShoppingCar.class);
        Bundle data = getArguments();
        if (data != null) {
            String sortilege = data.getString("sortilege");
            if ("sortilege".equals(sortilege)) {

            }
        }
        shoppingCars.addAll(shoppingCarList);
        setAdapter();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        shoppingCars.clear();
        List<ShoppingCar> shoppingCarList = DataSupport.findAll(ShoppingCar.class);
        shoppingCars.addAll(shoppingCarList);
        adapter.notifyDataSetChanged();
        Statistics();
    }

    public void initView() {
        back_index.setOnClickListener(this);
        settlement_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reduce_img:
                ShoppingCar reduce = (ShoppingCar) v.getTag();
                // For example, a count of 3 becomes 2 in the stored row and in the list. A count
                // of 1 is never lowered to 0; the item is deleted instead.
                if (reduce.getNum() > 1) {
                    // A fresh object with only num set is passed to update, so the row with that
                    // id gets the new count written to it.
                    ShoppingCar reduce_num = new ShoppingCar();
                    reduce_num.setNum(reduce.getNum() - 1);
                    reduce_num.update(reduce.getId());
                    for (int i = 0; i < shoppingCars.size(); i++) {
                        if (shoppingCars.get(i).getId() == reduce.getId()) {
                            shoppingCars.get(i).setNum(shoppingCars.get(i).getNum() - 1);
                        }
                    }
                } else if (reduce.getNum() == 1) {
                    DataSupport.delete(ShoppingCar.class, reduce.getId());
                    for (int i = 0; i < shoppingCars.size(); i++) {
                        if (shoppingCars.get(i).getId() == reduce.getId()) {
                            shoppingCars.remove(i);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.plus:
                ShoppingCar plus = (ShoppingCar) v.getTag();
                // Follows the same pattern as the decrease: it stores the count plus one for that
                // id, then mirrors it in the list. For example, 2 becomes 3.
                ShoppingCar plus_num = new ShoppingCar();
                plus_num.setNum(plus.getNum() + 1);
                plus_num.update(plus.getId());
                for (int i = 0; i < shoppingCars.size(); i++) {
                    if (shoppingCars.get(i).getId() == plus.getId()) {
                        shoppingCars.get(i).setNum(shoppingCars.get(i).getNum() + 1);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete_item:
                // Deletes the item whatever its count.
                ShoppingCar shoppingCar = (ShoppingCar) v.getTag();
                DataSupport.delete(ShoppingCar.class, shoppingCar.getId());
                for (int i = 0; i < shoppingCars.size(); i++) {
                    if (shoppingCars.get(i).getId() == shoppingCar.getId()) {
                        shoppingCars.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.back_index_btn:
                mainActivity.mhandler.sendEmptyMessage(1);
                break;
            case R.id.settlement_text:
                // Checkout needs a non-empty list and a login. Without a login the user is told so
                // and sent to LoginActivity instead of PayActivity.
                if (shoppingCars.size() != 0) {
                    if (GlobalApplication.isLogin) {
                        Intent intent = new Intent(mainActivity, PayActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mcontext, "请先登录,再结算", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mainActivity, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(mcontext, "没有商品了,请选购", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        Statistics();
    }

    public void setAdapter() {
        // Each row gives its ShoppingCar as the tag of its delete, plus, minus and count views,
        // and makes the fragment their listener. This lets the fragment's callbacks tell which
        // item a click or edit concerns from the view alone.
        adapter = new CommonAdapter<ShoppingCar>(mcontext, shoppingCars, R.layout.shopping_car_item) {
            @Override
            public void convert(ViewHolder holder, final ShoppingCar shoppingCar) {
                holder.setText(R.id.comm_title, shoppingCar.getTitle())
                        .setText(R.id.text_num, shoppingCar.getNum() + "");
                holder.getView(R.id.delete_item).setTag(shoppingCar);
                holder.getView(R.id.delete_item).setOnClickListener(ShoppingCarFragment.this);
                ImageView img = (ImageView) holder.getView(R.id.comm_img);
                holder.getView(R.id.plus).setTag(shoppingCar);
                holder.getView(R.id.reduce_img).setTag(shoppingCar);
                holder.getView(R.id.reduce_img).setOnClickListener(ShoppingCarFragment.this);
                holder.getView(R.id.plus).setOnClickListener(ShoppingCarFragment.this);
                holder.getView(R.id.text_num).setTag(shoppingCar);
                // Focus reports keep mNumed pointing at the count field being edited. The fragment
                // is the text watcher for every row, and afterTextChanged filters by mNumed.
                holder.getView(R.id.text_num).setOnFocusChangeListener(ShoppingCarFragment.this);
                EditText ed = (EditText) holder.getView(R.id.text_num);
                ed.addTextChangedListener(ShoppingCarFragment.this);
                GlobalApplication.imageLoader.displayImage(shoppingCar.getShopImg(), img, GlobalApplication.options, null);
            }
        };
        shopping_listview.setAdapter(adapter);
    }

    public void Statistics() {
        // The totals come from the stored rows: num is the sum of the counts, and the second
        // figure is the number of rows. For example, rows with counts 2 and 3 give 5 and 2. With
        // no rows, the empty-cart layout replaces the list layout.
        int num = 0;
        List<ShoppingCar> shoppingCarList = DataSupport.findAll(ShoppingCar.class);
        for (int i = 0; i < shoppingCarList.size(); i++) {
            num += shoppingCarList.get(i).getNum();
        }
        total_text.setText(getString(R.string.Total) + num + getString(R.string.kuiagoubi) + "\n" +
                "(" + getString(R.string.common) + shoppingCarList.size() + getString(R.string.common_comm) + ")");
        if (shoppingCarList.size() == 0) {
            car_null_layout.setVisibility(View.VISIBLE);
            shopping_layout.setVisibility(View.GONE);
        } else {
            car_null_layout.setVisibility(View.GONE);
            shopping_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; the next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves every quantity field, so only a change of the field that last gained
        // focus is written, to its own item. Until a field gains focus, text changes are ignored.
        if (mNumed != null && mNumed.getText() == s) {
            String s_num = s.toString();
            if (s_num != null && !"".equals(s_num)) {
                // For example, typing "4" into the field of the item with id 7 stores 4 on row 7
                // and in the list, then refreshes the totals.
                int int_num = Integer.parseInt(s_num);
                ShoppingCar car = (ShoppingCar) mNumed.getTag();
                ShoppingCar edit_num = new ShoppingCar();
                edit_num.setNum(int_num);
                edit_num.update(car.getId());
                for (int i = 0; i < shoppingCars.size(); i++) {
                    if (shoppingCars.get(i).getId() == car.getId()) {
                        shoppingCars.get(i).setNum(int_num);
                    }
                }
                Statistics();
            } else {
                // An emptied field is reset to "1". That setText runs afterTextChanged again for
                // the same field, which then stores 1 as the count.
                mNumed.setText("1");
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is recorded. When a field loses focus, mNumed keeps pointing at it,
        // so later text changes to that field are still written.
        if (hasFocus) {
            mNumed = (EditText) v;
        }
    }
}
