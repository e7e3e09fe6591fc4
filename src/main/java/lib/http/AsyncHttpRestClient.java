package lib.http;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

import lib.MD5Util;

/**
 * http请求请求回调拼接类
 * 
 * 
 */
public class AsyncHttpRestClient {
	public static int REGISTER = 1, FIND = 2;
	private static AsyncHttpClient masyncHttpClient = new AsyncHttpClient();

	// POST类请求
	/**
	 * ] 1.首页接口
	 * 
	 * @param context
	 * @param handler
	 */
	public static void Index(Context context, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.BANNER, params, handler);
	}

	/**
	 * ] 1.抽签接口
	 * 
	 * @param context
	 * @param uid
	 * @param info
	 * @param handler
	 */
	public static void goSortilege(Context context, int uid, String info, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("info", info);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.sortilege, params, handler);
	}

	/**
	 * ] 1.检查版本更新
	 * 
	 * @param context
	 * @param version
	 *            当前版本
	 * @param platForm
	 *            1 android 2 ios
	 * @param handler
	 */
	public static void getVersion(Context context, String version, int platForm,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("version", version);
		params.put("platForm", platForm);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.GET_VERSION, params, handler);
	}

	/**
	 * ] 1.登陆接口
	 * 
	 * @param context
	 * @param userName
	 * @param passWord
	 * @param handler
	 */
	public static void Login(Context context, String userName, String passWord, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userName", userName);
		params.put("passWord", passWord);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.LOGIN, params, handler);
	}

	/**
	 * ] 1.注册接口
	 * 
	 * @param context
	 * @param phone
	 *            --注册时为手机号(自增)
	 * @param password
	 *            --密码
	 * @param code
	 *            --验证码
	 * @param platForm
	 *            --平台android 1, ios 2
	 * @param handler
	 */
	public static void Register(Context context, String phone, String password, String code, int platForm,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("password", password);
		params.put("code", code);
		params.put("platForm", platForm);
		int fr = 1;
		switch (fr) {
		case 1:
			params.put("fromRes", "self");
			break;
		case 2:
			params.put("fromRes", "BD");
			break;
		case 3:
			params.put("fromRes", "BDdsp");
			break;
		case 4:
			params.put("fromRes", "360");
			break;
		case 5:
			params.put("fromRes", "SOGOU");
			break;
		case 6:
			params.put("fromRes", "SM");
			break;
		case 7:
			params.put("fromRes", "momo");
			break;
		case 8:
			params.put("fromRes", "YD");
			break;
		case 9:
			params.put("fromRes", "LB");
			break;
		}
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.REGISTER, params, handler);
	}

	/**
	 * ] 1.获取验证码
	 * 
	 * @param context
	 * @param phone
	 *            --注册时为手机号(自增)
	 * @param type
	 *            1注册 2 找回密码
	 * 
	 * @param handler
	 */
	public static void getCode(Context context, String phone, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("type", type);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.GETCODE, params, handler);
	}

	/**
	 * ] 1.往期揭晓接口
	 * 
	 * @param context
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void Announced(Context context, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.ANNOUNCED, params, handler);
	}

	/**
	 * ] 1.揭晓涨幅最快
	 * 
	 * @param context
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void At_Announced(Context context, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.AT_ANNOUNCED, params, handler);
	}

	/**
	 * ] 无参数POST请求
	 * 
	 * @param context
	 * @param url
	 * @param handler
	 */
	public static void No_parameters(Context context, String url, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();

		masyncHttpClient.post(context, HttpUrls.ROOT + url, params, handler);
	}

	/**
	 * ] 1.非幸运赠送
	 * 
	 * @param context
	 * @param type
	 * @param newOrder
	 * @param canyuOrder
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void IndexGoodList(Context context, int type, int newOrder, int canyuOrder, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("newOrder", newOrder);
		params.put("canyuOrder", canyuOrder);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.INDEXGOODLIST, params, handler);
	}

	/**
	 * ] 1.商品详情
	 * 
	 * @param context
	 * @param shopId
	 *            商品ID
	 * @param is_after
	 *            0为商品点击+ 1为参与点击-
	 * @param handler
	 */
	public static void GoodDetails(Context context, int shopId, int is_after,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("shopId", shopId);
		params.put("is_after", is_after);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.GOODDETAILS, params, handler);
	}

	/**
	 * ] 1.获取可支付方式列表
	 * 
	 * @param context
	 * @param uid
	 *            用户id
	 * @param token
	 * @param handler
	 */
	public static void getPayList(Context context, int uid, String token, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("token", token);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.GETPAY, params, handler);
	}

	/**
	 * ] 1.获得充值方式列表
	 * 
	 * @param context
	 * @param uid
	 *            用户id
	 * @param token
	 * @param handler
	 */
	public static void PayList(Context context, int uid, String token, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("token", token);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.PAYLIST, params, handler);
	}

	/**
	 * ] 1.充值（生成订单）
	 * 
	 * @param context
	 * @param uid
	 *            用户id
	 * @param token
	 *            token
	 * @param pay_id
	 *            充值方式 当前由前端定义
	 * @param addMoney
	 *            充值金额
	 * @param handler
	 */
	public static void GoPay(Context context, int uid, String token, int pay_id, double addMoney,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("token", token);
		params.put("pay_id", pay_id);
		params.put("addMoney", addMoney);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.GOPAY, params, handler);
	}

	/**
	 * APP充值（生成订单）
	 * 
	 * @param context
	 * @param uid
	 *            用户id
	 * @param token
	 *            不发送
	 * @param pay_id
	 *            充值方式 当前由前端定义
	 * @param addMoney
	 *            充值金额
	 * @param handler
	 */
	public static void goPay_IApay(Context context, int uid, String token, int pay_id, double addMoney,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("pay_id", pay_id);
		params.put("addMoney", addMoney);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.GOPAY_IAPAY, params, handler);
	}

	/**
	 * 2.会员中心
	 * 
	 * @param context
	 * @param uid
	 * @param token
	 * @param handler
	 */
	public static void UserMsg(Context context, int uid, String token, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("token", token);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.MENBERCENTER, params, handler);
	}

	// Get类请求
	/**
	 * ] 1.常见问题
	 * 
	 * @param context
	 * @param url
	 *            完整地址
	 * @param handler
	 */
	public static void GetMethod(Context context, String url, AsyncHttpResponseHandler handler) {

		masyncHttpClient.get(context, url, null, handler);
	}

	/**
	 * ] 1.晒单接口
	 * 
	 * @param context
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void Shaidan(Context context, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.SHAIDAN, params, handler);
	}

	/**
	 * ] 1.我的晒单接口
	 * 
	 * @param context
	 * @param token
	 *            --token
	 * @param uid
	 *            --uid
	 * @param type
	 *            --1获得晒单 2未获得
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void MyShaidan(Context context, String token, int uid, int type, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("uid", uid);
		params.put("type", type);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.My_SHAIDAN, params, handler);
	}

	/**
	 * 1.获得购买记录
	 * 
	 * @param context
	 * @param token
	 *            --token
	 * @param uid
	 *            --uid
	 * @param recordType
	 *            --1进行中 2中奖了 3未中奖
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void BuyRecord(Context context, String token, int uid, int recordType, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("uid", uid);
		params.put("recordType", recordType);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.BUYRECORD, params, handler);
	}

	/**
	 * 1.提交订单接口
	 * 
	 * @param context
	 * @param uid
	 * @param totalMoney
	 * @param fufen
	 * @param PayType
	 * @param pay_id
	 * @param token
	 * @param payList
	 * @param handler
	 */
	public static void GoPay(Context context, int uid, int totalMoney, int fufen, int PayType, int pay_id, String token,
			String payList, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("totalMoney", totalMoney);
		params.put("fufen", fufen);
		params.put("PayType", PayType);
		params.put("pay_id", pay_id);
		params.put("token", token);
		params.put("payList", payList);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.Pay, params, handler);
	}

	/**
	 * 1.继续支付
	 * 
	 * @param context
	 * @param uid
	 * @param totalMoney
	 * @param fufen
	 * @param PayType
	 * @param pay_id
	 * @param token
	 * @param payList
	 * @param handler
	 */
	public static void Pay(Context context, int uid, int totalMoney, int fufen, int PayType, int pay_id, String token,
			String payList, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("totalMoney", totalMoney);
		params.put("fufen", fufen);
		params.put("PayType", PayType);
		params.put("pay_id", pay_id);
		params.put("token", token);
		params.put("payList", payList);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.Pay, params, handler);
	}
	/**
	 * APP购买商品接口
	 * 
	 * @param context
	 * @param uid
	 * @param totalMoney
	 * @param fufen
	 * @param PayType
	 * @param pay_id
	 * @param token
	 * @param payList
	 * @param handler
	 */
	public static void iaPay(Context context, int uid, int totalMoney, int fufen, int PayType, int pay_id, String token,
			String payList, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("totalMoney", totalMoney);
		params.put("fufen", fufen);
		params.put("PayType", PayType);
		params.put("pay_id", pay_id);
		params.put("token", token);
		params.put("payList", payList);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.GOPAY_IAPAY_SHOPING, params, handler);
	}

	/**
	 * 1.获得积分记录
	 * 
	 * @param context
	 * @param token
	 * @param uid
	 * @param page
	 * @param handler
	 */
	public static void RewarRecord(Context context, String token, int uid, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("uid", uid);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.REWARRECORD, params, handler);
	}

	/**
	 * 1.获得消费明细
	 * 
	 * @param context
	 * @param token
	 * @param uid
	 * @param recordType
	 * @param page
	 * @param handler
	 */
	public static void Consumption_Detail(Context context, String token, int uid, int recordType, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("uid", uid);
		params.put("recordType", recordType);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.ACCOUNTRECORE, params, handler);
	}

	/**
	 * 1.设置用户地址
	 * 
	 * @param context
	 * @param token
	 * @param uid
	 * @param id
	 * @param name
	 * @param phone
	 * @param province
	 * @param city
	 * @param county
	 * @param address
	 * @param isDefault
	 * @param handler
	 */
	public static void setAddress(Context context, String token, int uid, int id, String name, long phone,
			String province, String city, String county, String address, int isDefault,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();

		params.put("token", token);
		params.put("uid", uid);
		params.put("id", id);
		params.put("name", name);
		params.put("province", province);
		params.put("city", city);
		params.put("isDefault", isDefault);
		params.put("phone", phone);
		params.put("county", county);
		params.put("address", address);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.SETAddress, params, handler);
	}

	/**
	 * 1.获取用户地址列表 2.设置默认地址
	 * 
	 * @param context
	 * @param token
	 * @param uid
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void getAddress(Context context, String token, int uid, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("uid", uid);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.USERADDRESS, params, handler);
	}

	/**
	 * 10.晒单点赞
	 * 
	 * @param context
	 * @param uid
	 * @param shaidanId
	 *            --晒单Id
	 * @param handler
	 */
	public static void ClickLike(Context context, int uid, int shaidanId,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("shaidanId", shaidanId);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.CLICKLike, params, handler);
	}

	/**
	 * 1.评论加载
	 * 
	 * @param context
	 * @param shaidanId
	 *            --晒单Id
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void getCommentList(Context context, int shaidanId, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("shaidanId", shaidanId);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.COMMENTList, params, handler);
	}

	/**
	 * ] 1.评论发布
	 * 
	 * @param context
	 * @param uid
	 *            --用户id
	 * @param shaidanId
	 *            --晒单Id
	 * @param content
	 *            --评论内容
	 * @param handler
	 */
	public static void addComment(Context context, int uid, int shaidanId, String content,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("shaidanId", shaidanId);
		params.put("content", content);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.ADDCONTENT, params, handler);
	}

	/**
	 * 2.往期揭晓 -- 当期开奖信息 往期开奖信息
	 * 
	 * @param context
	 * @param shopId
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void PastAnnounced(Context context, int shopId, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("shopId", shopId);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.PAST, params, handler);
	}

	/**
	 * 1.当期晒单 --计算结果
	 * 
	 * @param context
	 * @param shopId
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void CalResult(Context context, int shopId, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("shopId", shopId);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.CALResult, params, handler);
	}

	/**
	 * 3. 另外发布晒单
	 * 
	 * @param context
	 * @param shopId
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void SunCommodity(Context context, int shopId, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("shopId", shopId);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.SUNCOMM, params, handler);
	}

	/**
	 * ] 1.全部商品
	 * 
	 * @param context
	 * @param cateId
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void getCategory(Context context, int cateId, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("cateId", cateId);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.GOODCATEGORY, params, handler);
	}

	/**
	 * ] 1.大家都在买
	 * 
	 * @param context
	 * @param shopId
	 *            --部分商品ID
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void NowGood(Context context, int shopId, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("shopId", shopId);
		params.put("page", page);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.NOWGOU, params, handler);
	}

	/**
	 * ] 1.发布晒单
	 * 
	 * @param context
	 * @param token
	 * @param uid
	 *            --用户id
	 * @param shopId
	 *            --商品ID
	 * @param title
	 *            --晒单标题
	 * @param content
	 *            --晒单内容
	 * @param photo1
	 *            --晒单图片 相当与File对象
	 * @param handler
	 */
	public static void setShaidan(Context context, String token, int uid, int shopId, String title, String content,
			File photo1, File photo2, File photo3, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();

		params.put("token", token);
		params.put("uid", uid);
		params.put("shopId", shopId);
		params.put("title", title);
		params.put("content", content);

		params.setHttpEntityIsRepeatable(true);
		try {
			if (photo1 != null) {
				params.put("photo1", new File(photo1.getPath()));
			}
			if (photo2 != null) {
				params.put("photo2", new File(photo2.getPath()));
			}
			if (photo3 != null) {
				params.put("photo3", new File(photo3.getPath()));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.SETSHAIDAN, params, handler);
	}

	/**
	 * ] 1.找回密码
	 * 
	 * @param context
	 * @param phone
	 *            注册用户填写手机
	 * @param newPassword
	 *            --密码
	 * @param newsPassword
	 *            --确认密码
	 * @param code
	 *            --验证码
	 * @param handler
	 */
	public static void FindPSW(Context context, String phone, String newPassword, String newsPassword, String code,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();

		params.put("phone", phone);
		params.put("newPassword", MD5Util.md5(newPassword));
		params.put("newsPassword", MD5Util.md5(newsPassword));
		params.put("code", code);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.FIND, params, handler);
	}

	/**
	 * ] 1.即将揭晓
	 * 
	 * @param context
	 * @param page
	 *            --页码
	 * @param handler
	 */
	public static void Soon(Context context, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();

		params.put("page", page);

		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.SOON, params, handler);
	}

	/**
	 * ] 1.检查版本更新
	 * 
	 * @param context
	 * @param version
	 *            当前版本
	 * @param platForm
	 *            1 android 2 ios
	 * @param handler
	 */
	public static void checkVervion(Context context, String version, int platForm,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("version", version);
		params.put("platForm", platForm);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.checkVervion, params, handler);
	}

	/**
	 * ] 1.检查手机存在
	 * 
	 * @param context
	 * @param username
	 *            注册用户填写手机
	 * @param handler
	 */
	public static void checkMobile(Context context, String username, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		masyncHttpClient.post(context, HttpUrls.ROOT + HttpUrls.checkMobile, params, handler);
	}

}
