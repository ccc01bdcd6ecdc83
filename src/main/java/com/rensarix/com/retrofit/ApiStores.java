/*
 * Declares the Retrofit service contract for the app's backend: each method maps one HTTP endpoint
 * to an rx Observable, and the request is sent only when a caller subscribes to that Observable.
 * Most responses are wrapped in MyHttpResponse, whose data member carries the typed payload, while
 * a few methods decode a bare body instead. Paths that begin with a slash resolve against the host
 * of the Retrofit base URL, and the two absolute HTTPS URLs bypass the base URL entirely. Methods
 * marked @FormUrlEncoded put their @Field values in a form body, and @Query values always go into
 * the URL.
 */
package com.rensarix.com.retrofit;

import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.AppointmentTime;
import com.rensarix.com.bean.BannerBean;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.bean.ClothesCheckBean;
import com.rensarix.com.bean.ClothesWashBean;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.bean.CreateOrderBean;
import com.rensarix.com.bean.InvitationRewardInfo;
import com.rensarix.com.bean.LoginBean;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.MessageBean;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.OrderEvaluateBean;
import com.rensarix.com.bean.OrderRecorderBean;
import com.rensarix.com.bean.OrderStatusIdBean;
import com.rensarix.com.bean.OssBean;
import com.rensarix.com.bean.ParamBean;
import com.rensarix.com.bean.PayBean;
import com.rensarix.com.bean.PropertyAndHouse;
import com.rensarix.com.bean.SysDicBean;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.bean.TrailPayBean;
import com.rensarix.com.bean.WeiXinUser;
import com.rensarix.com.bean.WeiXinUserInfo;
import com.rensarix.com.bean.city.Country;
import com.rensarix.com.bean.city.OpenCity;
import com.rensarix.com.bean.respoonse.MyHttpResponse;
import com.rensarix.com.inter.APPType;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiStores {
    /**
     * The APPType enum reaches the query string through Retrofit's string converter, which by
     * default uses the enum's toString() form.
     */
    @GET("/sys/config/app_index")
    Observable<MyHttpResponse<ParamBean>> getVersion(@Query("type") APPType type);

    /**
     * Same response shape as getErrorReason below; only the dictionary path differs, so both lists
     * decode into SysDicBean.
     */
    @GET("/front/sys/dic/order_cancel_reason/list")
    Observable<MyHttpResponse<List<SysDicBean>>> getCancelReason();

    @GET("/front/sys/dic/order_error_reason/list")
    Observable<MyHttpResponse<List<SysDicBean>>> getErrorReason();

    /**
     * 开通城市列表
     */
    @GET("/city_area/open/list")
    Observable<MyHttpResponse<List<OpenCity>>> cityOpenList();

    /**
     * 限制地理位置信息
     */
    @GET("/front/address/geofence")
    Observable<MyHttpResponse<Map<String, List<String>>>> getGeofence();

    /**
     * 用户登录
     *
     * @param phone      电话号码
     * @param verifyCode 验证码
     */
    @FormUrlEncoded
    @POST("/front/login")
    Observable<MyHttpResponse<Member>> login(@Field("phone") String phone,
                                             @Field("ticket") String ticket,
                                             @Field("verifyCode") String verifyCode,
                                             @Field("loginType") int loginType,
                                             @Field("deviceType") String deviceType,
                                             @Field("channel") String channel);
    /**
     * 发送验证码
     *
     * @param phone      电话号码
     * @param verifyCode 验证码
     */
    @FormUrlEncoded
    @POST("/front/sys_msg/login/app")
    Observable<MyHttpResponse<String>> sendMsg(@Field("phone") String phone,
                                                  @Field("verifyCode") String verifyCode);
    /**
     * 获取用户相关信息
     */
    @GET("/front/member/info")
    Observable<MyHttpResponse<Member>> getMemberInfo();

    /**
     * 更改会员城市
     */
    @FormUrlEncoded
    @POST("/front/member/changeMemberNature")
    Observable<MyHttpResponse<Member>> changeCity(@Field("selectCityCode") String selectCityCode);

    /**
     * Posts to a different endpoint from changeCity and sends the code under the form name
     * cityCode rather than selectCityCode.
     */
    @FormUrlEncoded
    @POST("/front/member/confirmMemberNature")
    Observable<MyHttpResponse<Member>> chooseCity(@Field("cityCode") String cityCode);

    // ================订单类相关===========================
    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("/front/orders")
    Observable<MyHttpResponse<Object>> postOrder(
            @Field("selfSend") Integer selfSend,
            @Field("addressId") Long addressId,
            @Field("activityCode") String activityCode,
            @Field("remark") String remark,
            @Field("appointmentTime") String appointmentTime,
            @Field("estimateSendTime") String estimateSendTime,
            @Field("phone") String phone,
            @Field("name") String name);

    /**
     * All four parameters are primitive ints, so each is always present in the query string,
     * unlike the nullable Integer paging of getOrders.
     */
    @GET("/front/member_coupon/list")
    Observable<MyHttpResponse<List<CouponBean>>> queryCoupons(
            @Query("status") int status,
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("type") int type);

    /**
     * Shares its endpoint with getOrdersOfStatus but filters by compositeStatus; a null page, rows
     * or compositeStatus is dropped from the query string.
     */
    @GET("/front/orders/list")
    Observable<MyHttpResponse<List<OrderBean>>> getOrders(
            @Query("page") Integer page,
            @Query("rows") Integer rows,
            @Query("compositeStatus") String compositeStatus);

    /**
     * Same endpoint as getOrders, differing only in sending the filter under the name status
     * instead of compositeStatus.
     */
    @GET("/front/orders/list")
    Observable<MyHttpResponse<List<OrderBean>>> getOrdersOfStatus(
            @Query("page") Integer page,
            @Query("rows") Integer rows,
            @Query("status") String status);

    /**
     * Takes the order id as a path segment; getOrderDetails below looks up the same long id at
     * orderDetail/{id}, a separate endpoint.
     */
    @GET("/front/orders/detail/{id}")
    Observable<MyHttpResponse<OrderBean>> getOrderDetail(
            @Path("id") long id);

    @GET("/front/orders/orderDetail/{id}")
    Observable<MyHttpResponse<OrderBean>> getOrderDetails(@Path("id") long id);

    /**
     * id and reason travel together in one form body, and a null reason is omitted from it.
     */
    @FormUrlEncoded
    @POST("/front/orders/cancel")
    Observable<MyHttpResponse<Object>> cancelOrder(
            @Field("id") long id,@Field("reason") String reason);

    /**
     * Only the order id is sent, and the response payload is typed as plain Object.
     */
    @FormUrlEncoded
    @POST("/front/orders/confirm")
    Observable<MyHttpResponse<Object>> confirmOrder(@Field("id") long id);

    /**
     * Reads an existing evaluation by orderId, whereas orderEvaluate below posts one; that
     * method's descriptions map expands into one form field per entry, and Retrofit refuses a null
     * key or value in it.
     */
    @GET("/front/order_evaluate/detail")
    Observable<MyHttpResponse<OrderEvaluateBean>> getOrderEvaluate(@Query("orderId") long orderId);

    /**
     * 订单评价
     */
    @FormUrlEncoded
    @POST("/front/order_evaluate/create")
    Observable<MyHttpResponse<OrderEvaluateBean>> orderEvaluate(
            @Field("orderId") long orderId,
            @FieldMap Map<String, String> descriptions,
            @Field("content") String content
    );

    /**
     * 提交订单错误
     */
    @FormUrlEncoded
    @POST("/front/orders/error")
    Observable<MyHttpResponse<String>> postOrderError(@Field("id") long id,
                                                      @Field("reason") String reason);

    // =====================地址相关=====================

    /**
     * 地址列表
     */
    @GET("/front/address/list")
    Observable<MyHttpResponse<List<AddressBean>>> queryAddressList(
            @Query("page") String page,
            @Query("rows") String rows);

    /**
     * 用户物业门牌添加
     */
    @POST("/front/address/add")
    Observable<MyHttpResponse<AddressBean>> addAddress(
            // 收件人姓名
            @Query("name") String name,
            // 手机
            @Query("phone") String phone,
            // 省份
            @Query("province") String province,
            // 城市
            @Query("city") String city,
            // 区县
            @Query("county") String county,
            // 单元语义ID
            @Query("poiId") String poiId,
            // 单元位置
            @Query("poiName") String poiName,
            // 详细地址
            @Query("address") String address,
            // 门牌号
            @Query("building") String building,
            // 位置经度，纬度
            @Query("location") String location,
            // 性别
            @Query("sex") int sex
    );

    @DELETE("/front/address/del/{id}")
    Observable<MyHttpResponse<Boolean>> deleteAddress(@Path("id") String id);

    /**
     * An int id limits this lookup to 32-bit values, while the order methods take long ids.
     */
    @GET("/front/address/detail/{id}")
    Observable<MyHttpResponse<AddressBean>> addressDetail(@Path("id") int id);

    /**
     * 查询配送地址
     */
    @GET("/front/address/list")
    Observable<MyHttpResponse<List<AddressBean>>> queryAddressForParams(@Query("rows") String rows);


    // =====================服装相关=====================
    @GET("/front/clothes/getClothesById")
    Observable<MyHttpResponse<List<ClothesBean>>> getClothesById(@Query("parentId") long parentId);

    /**
     * Returns one ClothesBean for clothesId, whereas getClothesById above takes a parentId and
     * returns a list.
     */
    @GET("/front/clothes/getClothesDetail")
    Observable<MyHttpResponse<ClothesBean>> getClothesDetail(@Query("clothesId") long clothesId);

    /**
     * Recommendations are keyed by the same clothesId that getClothesDetail takes and come back as
     * a list.
     */
    @GET("/front/clothes/queryRecommendClothes")
    Observable<MyHttpResponse<List<ClothesBean>>> queryRecommendClothes(@Query("clothesId") long clothesId);

    //    ======================获取OSS凭证====================
    @FormUrlEncoded
    @POST("/ali/front/key/code")
    Observable<MyHttpResponse<OssBean>> getOss(@Field("deviceType") String deviceType);

    /**
     * 上传信息
     */
    @FormUrlEncoded
    @POST("/front/member/info/update")
    Observable<MyHttpResponse<String>> uploadInformation(@Field("memberInfo") String memberInfo,
                                                         @Field("typeCode") String typeCode);

    // =====================登录注册相关==================

    @FormUrlEncoded
    @POST("member/login")
    Observable<MyHttpResponse<LoginBean>> goToLogin(@Field("phone") String phone,
                                                    @Field("password") String password,
                                                    @Field("deviceType") String deviceType,
                                                    @Field("model") String model,
                                                    @Field("sysVersion") String sysVersion);

    /**
     * The Java parameter openid is sent under the form name unionId, the same name
     * getMemberByUnionId uses, so only the path tells the two lookups apart.
     */
    @FormUrlEncoded
    @POST("/front/getMemberByOpenid")
    Observable<MyHttpResponse<Member>> getMemberByOpenid(@Field("unionId") String openid,
                                                         @Field("avatar") String avatar,
                                                         @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("/front/getMemberByUnionId")
    Observable<MyHttpResponse<Member>> getMemberByUnionId(@Field("unionId") String unionId,
                                                         @Field("avatar") String avatar,
                                                         @Field("nickName") String nickName);
    /**
     * 一键登录
     *
     * @param ticket     阿里云返回参数
     * @param verifyCode 验证码
     */
    @FormUrlEncoded
    @POST("/front/member/bind_phone_advance")
    Observable<MyHttpResponse<String>> bindPhoneAdvance(@Field("ticket") String ticket,
                                                        @Field("verifyCode") String verifyCode);

    /**
     * Binds with a phone number and SMS code, the counterpart of bindPhoneAdvance, which sends a
     * ticket instead of a phone number.
     */
    @FormUrlEncoded
    @POST("/front/sys_msg/bind_phone")
    Observable<MyHttpResponse<String>> bindPhone(@Field("phone") String phone,
                                                 @Field("verifyCode") String verifyCode);

    /**
     * cityAreaId is a boxed Long, so passing null sends the request with no cityAreaId parameter
     * at all.
     */
    @GET("/front/member/banner/query")
    Observable<MyHttpResponse<List<BannerBean>>> queryBanner(@Query("cityAreaId") Long cityAreaId);

    /**
     * page and rows are always sent, while name, activityCode and the boxed type are dropped when
     * null, so callers can leave any of them out.
     */
    @GET("/front/clothes/list")
    Observable<MyHttpResponse<List<ClothesBean>>> queryClothes(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("name") String name,
            @Query("activityCode") String activityCode,
            @Query("type") Integer type);

    @FormUrlEncoded
    @POST("/front/orders/basket/create")
    Observable<MyHttpResponse<String>> addBasket(@Field("ids") List<Long> ids);

    @GET("/front/clothes/queryHotClothes")
    Observable<MyHttpResponse<List<ClothesBean>>> queryHotClothes();

    /**
     * 安全验证-短信验证码方式
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     */
    @FormUrlEncoded
    @POST("/front/sys_msg/identity_auth")
    Observable<MyHttpResponse<String>> identity_auth(@Field("phone") String phone,
                                                     @Field("verifyCode") String verifyCode);

    /**
     * 安全验证-一键登录方式
     *
     * @param ticket     ticket
     * @param verifyCode 验证码
     */
    @FormUrlEncoded
    @POST("/front/member/identity_auth_advance")
    Observable<MyHttpResponse<String>> identityAuthAdvance(@Field("ticket") String ticket,
                                                           @Field("verifyCode") String verifyCode);

    /**
     * 手机号换绑
     *
     * @param ticket     阿里返回值
     * @param verifyCode 验证码
     */
    @FormUrlEncoded
    @POST("/front/member/modify_phone_advance")
    Observable<MyHttpResponse<String>> modifyPhoneAdvance(@Field("ticket") String ticket,
                                                          @Field("verifyCode") String verifyCode);

    //======================营业点相关========================
    @GET("/front_cooperate_shop/queryRegion")
    Observable<MyHttpResponse<Map<String, Map<String, List<Country>>>>> queryRegion();

    /**
     * Null fuzzyName, province, city or county values are omitted from the query, so any subset of
     * these filters can be given alongside the always-sent page and rows.
     */
    @GET("/front_cooperate_shop/list")
    Observable<MyHttpResponse<List<CooperateShopBean>>> getCooperateShop(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("fuzzyName") String fuzzyName,
            @Query("province") String province,
            @Query("city") String city,
            @Query("county") String county
    );

    /**
     * Overload of getCooperateShop with a single String, chosen by argument count at compile time,
     * and it calls a different endpoint keyed by cityCode.
     */
    @GET("/front_cooperate_shop/getByCityCode")
    Observable<MyHttpResponse<List<CooperateShopBean>>> getCooperateShop(@Query("cityCode") String cityCode);

    /**
     * 更新地址
     */
    @FormUrlEncoded
    @POST("/front/address/update")
    Observable<MyHttpResponse<AddressBean>> updateAddress(
            // 收件人姓名
            @Field("name") String name,
            // 手机
            @Field("phone") String phone,
            // 省
            @Field("province") String province,
            // 城市
            @Field("city") String city,
            // 区县
            @Field("county") String county,
            // 单元语义ID
            @Field("poiId") String poiId,
            // 单元位置
            @Field("poiName") String poiName,
            // 详细地址
            @Field("address") String address,
            // 门牌号
            @Field("building") String building,
            // 位置经度，纬度
            @Field("location") String location,
            // 性别
            @Field("sex") int sex,
            // 主键id
            @Field("oldId") long oldId
    );

    /**
     * 活动参与
     */
    @FormUrlEncoded
    @POST("/front/member/activityParticipate")
    Observable<MyHttpResponse<Boolean>> activityParticipate(@Field("code") String code);

    /**
     * 家庭卡购买
     */
    @FormUrlEncoded
    @POST("/front/family/card/buy")
    Observable<MyHttpResponse<PayBean>> buyFamilyCard(@Field("code") String code, @Field("payOpenChange") String payOpenChange);

    /**
     * 购买等级卡
     */
    @FormUrlEncoded
    @POST("/front/member/buyLevelCard")
    Observable<MyHttpResponse<PayBean>> buyLevelCard(@Field("code") String code, @Field("appType") int appType, @Field("payType") int payType);

    /**
     * 家庭卡激活
     */
    @FormUrlEncoded
    @POST("/front/family/card/activate")
    Observable<MyHttpResponse<String>> activeFamylyCard(@Field("type") int type);

    /**
     * 交易记录查询
     */
    @GET("/front/trade_order/list")
    Observable<MyHttpResponse<List<TradeOrderBean>>> tradeOrder(@QueryMap Map<String, String> queryMap);

    /**
     * 查询交易订单状态
     */
    @POST("/front/trade_order/check_status/{id}")
    Observable<MyHttpResponse<TradeOrderBean>> checkTradeOrder(@Path("id") String id);

    /**
     * Keyed by orderDetailId like clothesWashStep below, but this result is wrapped in
     * MyHttpResponse.
     */
    @GET("/front/clothes_check/query/checkResult")
    Observable<MyHttpResponse<List<ClothesCheckBean>>> clothesCheckResult(@Query("orderDetailId") long orderDetailId);

    /**
     * Unlike clothesCheckResult, the body is decoded straight into a list with no MyHttpResponse
     * envelope, so the caller gets no code, message or paging fields.
     */
    @GET("/front/closes_wash_recoder/get/clothesStep")
    Observable<List<ClothesWashBean>> clothesWashStep(@Query("orderDetailId") long orderDetailId);

    /**
     * Returns a flat list of slots, while newAppointment returns the times grouped in a map keyed
     * by String.
     */
    @GET("/sys/config/appointment")
    Observable<MyHttpResponse<List<AppointmentTime>>> appointmentTimes();

    @GET("/front/orders/queryIdsByStatus")
    Observable<MyHttpResponse<OrderStatusIdBean>> queryIdsByStatus();

    /**
     * Returns the raw response as a String rather than a MyHttpResponse, so the caller must
     * interpret the text itself.
     */
    @FormUrlEncoded
    @POST("/weixin/login")
    Observable<String> weixin(@Field("openid") String openid);

    /**
     * Also yields a raw String; the field is named openId here but openid in weixin, and the
     * server receives exactly these names.
     */
    @FormUrlEncoded
    @POST("/front/member/bindwWx")
    Observable<String> bindWX(@Field("openId") String openId,
                              @Field("avatarUrl") String avatarUrl,
                              @Field("nickName") String nickName);

    /**
     * An absolute URL, so Retrofit ignores the base URL and calls this OAuth host directly, and
     * the reply is decoded straight into WeiXinUser without the MyHttpResponse envelope.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WeiXinUser> getOpenId(@Query("appid") String appid,
                                     @Query("secret") String secret,
                                     @Query("code") String code,
                                     @Query("grant_type") String grantType);

    /**
     * Also absolute and unwrapped; token and openid are sent as the access_token and openid query
     * parameters.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WeiXinUserInfo> getWeiXinInfo(@Query("access_token") String token,
                                             @Query("openid") String openid);

    /**
     * Both coupon ids are nullable and omitted when null, so calculatePay(null, null) posts an
     * empty form body.
     */
    @FormUrlEncoded
    @POST("/front/orders/basket/calculatePay")
    Observable<MyHttpResponse<TrailPayBean>> calculatePay(@Field("couponId") Long couponId,
                                                          @Field("washCouponId") Long washCouponId);

    /**
     * 订单提交
     */
    @FormUrlEncoded
    @POST("/front/orders/commit")
    Observable<MyHttpResponse<OrderBean>> commitOrder(
            @Field("addressId") Long addressId,
            @Field("remark") String remark,
            @Field("appointmentTime") String appointmentTime,
            @Field("washCouponId") Long washCouponId,
            @Field("couponId") Long couponId);

    /**
     * 查看推荐奖励
     */
    @POST("/front/member/queryRewardGold")
    Observable<MyHttpResponse<List<InvitationRewardInfo>>> queryRewardGold(@Query("page") int page, @Query("rows") int rows);

    /**
     * chargeCouponId is a primitive long and is always sent, unlike the nullable coupon ids of
     * calculatePay, and appType goes with it in the same form body.
     */
    @FormUrlEncoded
    @POST("/front/member/charge")
    Observable<MyHttpResponse<PayBean>> charge(@Field("chargeCouponId") long chargeCouponId, @Field("appType") int appType);

    /**
     * 验证交易密码. The password goes in the form body, so it stays out of the URL and its logs.
     */
    @FormUrlEncoded
    @POST("/front/member/checkMember")
    Observable<MyHttpResponse<MessageBean>> checkMember(
            @Field("password") String password
    );

    /**
     * 设置会员卡密码
     */
    @FormUrlEncoded
    @POST("/front/member/membercard/offline")
    Observable<MyHttpResponse<String>> memberCardOffline(
            @Field("password") String password
    );

    /**
     * 提现到微信
     */
    @FormUrlEncoded
    @POST("/front/member/withdrawToWeixin")
    Observable<MyHttpResponse<String>> withdrawToWeixin(
            @Field("ticket") String ticket,
            @Field("verifyCode") String verifyCode,
            @Field("amount") long amount
    );

    /**
     * 修改会员卡密码
     */
    @FormUrlEncoded
    @POST("/collectClothesPoint/updatePassWord")
    Observable<MyHttpResponse<String>> updatePassWord(
            @Field("ticket") String ticket,
            @Field("verifyCode") String verifyCode,
            @Field("passWord") String passWord
    );

    /**
     * Takes no parameters, so Retrofit posts an empty request body to this path.
     */
    @POST("/logout")
    Observable<MyHttpResponse<String>> logout();

    /**
     * 计算订单价格
     */
    @FormUrlEncoded
    @POST("/front/orders/countPrice")
    Observable<MyHttpResponse<Long>> countPrice(
            @Field("orderId") long orderId,
            @Field("memberCouponId") Long memberCouponId
    );

    /**
     * A parameterless GET whose payload is read as a CreateOrderBean.
     */
    @GET("/sys/config/createOrder")
    Observable<MyHttpResponse<CreateOrderBean>> createOrder();

    /**
     *  卡密充值
     */
    @FormUrlEncoded
    @POST("/front/member/chargeByCard")
    Observable<MyHttpResponse<String>> chargeByCard(
            @Field("password") String password
    );

    /**
     *  订单支付
     */
    @FormUrlEncoded
    @POST("/front/orders/pay")
    Observable<MyHttpResponse<PayBean>> orderPay(
            @Field("id") long id,
            @Field("payType") int payType,
            @Field("memberCouponId") Long memberCouponId,
            @Field("washMemberCouponId") Long washMemberCouponId,
            @Field("appType") int appType
    );

    /**
     *  订单支付
     */
    @FormUrlEncoded
    @POST("/front/orders/payOrder")
    Observable<MyHttpResponse<PayBean>> payOrder(
            @Field("orderId") long id,
            @Field("payType") int payType,
            @Field("appType") int appType
    );

    /**
     *  订单试算支付金额
     */
    @FormUrlEncoded
    @POST("/front/orders/trialPay")
    Observable<MyHttpResponse<TrailPayBean>> trialPay(
            @Field("id") long id,
            @Field("memberCouponId") Long memberCouponId,
            @Field("washMemberCouponId") Long washMemberCouponId
    );

    /**
     *  获取会员卡价目
     */
    @GET("/front/sys/dic/charge_goods/list")
    Observable<MyHttpResponse<List<ChargeGoodsBean>>> chargeGoodList();

    /**
     *  查询用户物业与房屋信息
     */
    @GET("/front/property/house/queryPropertyAndHouse")
    Observable<MyHttpResponse<PropertyAndHouse>> getProperty();

    /**
     *  升级会员
     */
    @FormUrlEncoded
    @POST("/front/member/up_level")
    Observable<MyHttpResponse<PayBean>> upLevel(@Field("appType") int appType);

    /**
     *  获取预约时间
     */
    @GET("/sys/config/newAppointment")
    Observable<MyHttpResponse<Map<String, List<AppointmentTime>>>> newAppointment();

    /**
     *  订单记录查询
     */
    @GET("/front/orders/recorder/query")
    Observable<MyHttpResponse<List<OrderRecorderBean>>> getRecorders(@Query("orderId") long orderId);

    /**
     *  订单差价支付
     */
    @FormUrlEncoded
    @POST("/front/orders/diffPricePay")
    Observable<MyHttpResponse<PayBean>> diffPricePay(
            @Field("orderId") long orderId,
            @Field("payType") int payType,
            @Field("appType") int appType);

    /**
     * 兑换优惠券
     */
    @FormUrlEncoded
    @POST("/front/activityGift/redemption")
    Observable<MyHttpResponse<String>> exchangeCoupon(
            @Field("code") String code,
            @Field("type") int type
    );

    /**
     * 领取奖励
     */
    @FormUrlEncoded
    @POST("/front/member/draw_reward")
    Observable<MyHttpResponse<String>> drawReward(
            @Field("money") Long money
    );
}
