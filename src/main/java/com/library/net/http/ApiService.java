package com.library.net.http;

import com.library.net.bean.BaseResponse;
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
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {
    @GET("service/system/info")
    Observable<BaseResponse<PlatFormBack>> getSystemInfo();

    @GET("service/system/version")
    Observable<BaseResponse<VersionBack>> checkUpdate();

    @GET("service/system/protocol")
    Observable<BaseResponse<ProtocolBack>> getProtocol(@QueryMap Map<String, String> params);

    @GET("service/task/config")
    Observable<BaseResponse<ArrayList<TaskConfigBean>>> getTaskConfig();

    @GET("service/task/ids")
    Observable<BaseResponse<TaskIdsBack>> getTaskIds();

    @GET("service/search/hot")
    Observable<BaseResponse<List<HotSearchBack>>> getHotSearch();

    @GET("service/user/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    @POST("service/user/logout")
    Observable<BaseResponse<Object>> logOutUser();

    @POST("service/user/visitor")
    Observable<BaseResponse<VisitorBack>> getVisitorInfo();
}
