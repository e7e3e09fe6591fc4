/*
 * Runs a fortune-telling screen that pages through nine images and then collects sex, job and
 * birth date. The form is shown only on the last page. Listeners record each choice into fields,
 * and the submit button checks all three before goSortilege sends them, with the stored user's
 * uid, to the server. A successful response fills a popup's text view, saves any returned items as
 * ShoppingCar records and shows the popup. Both popup controls then open MainActivity for a
 * result. initView must run after ButterKnife.bind and after context is set, because it uses the
 * bound views and context directly.
 */
package activity;

import Base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import bean.SortilegeInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.baseadapter.BasePagerAdapter;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.util.StringUtils;

import model.ShoppingCar;
import model.User;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

/**
 * 占卜主Activity
 */
public class SortilegeActivity extends BaseActivity {

    @Bind(R.id.sortilege)
    ViewPager viewPager;

    @Bind(R.id.sortilege_sex)
    RadioGroup sortilegeSex;

    @Bind(R.id.sortilege_man)
    RadioButton sortilegeMan;

    @Bind(R.id.sortilege_women)
    RadioButton sortilegeWomen;

    @Bind(R.id.sortilege_job)
    Spinner sortilegeJob;

    @Bind(R.id.sortilege_datePicker)
    DatePicker sortilegeBirth;

    @Bind(R.id.sortilege_submit)
    ImageButton sortilegeSubmit;

    @Bind(R.id.sortilege_linerLayout_main)
    LinearLayout mainLayout;

    /**
     * Holds this activity as a Context for the image views, intents, toasts and the HTTP call; it
     * stays null until onCreate assigns it.
     */
    private Context context = null;

    private ArrayList<View> views;

    private int[] images;

    private PagerAdapter pagerAdapter;

    //选择的性别
    private String choiceSex;

    //选择的职业
    private String choiceJob;

