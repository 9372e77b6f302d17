/*
 * Builds the Retrofit service lazily for whichever host the preferences name now. Each public call
 * wraps one ApiService request in an Observable that builds the request at subscription, runs it
 * on an IO thread and delivers results on the main thread. api() rebuilds the client whenever
 * host() changes, so hosts saved by setHosts apply from the next subscribed call. The constructor
 * records the device id and the static base before any request.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzbeans.ZdzAdInfoResp;
import com.garvinex.zdzbeans.ZdzBarrageResp;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzBlockResp;
import com.garvinex.zdzbeans.ZdzBookCityResp;
import com.garvinex.zdzbeans.ZdzCollectResp;
import com.garvinex.zdzbeans.ZdzFeedBackListResp;
import com.garvinex.zdzbeans.ZdzInviteCodeResp;
import com.garvinex.zdzbeans.ZdzInviteRecordResp;
import com.garvinex.zdzbeans.ZdzMultiVideosResp;
import com.garvinex.zdzbeans.ZdzNavConfResp;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzSysConf;
import com.garvinex.zdzbeans.ZdzSysInitResp;
import com.garvinex.zdzbeans.ZdzUploadImgResp;
import com.garvinex.zdzbeans.ZdzUserInfoResp;
import com.garvinex.zdzbeans.ZdzVideoDetailResp;
import com.garvinex.zdzbeans.ZdzWordsResp;
import com.garvinex.zdznetworkapi.source.http.ApiService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The app's API: one method per call of ApiService, each answered on the main thread. The host is
 * the "host_main_api" preference (then "host_main_backup"), seeded by the system property
 * zdvod.host; the init answer's hosts replace them. Each request carries the stored token in the
 * "token" header and the device id in "device_id".
 */
public class ApiClient {
    /**
     * host() reads this system property only when neither host preference holds a value.
     */
    public static final String HOST_PROPERTY = "zdvod.host";

    /** The base of the static pages (agreements), from "host_main_api_static". */
    public static String staticBaseUrl;
    /** The device id last sent. */
    public static String lastDeviceId;

    /**
     * Posts each emission to a Handler on the main looper. Every call() hands its results over
     * through observeOn(MAIN).
     */
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    /**
     * Created on the first getInstance call. The synchronized method keeps concurrent first calls
     * from making two instances.
     */
    private static ApiClient instance;

    /**
     * The host the current service was built for. It is null until the first api() call, so that
     * call always builds a service.
     */
    private String builtFor;
    private ApiService service;

