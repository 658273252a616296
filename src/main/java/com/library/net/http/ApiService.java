/*
 * Declares the server calls as Retrofit methods, with paths relative to the factory's base URL.
 * Each returns an Observable that emits one BaseResponse, whose data Gson fills with the type in
 * its generic argument. Callers check code before they read data. Calls with a @Body send that
 * object as a JSON body through the Gson converter.
 */
package com.library.net.http;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.HistoryRequestBean;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.HotSearchBack;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.VersionBack;
import com.library.net.bean.VisitorBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ApiService {
    @GET("service/system/info")
    Observable<BaseResponse<PlatFormBack>> getSystemInfo();

    @GET("service/system/version")
    Observable<BaseResponse<VersionBack>> checkUpdate();

    /**
     * Each map entry becomes one query parameter of the URL.
     */
    @GET("service/system/protocol")
    Observable<BaseResponse<ProtocolBack>> getProtocol(@QueryMap Map<String, String> params);

    /**
     * Here data is a list, one TaskConfigBean per element.
     */
    @GET("service/task/config")
    Observable<BaseResponse<ArrayList<TaskConfigBean>>> getTaskConfig();

    @GET("service/task/ids")
    Observable<BaseResponse<TaskIdsBack>> getTaskIds();

    @GET("service/search/hot")
    Observable<BaseResponse<List<HotSearchBack>>> getHotSearch();

    @GET("service/user/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * data is typed Object, so callers go by code and msg.
     */
    @POST("service/user/logout")
    Observable<BaseResponse<Object>> logOutUser();

    @POST("service/user/visitor")
    Observable<BaseResponse<VisitorBack>> getVisitorInfo();

    /**
     * A multipart form holding the single part the caller builds.
     */
    @POST("service/user/head")
    @Multipart
    Observable<BaseResponse<String>> uploadHeadImage(@Part MultipartBody.Part file);

    @GET("service/user/watchTime")
    Observable<BaseResponse<String>> getTime();

    @GET("service/video/type")
    Observable<BaseResponse<List<CheckTypeBack>>> getType();

    @POST("service/video/detail")
    Observable<BaseResponse<VideoDetailBack>> videoDetail(@Body DetailBodyBean bean);

    @POST("service/video/introduce")
    Observable<BaseResponse<VideoIntroduceBack>> movieDesc(@Body IntroduceBodyBean bean);

    /**
     * The map is sent as a JSON object, one field per key.
     */
    @POST("service/video/praiseTotal")
    Observable<BaseResponse<PraiseBack>> totalPraise(@Body Map<String, Object> params);

    @POST("service/user/praise")
    Observable<BaseResponse<Object>> doPraise(@Body PraiseRequestBean bean);

    @POST("service/user/collect")
    Observable<BaseResponse<Object>> collectMovie(@Body CollectRequestBean bean);

    /**
     * Sends the video id, typeId and episode from HistoryRequestBean; data is typed Object.
     */
    @POST("service/user/history")
    Observable<BaseResponse<Object>> commitHistotyMovie(@Body HistoryRequestBean bean);
}