    //生日
    private String birthDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sortilege);
        // Binding must follow setContentView so the required views exist, and initView below reads
        // the bound fields straight away.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    public void initView() {
        // Nine pages with one background image each, so the last page index is 8, which is the
        // value the page listener below tests.
        images = new int[]{R.mipmap.sortilege_img01, R.mipmap.sortilege_img02, R.mipmap.sortilege_img03, R.mipmap.sortilege_img04, R.mipmap.sortilege_img05, R.mipmap.sortilege_img06, R.mipmap.sortilege_img07, R
                .mipmap.sortilege_img08, R.mipmap.sortilege_img09};
        views = new ArrayList<View>();
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(images[i]);
            views.add(imageView);
        }
        View v = getLayoutInflater().inflate(R.layout.sortilege_dialog, null);
        // The popup is built once, 800 by 420 pixels, and reused for every result; its info text
        // view is handed to goSortilege to be filled in.
        final PopupWindow popupWindow = new PopupWindow(v, 800, 420);
        ImageButton sdb = (ImageButton) v.findViewById(R.id.sortilege_dialog_but);
        final TextView sdi = (TextView) v.findViewById(R.id.sortilege_dialog_info);
        ImageView iv = (ImageView) v.findViewById(R.id.sortilege_dialog_iv);
        // Both popup controls dismiss the popup and open MainActivity with request code 100; only
        // the image control adds the "sortilege" extra.
        sdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                Intent intent = new Intent(context, MainActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("sortilege", "sortilege");
                startActivityForResult(intent, 100);
            }
        });

        pagerAdapter = new BasePagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        sortilegeSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // choiceSex stays null until the user checks one of the two buttons, and the
                // submit check relies on that.
                if (checkedId == sortilegeMan.getId()) {
                    choiceSex = "男";
                } else if (checkedId == sortilegeWomen.getId()) {
                    choiceSex = "女";
                }
            }
        });


        sortilegeJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取选中的值
                choiceJob = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The month argument is zero-based, so the picker starts on 1 February 1989; init does not
        // fire the listener, so birthDay stays null until the user changes the date.
        sortilegeBirth.init(1989, 1, 1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String appendStr = "";
                // monthOfYear is zero-based, so values 0 to 8 become months 1 to 9 and get a
                // leading zero. For example, 2 gives 1989/03/5 for day 5; the day is never padded.
                if (monthOfYear < 9) {
                    appendStr = "0";
                }
                birthDay = year + "/" + appendStr + (monthOfYear + 1) + "/" + dayOfMonth;
            }
        });


        sortilegeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order sex, job, birth date, and only the first missing
                // value is reported.
                if (StringUtils.isEmpty(choiceSex)) {
                    Toast.makeText(context, "选择性别", Toast.LENGTH_LONG).show();
                } else if (StringUtils.isEmpty(choiceJob)) {
                    Toast.makeText(context, "选择职业", Toast.LENGTH_LONG).show();
                } else if (StringUtils.isEmpty(birthDay)) {
                    Toast.makeText(context, "选择出生年月", Toast.LENGTH_LONG).show();
                } else {
                    goSortilege(v, popupWindow, sdi);
                }
            }
        });

        // The form and submit button are only shown on the last page
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page to the left of the current scroll offset, so the form shows
                // while page 8 is leftmost and hides as soon as a swipe back toward page 7 begins.
                if (position == 8) {
                    mainLayout.setVisibility(View.VISIBLE);
                    sortilegeSubmit.setVisibility(View.VISIBLE);
                } else {
                    mainLayout.setVisibility(View.GONE);
                    sortilegeSubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 占卜
     *
     * @param view
     */
    public void goSortilege(final View view, final PopupWindow popupWindow, final TextView sdi) {
        // The first stored User supplies the uid; when no user is stored, no request is sent and a
        // login prompt is shown instead.
        List<User> users = DataSupport.findAll(User.class);
        if (users != null && !users.isEmpty()) {
            User user = users.get(0);
            int uid = user.getUid();
            // The fields are joined with '|', e.g. 1989/03/5|男| followed by the job text.
            String info = birthDay + "|" + choiceSex + "|" + choiceJob;
            AsyncHttpRestClient.goSortilege(context, uid, info, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String resStr = new String(responseBody);
                    Map<String, Object> retMap = JSON.parseObject(resStr, Map.class);
                    String retCode = String.valueOf(retMap.get("retCode"));
                    String detailInfo = null;
                    // A retCode of 200 sets a fixed message saying a repeat reading is not
                    // allowed, and nothing is parsed or saved.
                    if ("200".equals(retCode)) {
                        sdi.setText("不能重复算卦");
                    } else {
                        // Otherwise detail is itself a JSON string, which is parsed again to reach
                        // its shoparr array and its warn text.
                        detailInfo = String.valueOf(retMap.get("detail"));
                        if (!StringUtils.isEmpty(detailInfo)) {
                            Map<String, Object> detailMap = JSON.parseObject(detailInfo, Map.class);
                            if (detailMap != null) {
                                String shoparr = String.valueOf(detailMap.get("shoparr"));
                                List<SortilegeInfo> list = JSONArray.parseArray(shoparr, SortilegeInfo.class);
                                if (list != null && !list.isEmpty()) {
                                    sdi.setText(String.valueOf(detailMap.get("warn")));
                                    List<ShoppingCar> scList = new ArrayList<ShoppingCar>();
                                    for (SortilegeInfo info : list) {
                                        ShoppingCar sc = new ShoppingCar();
                                        sc.setTitle(info.getTitle());
                                        sc.setShopImg(info.getScalImage());
                                        // shopId, money and buyNum arrive as strings. A
                                        // non-numeric value throws inside this callback before
                                        // anything is saved or the popup is shown.
                                        sc.setShopId(Integer.parseInt(info.getShopId()));
                                        sc.setMoney(Double.parseDouble(info.getMoney()));
                                        sc.setNum(Integer.parseInt(info.getBuyNum()));
                                        scList.add(sc);
                                    }
                                    // The converted items are saved together, and warn is shown,
                                    // only when the returned list is non-empty.
                                    ShoppingCar.saveAll(scList);
                                }
                            }
                        }

                    }
                    // Reached on every success that gets this far, so the popup appears centred
                    // and 60 pixels lower even when only the layout's default text is set.
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 60);
                }

                // Failures do nothing, so the user sees neither the popup nor any message.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        } else {
            Toast.makeText(context, "请先去登录", Toast.LENGTH_LONG).show();
        }

    }
}