    private ApiClient() {
        getDeviceId();
        // When no static host is stored, the static pages fall back to the current main host.
        staticBaseUrl = SPUtils.getInstance().getString(ZdzSPKey.HOST_MAIN_STATIC, host());
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    public static ApiClient getApi() {
        return getInstance();
    }

    /**
     * Reads the Android ID on every call. The request interceptor calls this for each request, so
     * lastDeviceId tracks what was last sent.
     */
    public static String getDeviceId() {
        lastDeviceId = DeviceUtils.getAndroidID();
        return lastDeviceId;
    }

    public static String host() {
        SPUtils sp = SPUtils.getInstance();
        // The backup host is only the default, so it is used when the main key is absent. If both
        // are absent, SPUtils returns an empty string and the system property is read instead.
        String host = sp.getString(ZdzSPKey.HOST_MAIN, sp.getString(ZdzSPKey.HOST_MAIN_BACKUP));
        return TextUtils.isEmpty(host) ? System.getProperty(HOST_PROPERTY, "") : host;
    }

    /** Keeps the hosts that the init answer hands out. */
    public static void setHosts(ZdzSysConf conf) {
        SPUtils sp = SPUtils.getInstance();
        // Empty values are skipped, so a partial init answer keeps the hosts already stored.
        if (!TextUtils.isEmpty(conf.getHost_main())) sp.put(ZdzSPKey.HOST_MAIN, conf.getHost_main());
        if (!TextUtils.isEmpty(conf.getHost_main_backup())) sp.put(ZdzSPKey.HOST_MAIN_BACKUP, conf.getHost_main_backup());
        if (!TextUtils.isEmpty(conf.getHost_static())) {
            sp.put(ZdzSPKey.HOST_MAIN_STATIC, conf.getHost_static());
            // staticBaseUrl changes at once. The main hosts are read again by api() on the next
            // call.
            staticBaseUrl = conf.getHost_static();
        }
    }

    private synchronized ApiService api() {
        String host = host();
        // A different host string drops the old client and service and builds both anew. An
        // unchanged host reuses them.
        if (!host.equals(builtFor)) {
            // The interceptor reads the token and device id at each request, so a new login
            // changes the headers without a rebuild.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", SPUtils.getInstance().getString(ZdzSPKey.appToken))
                    .header("device_id", getDeviceId()).build())).build();
            // An empty host fails here, and the call reports the error to its subscriber.
            service = new Retrofit.Builder().baseUrl(host).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ApiService.class);
            // builtFor is set only after the build succeeds, so a host that failed to build is
            // tried again on the next call.
            builtFor = host;
        }
        return service;
    }

    private <T> Observable<T> call(Func1<ApiService, Observable<T>> request) {
        // defer runs api() at subscription rather than when the Observable is made, so a host
        // change in between is picked up. subscribeOn places that build and the request on an IO
        // thread.
        return Observable.defer(() -> request.call(api())).subscribeOn(Schedulers.io()).observeOn(MAIN);
    }

    public Call<ResponseBody> downloadFile(String url) {
        // Unlike the other calls, this builds the service immediately on the caller's thread and
        // returns a Retrofit Call the caller must execute or enqueue. A host that fails to build
        // throws here rather than reaching a subscriber.
        return api().downloadFile(url);
    }

    public Observable<ZdzSysInitResp> appInit() {
        // The init request sends an empty body. Its answer is where setHosts gets the hosts it
        // saves.
        return call(api -> api.apiAppInit(new HashMap<>()));
    }

    public Observable<ZdzUserInfoResp> login(HashMap<String, String> body) {
        return call(api -> api.userLogin(body));
    }

    public Observable<ZdzUserInfoResp> register(HashMap<String, String> body) {
        return call(api -> api.accountRegister(body));
    }

    public Observable<ZdzUserInfoResp> getUserInfo() {
        return call(api -> api.userInfo(new HashMap<>()));
    }

    public Observable<ZdzUserInfoResp> updateUserInfo(HashMap<String, String> body) {
        return call(api -> api.updateUserInfo(body));
    }

    public Observable<ZdzAdInfoResp> getAdInfo() {
        return call(api -> api.apiGetAdInfo(new HashMap<>()));
    }

    public Observable<ZdzBaseBean> reportAdBack(HashMap<String, Object> body) {
        return call(api -> api.adApiBack(body));
    }

    public Observable<ZdzNavConfResp> getChannels() {
        return call(api -> api.getChannel(new HashMap<>()));
    }

    public Observable<ZdzBookCityResp> getBookCityList(String navId) {
        return call(api -> api.getBookCityList(navId));
    }

    public Observable<ZdzMultiVideosResp> getBookTypeList(int blockId, int page) {
        return call(api -> api.getBookTypeList(blockId, page));
    }

    public Observable<ZdzMultiVideosResp> getBookTypeListNum(int blockId, int page, int length) {
        return call(api -> api.getBookTypeListNum(blockId, page, length));
    }

    public Observable<ZdzBlockResp> getRankData() {
        // A method reference serves here because this request takes no arguments beyond the
        // service.
        return call(ApiService::getRankData);
    }

    public Observable<ZdzBlockResp> getHotRankData() {
        return call(ApiService::getHotRankData);
    }

    public Observable<ZdzWordsResp> getWordsRecommend() {
        return call(api -> api.wordsRecommend(new HashMap<>()));
    }

    public Observable<ZdzWordsResp> getWordsSuggest(Map<String, Object> body) {
        return call(api -> api.wordsSuggest(body));
    }

    public Observable<ZdzVideoDetailResp> getVideoDetail(HashMap<String, Integer> body) {
        return call(api -> api.getVideoDetail(body));
    }

    public Observable<ZdzBaseBean> addLike(HashMap<String, Integer> body) {
        return call(api -> api.addLike(body));
    }

    public Observable<ZdzCollectResp> getCollections(HashMap<String, Object> body) {
        return call(api -> api.vodHistory(body));
    }

    public Observable<ZdzBaseBean> deleteCollections(HashMap<String, Object> body) {
        return call(api -> api.delHistory(body));
    }

    public Observable<ZdzBarrageResp> getBarrageList(HashMap<String, Object> body) {
        return call(api -> api.getBarrageList(body));
    }

    public Observable<ZdzBaseBean> sendBarrage(HashMap<String, Object> body) {
        return call(api -> api.sendBarrage(body));
    }

    public Observable<ZdzBaseBean> reportPlayError(HashMap<String, Object> body) {
        return call(api -> api.postPlayError(body));
    }

    public Observable<ZdzBaseBean> reportPlayStats(HashMap<String, Object> body) {
        return call(api -> api.statsPlay(body));
    }

    public Observable<ZdzBaseBean> reportDownloadStats(HashMap<String, Object> body) {
        return call(api -> api.statsDownload(body));
    }

    public Observable<ZdzInviteCodeResp> getInviteCode() {
        return call(api -> api.getInviteCode(new HashMap<>()));
    }

    public Observable<ZdzBaseBean> postCode(String code) {
        return call(api -> api.postCode(code));
    }

    public Observable<ZdzInviteRecordResp> getInviteRecord() {
        return call(api -> api.inviteRecord(new HashMap<>()));
    }

    public Observable<ZdzFeedBackListResp> getFeedbackList(int page, int limit) {
        return call(api -> api.getFeedBackList(page, limit));
    }

    public Observable<ZdzBaseBean> submitFeedback(HashMap<String, Object> body) {
        return call(api -> api.feedBackSubmit(body));
    }

    /** Uploads an image: type 1 a feedback image, 2 an avatar. */
    public Observable<ZdzUploadImgResp> uploadImg(File file, int type) {
        // Sent as multipart, with the file under "file" and the type as a text part. For example,
        // type 2 is sent as "2".
        return call(api -> api.uploadImg(part(file), fields(Map.of("type", String.valueOf(type)))));
    }

    public Observable<ZdzUploadImgResp> uploadFeedback(File file, int type) {
        // Makes the same request as uploadImg. Only the overload that takes a map sends an actual
        // feedback.
        return uploadImg(file, type);
    }

    /** Sends a feedback: with its image in the same request, or as a form when there is none. */
    public Observable<ZdzBaseBean> uploadFeedback(File file, HashMap<String, String> body) {
        // Each branch wraps its own request in call(). With a file, each map entry goes as a text
        // part beside it.
        return file == null ? call(api -> api.feedback(body)) : call(api -> api.feedbackFile(part(file), fields(body)));
    }

    private static MultipartBody.Part part(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    private static Map<String, RequestBody> fields(Map<String, String> body) {
        Map<String, RequestBody> parts = new HashMap<>();
        // Each entry becomes a text/plain part under the same key.
        for (Map.Entry<String, String> e : body.entrySet()) parts.put(e.getKey(), RequestBody.create(MediaType.parse("text/plain"), e.getValue()));
        return parts;
    }

    public Observable<ZdzBaseBean> statsLogin(HashMap<String, Object> body) {
        return call(api -> api.statsLogin(body));
    }

    public Observable<ZdzMultiVideosResp> searchResult(Map<String, Object> body) {
        return call(api -> api.searchResult(body));
    }

    public Observable<com.garvinex.zdzbeans.ZdzCateResp> getCategoryType() {
        return call(api -> api.getCategoryType(new HashMap<>()));
    }

    /** The videos of a category (type_pid) and its chosen filters (cate, area, year, order), a page at a time. */
    public Observable<ZdzMultiVideosResp> getBlockCategory(Map<String, Object> body) {
        // The body map is sent as given. Paging and filter keys are up to the caller.
        return call(api -> api.getBlockCategory(body));
    }
}
