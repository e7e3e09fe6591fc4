/*
 * Shows the detail page for one product round. It reads the round id and a display mode from the
 * launching Intent, then either starts a countdown or switches straight to the revealed layout.
 * After that it requests the details over HTTP and fills the views from the JSON reply. The parsed
 * listInfo is shared between the response callback and the click handler, and it gates the cart
 * and buy buttons. Those buttons write ShoppingCar rows to the local LitePal database and refresh
 * the badge. Exits report result codes 100 or 200 to the caller, and onActivityResult forwards the
 * same codes from child pages that this page started.
 */
package com.taldevex.kg;

import Base.BaseActivity;

import activity.CalculationActivity;
import activity.PastActivity;
import activity.ProductWebView;
import activity.SunCommodity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.LuckUser;
import bean.NextShop;
import bean.ProductBean;
import bean.ProductListInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.List;

import lib.UtilMethod;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.CircleImageView;
import lib.view.PayListView;
import lib.view.TimerTextView;

import model.ShoppingCar;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

public class ProductActivity extends BaseActivity implements
		View.OnClickListener
{

	@Bind(R.id.product_img)
	ImageView product_img;// 图片
	@Bind(R.id.product_title)
	TextView product_title;// 标题（期数）
	@Bind(R.id.yjjx_layout)
	RelativeLayout yjjx_layout;// 已经揭晓布局
	@Bind(R.id.zjx_layout)
	RelativeLayout zjx_layout;// 正在揭晓布局
	@Bind(R.id.time_layout)
	LinearLayout time_layout;// 计时布局

	@Bind(R.id.back_img)
	ImageView back_img;// 返回

	@Bind(R.id.details_text)
	TextView details_text;// 商品详情

	@Bind(R.id.scrollview)
	ScrollView scrollview;

	@Bind(R.id.add_car)
	TextView add_car;// 加入购物车

	@Bind(R.id.shopping_car)
	TextView shopping_car;// 购物车

	@Bind(R.id.immediately)
	TextView immediately;// 立即开始

	@Bind(R.id.car_num)
	TextView car_num_text;// 数量

	@Bind(R.id.need_number)
	TextView need_number;// 总需次数

	@Bind(R.id.progressbar)
	ProgressBar progressbar;// 进度条

	@Bind(R.id.num)
	TextView num;// 已参与多少

	@Bind(R.id.r_num)
	TextView r_num;// 剩余多少

	@Bind(R.id.past_text)
	TextView past_text;// 往期揭晓

	@Bind(R.id.past_lsitview)
	PayListView past_lsitview;// 往期揭晓列表

	@Bind(R.id.reckon_btn1)
	TextView reckon_btn1;// 计算公式

	@Bind(R.id.reckon_btn2)
	TextView reckon_btn2;// 计算公式

	@Bind(R.id.product_sun_text)
	TextView product_sun_text;// 晒单

	@Bind(R.id.prize_winner)
	TextView prize_winner;// 获奖者

	@Bind(R.id.user_id)
	TextView user_id;// 用户ID

	@Bind(R.id.jx_time)
	TextView jx_time;// 揭晓时间

	@Bind(R.id.part_num)
	TextView part_num;// 本次参与

	@Bind(R.id.timer_text)
	TimerTextView timer_text;// 倒计时

	@Bind(R.id.luck_num)
	TextView luck_num;// 幸运码

	@Bind(R.id.now_in_text)
	TextView now_in_text;// 本期参与

	@Bind(R.id.wangqi)
	LinearLayout past_bot;//往期底部

	@Bind(R.id.add_layout)
	LinearLayout add_layout;//继续点商品布局

	@Bind(R.id.qishu)
	TextView qishu;//期数

	@Bind(R.id.go_qishu)
	TextView go_qishu;//点进下期

	@Bind(R.id.user_head)
	CircleImageView user_head;//用户头像

	/**
	 * Read from the Intent with default 1. In initView, 1 and 3 show the in-progress layout and 2
	 * shows the revealed one; any other value changes nothing.
	 */
	private int shopType; // 添加商品类型
	private int mshopId; // 商品ID
	private ProductBean productBean; // 商品数据
	private ProductListInfo listInfo; // 商品详情列表数据
	/**
	 * The request code used by both startActivityForResult calls. onActivityResult ignores it and
	 * acts only on the result code.
	 */
	public static final int GOSHOPPING_CAR=300;
	/**
	 * A colon-separated list of whole numbers, or null when the Intent carries no time.
	 */
	private String mtime;
	private Intent mintent;
	/**
	 * Reset and recomputed on each cart or buy click as the total of all row quantities.
	 */
	private int car_num;
	/**
	 * Set to 1 when a page opens the next round through go_qishu. It decides the result code on a
	 * direct buy.
	 */
	private int isOther;//是否是其他本商品 0：不是

	/**
	 * Passed unchanged to the detail request. The default is 0.
	 */
	private  int is_after;//是否是往期 1:是 0：否

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details);
		// Must run after setContentView and before any field is touched, because every view field
		// stays null until this call fills it.
		ButterKnife.bind(this);
		mintent = getIntent();
		shopType = mintent.getIntExtra("shopType", 1);
		mshopId = mintent.getIntExtra("shopId", 0);
		mtime = mintent.getStringExtra("time");
		isOther = mintent.getIntExtra("isOther", 0);
		is_after=getIntent().getIntExtra("is_after",0);
		// 没有传入时间时隐藏计时布局
		if (mtime != null)
		{
			// 各段时间之和>0表示计时，否则直接显示已揭晓布局
			String[] times = mtime.split(":");
			// Each part is parsed and summed. For example, "0:05:30" gives {0, 5, 30} with sum 35,
			// so the timer starts. "0:0:0" sums to 0, so the revealed layout is shown at once.
			long[] long_time = new long[times.length];
			long time = 0;
			for (int i = 0; i < times.length; i++)
			{
				long_time[i] = Long.parseLong(times[i]);
				time += long_time[i];
			}
			if (time > 0)
			{
				timer_text.setTimesHandle(long_time, "", handler, 0);
				timer_text.beginRun();
			}else{
				// The handler is a field initializer, so it already exists here. It treats any
				// message the same way.
				handler.sendEmptyMessage(1);
			}
		}else{
			time_layout.setVisibility(View.GONE);
		}
		// Listeners and layouts are set up before the request, which finishes later and writes
		// over texts and progress.
		initView();
		getGoodDetails(mshopId,is_after);
	}

	public void initView()
	{

		shopping_car.setOnClickListener(this);
		immediately.setOnClickListener(this);
		past_text.setOnClickListener(this);
		reckon_btn1.setOnClickListener(this);
		reckon_btn2.setOnClickListener(this);
		product_sun_text.setOnClickListener(this);
		now_in_text.setOnClickListener(this);
		go_qishu.setOnClickListener(this);

		// 从本地获取购物车数据
		List<ShoppingCar> allcar = DataSupport.findAll(ShoppingCar.class);
		// The badge counts rows, meaning distinct products, not the total quantity. For example,
		// one product with quantity 30 shows 1.
		if (allcar.size() == 0)
		{
			car_num_text.setText("");
			car_num_text.setVisibility(View.GONE);
		}
		else
		{
			car_num_text.setText("" + allcar.size());
			car_num_text.setVisibility(View.VISIBLE);
		}

		add_car.setOnClickListener(this);
		back_img.setOnClickListener(this);
		details_text.setOnClickListener(this);
		// 根据类型显示不同项目
		switch (shopType)
		{
		case 1:// 参与加载
			zjx_layout.setVisibility(View.VISIBLE);
			yjjx_layout.setVisibility(View.GONE);
			break;
		case 2:// 已揭晓
			zjx_layout.setVisibility(View.GONE);
			yjjx_layout.setVisibility(View.VISIBLE);
			break;
		case 3:// 即将揭晓
			zjx_layout.setVisibility(View.VISIBLE);
			time_layout.setVisibility(View.VISIBLE);
			// The progress bar starts full here, but a successful response overwrites it with the
			// computed share.
			progressbar.setProgress(100);
			break;

		}

	}

	/**
	 * 获取商品详情的数据
	 */
	public void getGoodDetails(int shopid,int is_after)
	{
		AsyncHttpRestClient.GoodDetails(this, shopid, is_after, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody)
			{

				if (responseBody != null)
				{
					String good = new String(responseBody);
					Log.d("good", good);
					// The reply holds listInfo, nextShop and userInfo as JSON strings nested
					// inside it, and each one is parsed separately.
					productBean = JSON.parseObject(good, ProductBean.class);
					//产品列表
					if(productBean.getListInfo()!=null){
						listInfo = JSON.parseObject(productBean.getListInfo(),
								ProductListInfo.class);

						GlobalApplication.imageLoader.displayImage(listInfo.getShopImg(),
								product_img, GlobalApplication.options, null);
						// Produces the title as "(第N期)" followed by the product title.
						product_title.setText("(" + "第"+listInfo.getQishu()+"期"+")"
								+listInfo.getTitle());
						num.setText(listInfo.getAttendNum());
						r_num.setText(listInfo.getSurplusNum());

						need_number.setText(getString(R.string.need_num)
								+ listInfo.getTotalRenCi());
						// This is the share of attended slots, truncated to an integer. For
						// example, 30 attended of 120 gives 0.25 × 100 = 25, and 40 of 120 gives
						// 33.
						int jindu = (int) ((Double.parseDouble(listInfo.getAttendNum()) / Double
								.parseDouble(listInfo.getTotalRenCi())) * 100);
						progressbar.setProgress(jindu);
					}

					//下期

					if(productBean.getNextShop()!=null){
						final NextShop nextShop=JSON.parseObject(productBean.getNextShop(),NextShop.class);
						add_layout.setVisibility(View.GONE);
						past_bot.setVisibility(View.VISIBLE);
						// The tag is set only when the next round has a different id, so go_qishu
						// clicks open it. Otherwise the tag stays empty and a click only shows the
						// full-round message.
						if(nextShop.getNextShopId()!=listInfo.getShopId()) {
							go_qishu.setTag(nextShop);
							qishu.setText("(第" + nextShop.getNextQishu() + ")期正在进行...");
						}else{
							qishu.setText("商品满期");
						}
					}
					//已经开奖
					if(productBean.getUserInfo()!=null&&!"".equals(productBean.getUserInfo())){

						LuckUser luckUser=JSON.parseObject(productBean.getUserInfo(),LuckUser.class);
						prize_winner.setText("获奖者:"+luckUser.getUserName());
						user_id.setText("用户ID:"+luckUser.getUserId());
						// Removes every dot before parsing. For example, "1234.567" becomes
						// 1234567.
						String time=luckUser.getLotteryTime().replaceAll("\\.","");
						jx_time.setText("揭晓时间:"+UtilMethod.getFormatedDateTime("yyyy-MM-dd HH:mm:ss",
								Long.parseLong(time)));
						part_num.setText("本次参与:"+luckUser.getThisAttend());
						luck_num.setText("本期幸运码"+luckUser.getWinningCode());
						GlobalApplication.imageLoader.displayImage(luckUser.getUserImg(),
								user_head, GlobalApplication.options, null);
					}

				}
			}

			// A failed request shows its code, and listInfo stays null.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error)
			{
				Toast.makeText(ProductActivity.this, "服务异常-异常码:" + statusCode, Toast.LENGTH_SHORT).show();
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 100 closes this page without setting a result. Result 200 closes it and reports
		// 200 upward; any other code, a cancel among them, keeps it open.
		if(resultCode==100){
			finish();
		}else if(resultCode==200){
			setResult(200);
			finish();
		}
	}

	/**
	 * Routes every clickable view by id. The branches that close the page choose 100 or 200 for
	 * the caller.
	 */
	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.back_img:
			// Result 100 closes this page, and it also closes a ProductActivity that opened it
			// through go_qishu, because that page's onActivityResult finishes on 100.
			setResult(100);
			finish();
			break;
		case R.id.go_qishu:
			// The tag is null when the response has not arrived or the next round matches this
			// one, and then the toast is shown.
			NextShop nextShop=(NextShop)v.getTag();//获取下期的ID
			if(nextShop!=null) {
				Intent intent4=new Intent(this,ProductActivity.class);
				intent4.putExtra("shopId",nextShop.getNextShopId());
				intent4.putExtra("shopType",1);
				intent4.putExtra("isOther",1);
				// Started for result, so a 100 or 200 from the new page flows back through
				// onActivityResult.
				startActivityForResult(intent4,GOSHOPPING_CAR);
			}else{
				Toast.makeText(this,"商品满期",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.shopping_car:
			setResult(200);
			finish();
			break;
		case R.id.add_car:
			// Needs listInfo, which is set only after the detail request succeeds; until then a click
			// does nothing. Each click adds 10 to an existing row, or creates a row with 10.
			if(listInfo==null) break;
			car_num = 0;
			// 添加购物车
			List<ShoppingCar> car= DataSupport.where("shopId = ?",
					""+listInfo.getShopId()).find(ShoppingCar.class);
			// An existing row is updated by id through a fresh object that has only num set, so
			// the other columns are left alone. For example, 20 becomes 30.
			if(car.size()!=0){
				ShoppingCar updatacar=new ShoppingCar();
				updatacar.setNum(car.get(0).getNum()+10);
				updatacar.update(car.get(0).getId());
			}
			else {
				ShoppingCar add_shopping = new ShoppingCar();
				add_shopping.setShopId(listInfo.getShopId());
				add_shopping.setShopSid(listInfo.getShopSid());
				add_shopping.setQishu(listInfo.getQishu());
				add_shopping.setShopImg(listInfo.getShopImg());
				add_shopping.setTitle(listInfo.getTitle());
				add_shopping.setNum(10);
				add_shopping.save();
			}
			//从本地获取数据统计购物车总数量
			List<ShoppingCar> allcar = DataSupport.findAll(ShoppingCar.class);
			// Adds up the quantities of all rows. The badge below shows the row count instead.
			for (int i = 0; i < allcar.size(); i++) {
				car_num = car_num + allcar.get(i).getNum();
			}
			//写入数据库后再查询一次显示角标
			List<ShoppingCar> allcars = DataSupport.findAll(ShoppingCar.class);
			if(allcars.size()==0){
				car_num_text.setVisibility(View.GONE);
			}
			else {

				car_num_text.setVisibility(View.VISIBLE);
				car_num_text.setText(""+allcars.size());

			}

			break;

		case R.id.immediately://直接购买
			// Does the same cart write as add_car, then closes the page with a result chosen
			// below.
			if(listInfo==null) break;
			car_num = 0;
			// 添加购物车
			List<ShoppingCar> cars= DataSupport.where("shopId = ?",
					""+listInfo.getShopId()).find(ShoppingCar.class);
			if(cars.size()!=0){
				ShoppingCar updatacar=new ShoppingCar();
				updatacar.setNum(cars.get(0).getNum()+10);
				updatacar.update(cars.get(0).getId());
			}
			else {
				ShoppingCar add_shopping = new ShoppingCar();
				add_shopping.setShopId(listInfo.getShopId());
				add_shopping.setShopSid(listInfo.getShopSid());
				add_shopping.setQishu(listInfo.getQishu());
				add_shopping.setShopImg(listInfo.getShopImg());
				add_shopping.setTitle(listInfo.getTitle());
				add_shopping.setNum(10);
				add_shopping.save();
			}
			//从本地获取数据统计购物车总数量
			List<ShoppingCar> all = DataSupport.findAll(ShoppingCar.class);
			for (int i = 0; i < all.size(); i++) {
				car_num = car_num + all.get(i).getNum();
			}
			//写入数据库后再查询一次显示角标
			List<ShoppingCar> allcarss = DataSupport.findAll(ShoppingCar.class);
			if(allcarss.size()==0){
				car_num_text.setVisibility(View.GONE);
			}
			else {

				car_num_text.setVisibility(View.VISIBLE);
				car_num_text.setText(""+allcarss.size());

			}


			// The checks run in order. If GlobalApplication.OtherHistory is set, the page returns
			// 100 and calls its ShoppingCar. If the page was opened as another round and
			// timefragent is 0, it returns 100. Otherwise it returns 200.
			if(GlobalApplication.OtherHistory!=null){
			setResult(100);
			GlobalApplication.OtherHistory.ShoppingCar();
			finish();
			}else if(isOther==1&&GlobalApplication.timefragent==0){//来自本商品
				setResult(100);
				finish();
			}else{
				setResult(200);
				finish();
			}
			break;
		// Both buttons fall through to the same page for the current mshopId.
		case R.id.reckon_btn1://计算详情
		case R.id.reckon_btn2://计算公式
			Intent intent=new Intent(ProductActivity.this,
					CalculationActivity.class);
			intent.putExtra("shopId",mshopId);
			startActivity(intent);
			break;
		case R.id.details_text:
			// listInfo is tested first, so getContent is never called on null. Empty and null
			// content both show the toast.
			if(listInfo==null||"".equals(listInfo.getContent())||listInfo.getContent()==null){
				Toast.makeText(this,"商品暂无详情,敬请期待",Toast.LENGTH_SHORT).show();
		}else {
				intent=new Intent(ProductActivity.this, ProductWebView.class);
				intent.putExtra("html",listInfo.getContent());
			startActivity(intent);
				}
			break;
		case R.id.product_sun_text://晒单
			// The intent variable was declared in an earlier case of the same switch. Each case
			// assigns it before use.
			intent=new Intent(this,SunCommodity.class);
			intent.putExtra("shopId",mshopId);
			startActivity(intent);
			break;
		case R.id.past_text://往期揭晓
			intent=new Intent(this,PastActivity.class);
			intent.putExtra("shopId",mshopId);
			// Type 1 lists past rounds and is started for result so that its 100 or 200 comes
			// back. Type 2 lists current participation and returns nothing.
			intent.putExtra("type",1);
			startActivityForResult(intent,GOSHOPPING_CAR);
			break;
		case R.id.now_in_text://本期参与
			intent=new Intent(this,PastActivity.class);
			intent.putExtra("shopId",mshopId);
			intent.putExtra("type",2);
			startActivity(intent);
			break;

		}

	}

	/**
	 * Created when the activity is constructed, so it handles messages on that thread. Any
	 * message, from the zero-sum check or from the timer, hides the countdown and in-progress
	 * layouts and shows the revealed one.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			zjx_layout.setVisibility(View.GONE);
			time_layout.setVisibility(View.GONE);
			yjjx_layout.setVisibility(View.VISIBLE);
		}

	};

}
