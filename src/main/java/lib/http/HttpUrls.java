/*
 * Holds the server endpoint paths that AsyncHttpRestClient appends to ROOT before each request, so
 * each constant besides the two hosts is a relative path, not a full URL. Several names share one
 * value, so either name reaches the same endpoint.
 */
package lib.http;

public class HttpUrls {
	public static final String BANNER = "/native/index/getBanner";// 首页接口
	public static final String LOGIN = "/native/index/login";// 登陆接口
	public static final String REGISTER = "/native/index/register";// 注册接口
	public static final String GET_VERSION = "/native/index/checkVervion";// 检查版本更新
	public static final String ANNOUNCED = "/native/index/lotteryList";// 往期揭晓
	public static final String AT_ANNOUNCED = "/native/index/getHotLottery";// 版揭晓涨幅最快
	/**
	 * Same path as AT_ANNOUNCED plus a trailing slash, so ROOT + NEWHOTLOTTERY ends in "/" while
	 * ROOT + AT_ANNOUNCED does not.
	 */
	public static final String NEWHOTLOTTERY = "/native/index/getHotLottery/";// 版揭晓涨幅最快
	/**
	 * A path with no dedicated client method can go through No_parameters, which adds ROOT itself;
	 * GetMethod takes a full URL, so its caller must join ROOT first.
	 */
	public static final String NOTISCE = "/native/index/getNotice";// 常见问题
	// ================================首页接口=================================
	public static final String INDEXGOODLIST = "/native/index/goodList";// 2.商品列表--非幸运赠送
	public static final String GOODDETAILS = "/native/index/goodDetails";// 3.商品详情
	public static final String GETPAY = "/native/index/getPayList";// 4.获取充值方式列表
	public static final String GOPAY = "/native/index/goPayMoney";// 5.充值--生成订单
	public static final String GOPAY_IAPAY = "/native/index/apppay";// APP充值
	public static final String GOPAY_IAPAY_SHOPING = "/native/index/appgopay";// APP购物支付
	public static final String PAYLIST = "/native/index/payList";// 4.获取充值方式列表
	public static final String GETCODE = "/native/index/getCode";// 获得验证接口
	/**
	 * Has no trailing slash because every path starts with "/": ROOT + LOGIN yields ROOT followed
	 * by "/native/index/login", and a slash here would double it.
	 */
	public static final String ROOT = "http://www.mall.example";
	public static final String MENBERCENTER = "/native/index/memberCenter";// 5.会员中心
	/**
	 * USERMSG equals MENBERCENTER; the client's UserMsg method uses MENBERCENTER.
	 */
	public static final String USERMSG = "/native/index/memberCenter";// 5.会员中心
	public static final String HOTLOTTERY = "/native/index/getIndexLottery";// 首页热门晒单
	// =================================晒单分享======================================
	public static final String SHAIDAN = "/native/index/shaidanList";// 首页晒单接口
	public static final String My_SHAIDAN = "/native/index/userShaidan";// 我的晒单
	public static final String BUYRECORD = "/native/index/buyRecord";// 购买记录
	/**
	 * Pay and PAY hold the same value; both the order-submitting GoPay overload and Pay post here.
	 */
	public static final String Pay = "/native/index/goPay";// 提交订单
	public static final String PAY = "/native/index/goPay";// 提交订单
	public static final String REWARRECORD = "/native/index/rewardRecord";// 获得积分记录
	public static final String ACCOUNTRECORE = "/native/index/accountRecord";// 获得消费明细
	public static final String SETAddress = "/native/index/setAddress";// 设置收货地址
	public static final String USERADDRESS = "/native/index/userAddress";// 获取收货地址列表
	public static final String CLICKLike = "/native/index/clickLike";// 晒单点赞
	public static final String COMMENTList = "/native/index/commentList";// 加载评论
	public static final String ADDCONTENT = "/native/index/addComment";// 添加评论
	public static final String PAST = "/native/index/pastLotteryList";// 往期揭晓
	public static final String CALResult = "/native/index/calResult";// 往期晒单--计算结果
	public static final String SUNCOMM = "/native/index/goodsShaidan";// 3. 另外发布晒单
	public static final String GOODCATEGORY = "/native/index/cateGoodList";// 根据分类检索商品
	public static final String CATEGORY = "/native/index/getCategory";// 全部商品分类
	public static final String NOWGOU = "/native/index/goodsBuyRecord";// 大家都在买
	public static final String SETSHAIDAN = "/native/index/setShaidan";// 发布晒单
	public static final String FIND = "/native/index/findPassword";// 找回密码
	public static final String SOON = "/native/index/arrivalGoodList";// 即将揭晓
	// ===========================TEXT===============================================================
	public static final String TEXT_ROOT = "http://203.0.113.10:8080";
	/**
	 * Same value as GET_VERSION, so the client's getVersion and checkVervion methods reach one
	 * endpoint.
	 */
	public static final String checkVervion = "/native/index/checkVervion";
	public static final String sortilege = "/native/index/checkuser_sortilege";
	// 抽签
	public static final String checkMobile = "/native/index/checkMobile";
	// 检测手机是否存在
	public static final String MOBILE = "/native/index/checkMobile";
	// 检测手机是否存在
}
