/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and each method call only describes a request. Most methods post a form body:
 * with FormUrlEncoded, each FieldMap entry becomes one url-encoded field, and Object or Integer
 * map values are sent in their string form. GET methods pass their arguments as Query parameters.
 * Two methods send a multipart body made of one image Part plus a PartMap of text parts, and
 * downloadFile takes a full URL. All methods return RxJava Observables of the bean types except
 * downloadFile, which returns a plain Call.
 */
package com.garvinex.zdznetworkapi.source.http;

import com.garvinex.zdzbeans.ZdzAdApiResp;
import com.garvinex.zdzbeans.ZdzAdInfoResp;
import com.garvinex.zdzbeans.ZdzBarrageResp;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzBlockResp;
import com.garvinex.zdzbeans.ZdzBookCityResp;
import com.garvinex.zdzbeans.ZdzCateResp;
import com.garvinex.zdzbeans.ZdzCollectResp;
import com.garvinex.zdzbeans.ZdzFeedBackListResp;
import com.garvinex.zdzbeans.ZdzInviteCodeResp;
import com.garvinex.zdzbeans.ZdzInviteRecordResp;
import com.garvinex.zdzbeans.ZdzMultiVideosResp;
import com.garvinex.zdzbeans.ZdzNavConfResp;
import com.garvinex.zdzbeans.ZdzSpecialResp;
import com.garvinex.zdzbeans.ZdzSysInitResp;
import com.garvinex.zdzbeans.ZdzUploadImgResp;
import com.garvinex.zdzbeans.ZdzUserInfoResp;
import com.garvinex.zdzbeans.ZdzVideoDetailResp;
import com.garvinex.zdzbeans.ZdzWordsResp;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Paths starting with a slash resolve against the host of the Retrofit base URL and replace any
 * path the base URL has. Several methods share a path: infoUpdate and updateUserInfo both post to
 * /api/user/info_update, getBookTypeList and getBookTypeListNum differ only in the length query,
 * and /api/feedback/add is reached three ways (String map, multipart with an image, and
 * feedBackSubmit's Object map). downloadFile is Streaming, so its body arrives unbuffered, and the
 * caller must read and close it.
 */
public interface ApiService {

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<ZdzUserInfoResp> userLogin(@FieldMap Map<String, String> body);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("/api/user/register")
    Observable<ZdzUserInfoResp> accountRegister(@FieldMap Map<String, String> body);

    /**
     * app启动初始化
     */
    @FormUrlEncoded
    @POST("/api/user/init")
    Observable<ZdzSysInitResp> apiAppInit(@FieldMap Map<String, String> body);

    /**
     * 书城-导航频道
     */
    @FormUrlEncoded
    @POST("/api/nav/list")
    Observable<ZdzNavConfResp> getChannel(@FieldMap Map<String, String> body);

    /**
     * 获取首页推荐板块内容
     */
    @FormUrlEncoded
    @POST("/api/block/category")
    Observable<ZdzMultiVideosResp> getBlockCategory(@FieldMap Map<String, Object> body);

    /**
     * 获取分类信息
     */
    @FormUrlEncoded
    @POST("/api/block/category_type")
    Observable<ZdzCateResp> getCategoryType(@FieldMap Map<String, Object> body);

    /**
     * 获取书城-精品专区
     */
    @GET("/api/nav/index")
    Observable<ZdzBookCityResp> getBookCityList(@Query("nav_id") String nav_id);

    /**
     * 获取书城-精品专区
     */
    @GET("/api/block/list")
    Observable<ZdzMultiVideosResp> getBookTypeListNum(@Query("block_id") int block_id,
            @Query("page") int page, @Query("length") int length);

    /**
     * 获取书城-精品专区
     */
    @GET("/api/block/list")
    Observable<ZdzMultiVideosResp> getBookTypeList(@Query("block_id") int block_id,
            @Query("page") int page);

    /**
     * 书城-换一批
     */
    @FormUrlEncoded
    @POST("/api/book/change")
    Observable<ZdzMultiVideosResp> changeBookList(@FieldMap Map<String, String> body);

    /**
     * 搜索--联想
     */
    @FormUrlEncoded
    @POST("/search/vod/suggest")
    Observable<ZdzWordsResp> wordsSuggest(@FieldMap Map<String, Object> body);

    /**
     * 搜索--推荐
     */
    @FormUrlEncoded
    @POST("/search/vod/recommend")
    Observable<ZdzWordsResp> wordsRecommend(@FieldMap Map<String, String> body);

    /**
     * 搜索--结果
     */
    @FormUrlEncoded
    @POST("/search/vod/result")
    Observable<ZdzMultiVideosResp> searchResult(@FieldMap Map<String, Object> body);

    /**
     * 更新用户信息接口
     */
    @FormUrlEncoded
    @POST("/api/user/info_update")
    Observable<ZdzUserInfoResp> infoUpdate(@FieldMap Map<String, String> body);

    /**
     * 用户状态的广告事件上报接口
     */
    @FormUrlEncoded
    @POST("/api/stats/ads")
    Observable<ZdzBaseBean> adApiBack(@FieldMap Map<String, Object> body);

    /**
     * APP初始化事件上报接口
     */
    @FormUrlEncoded
    @POST("/api/stats/login")
    Observable<ZdzBaseBean> statsLogin(@FieldMap Map<String, Object> body);

    /**
     * 播放事件上报接口
     */
    @FormUrlEncoded
    @POST("/api/stats/play")
    Observable<ZdzBaseBean> statsPlay(@FieldMap Map<String, Object> body);

    /**
     * 下载事件上报接口
     */
    @FormUrlEncoded
    @POST("/api/stats/down")
    Observable<ZdzBaseBean> statsDownload(@FieldMap Map<String, Object> body);

    /**
     * 广告配置接口
     */
    @FormUrlEncoded
    @POST("/api/ads/get_conf")
    Observable<ZdzAdInfoResp> apiGetAdInfo(@FieldMap Map<String, String> body);

    /**
     * 获取视频wap数据
     */
    @FormUrlEncoded
    @POST("/api/vod/wap")
    Observable<ZdzVideoDetailResp> getVideoWap(@FieldMap Map<String, Integer> body);

    /**
     * 更新用户信息接口
     */
    @FormUrlEncoded
    @POST("/api/user/info_update")
    Observable<ZdzUserInfoResp> updateUserInfo(@FieldMap Map<String, String> body);

    /**
     * 用户信息接口
     */
    @FormUrlEncoded
    @POST("/api/user/info")
    Observable<ZdzUserInfoResp> userInfo(@FieldMap Map<String, String> body);

    /**
     * 视频收藏接口
     */
    @FormUrlEncoded
    @POST("/api/vod/add_history")
    Observable<ZdzBaseBean> addLike(@FieldMap Map<String, Integer> body);

    /**
     * 获取视频详细数据
     */
    @FormUrlEncoded
    @POST("/api/vod/detail")
    Observable<ZdzVideoDetailResp> getVideoDetail(@FieldMap Map<String, Integer> body);

    /**
     * 获取API广告接口
     */
    @FormUrlEncoded
    @POST("/api/ads/get_api")
    Observable<ZdzAdApiResp> getApiAd(@FieldMap Map<String, Object> body);

    /**
     * 获取历史收藏
     */
    @FormUrlEncoded
    @POST("/api/vod/history")
    Observable<ZdzCollectResp> vodHistory(@FieldMap Map<String, Object> body);

    /**
     * 删除历史收藏
     */
    @FormUrlEncoded
    @POST("/api/vod/del_history")
    Observable<ZdzBaseBean> delHistory(@FieldMap Map<String, Object> body);

    /**
     * 获取弹幕列表
     */
    @FormUrlEncoded
    @POST("/api/vod/barrage")
    Observable<ZdzBarrageResp> getBarrageList(@FieldMap Map<String, Object> body);

    /**
     * 发送弹幕
     */
    @FormUrlEncoded
    @POST("/api/vod/add_barrage")
    Observable<ZdzBaseBean> sendBarrage(@FieldMap Map<String, Object> body);

    /**
     * 获取邀请码
     */
    @FormUrlEncoded
    @POST("/api/invite/get_code")
    Observable<ZdzInviteCodeResp> getInviteCode(@FieldMap Map<String, String> body);


    /**
     * 输入邀请码
     */
    @FormUrlEncoded
    @POST("/api/invite/add_code")
    Observable<ZdzBaseBean> postCode(@Field("code") String code);

    /**
     * 邀请记录
     */
    @FormUrlEncoded
    @POST("/api/invite/log")
    Observable<ZdzInviteRecordResp> inviteRecord(@FieldMap Map<String, Object> body);

    /**
     * CPA上报接口
     */
    @FormUrlEncoded
    @POST("/api/user/cpa")
    Observable<ZdzBaseBean> postFileExist(@FieldMap Map<String, Object> body);

    /**
     * 播放错误上报接口
     */
    @FormUrlEncoded
    @POST("/api/vod/error")
    Observable<ZdzBaseBean> postPlayError(@FieldMap Map<String, Object> body);

    /**
     * 获取详情页推荐
     */
    @FormUrlEncoded
    @POST("/api/vod/recommend")
    Observable<ZdzMultiVideosResp> getDetailRecommend(@FieldMap Map<String, Object> body);

    /**
     * 获取榜单信息
     */
    @GET("/api/block/rank")
    Observable<ZdzBlockResp> getRankData();

    /**
     * 获取榜单信息
     */
    @GET("/search/vod/rank")
    Observable<ZdzBlockResp> getHotRankData();

    /**
     * 获取专题信息
     */
    @FormUrlEncoded
    @POST("/api/block/special")
    Observable<ZdzSpecialResp> getSpecial(@FieldMap Map<String, Object> body);

    /**
     * 提交反馈意见
     */
    @FormUrlEncoded
    @POST("/api/feedback/add")
    Observable<ZdzBaseBean> feedback(@FieldMap Map<String, String> body);
    /**
     * 上传图片接口
     */
    @Multipart
    @POST("/api/feedback/upload")
    Observable<ZdzUploadImgResp> uploadImg(@Part MultipartBody.Part image, @PartMap Map<String, RequestBody> params);

    // 文件下载
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
    /**
     * 使用retrofit上传图片和文字
     */
    @Multipart
    @POST("/api/feedback/add")
    Observable<ZdzBaseBean> feedbackFile(@Part MultipartBody.Part image, @PartMap Map<String, RequestBody> params);

    /**
     * 提交反馈接口
     */
    @FormUrlEncoded
    @POST("/api/feedback/add")
    Observable<ZdzBaseBean> feedBackSubmit(@FieldMap Map<String, Object> params);

    /**
     * 获取反馈列表
     */
    @FormUrlEncoded
    @POST("/api/feedback/list")
    Observable<ZdzFeedBackListResp> getFeedBackList(@Field("page_index") int pageIndex,
            @Field("limit") int limit);

}
