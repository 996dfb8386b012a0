/*
 * Retrofit interface declaring the HTTP endpoints; every path is relative to the base URL of the
 * Retrofit instance that creates it, except the download call. Each method returns an RxJava
 * Observable, and with Retrofit's RxJava adapter the request is sent when the Observable is
 * subscribed, not when the method is called. Annotations decide where each value goes: @Path fills
 * a URL segment, @Query appends a parameter and @Body is serialized as the request body.
 */
package com.calsalin.engilsh.service;

import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableConfigBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.course.ModularsBean;
import com.calsalin.engilsh.bean.course.TextBookDataBean;
import com.calsalin.engilsh.bean.course.dialogue.ModularContentsBean;
import com.calsalin.engilsh.bean.course.dialogue.VideoPlayAuthDataBean;
import com.calsalin.engilsh.bean.course.exercise.ExerciseBean;
import com.calsalin.engilsh.bean.course.interaction.InteractionBean;
import com.calsalin.engilsh.bean.mine.DisciplineBean;
import com.calsalin.engilsh.bean.mine.DisciplineDetails;
import com.calsalin.engilsh.bean.mine.FeedBackBody;
import com.calsalin.engilsh.bean.mine.FileBean;
import com.calsalin.engilsh.bean.mine.FileBoby;
import com.calsalin.engilsh.bean.mine.GradeUserBean;
import com.calsalin.engilsh.bean.mine.LoginBean;
import com.calsalin.engilsh.bean.mine.LoginBody;
import com.calsalin.engilsh.bean.mine.SchoolBean;
import com.calsalin.engilsh.bean.mine.UserBean;
import com.calsalin.engilsh.bean.mine.UserBody;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The UserPub path serves four methods below, told apart only by HTTP verb and by whether values
 * go in the body or the query.
 */
public interface ApiService {

    @POST("UserPub")
    Observable<BaseBean<TableListBean>> setRegister(@Body LoginBody body);

    @POST("AccessToken")
    Observable<BaseBean<LoginBean>> getAccessToken(@Body LoginBody body);

    /**
     * Same POST UserPub as setRegister but without a body, carrying only the Phone query
     * parameter.
     */
    @POST("UserPub")
    Observable<BaseBean<TableListBean>> getVerificationCode(@Query("Phone") String phone);

    @GET
    Observable<Response<ResponseBody>> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * PUT rather than POST to UserPub; the token is a query parameter while the user fields go in
     * the body.
     */
    @PUT("UserPub")
    Observable<BaseBean<TableListBean>> setUserInfo(@Query("access_token") String access_token, @Body UserBody requestBody);

    @GET("UserPub")
    Observable<BaseBean<TableListBean<UserBean>>> getUserInfo(@Query("access_token") String access_token);

    @POST("UserPassword")
    Observable<BaseBean<TableListBean>> setUserPassword(@Body LoginBody requestBody);

    @GET("ERPSchool")
    Observable<BaseBean<TableListBean<SchoolBean>>> getERPSchool(@Query("access_token") String access_token);

    @GET("ERPClassTeachStu")
    Observable<BaseBean<TableListBean<GradeUserBean>>> getERPClassTeachStu(@Query("access_token") String access_token, @Query("ClassID") String ID);

    @GET("ERPDiscipline")
    Observable<BaseBean<TableListBean<DisciplineBean>>> getERPDiscipline(@Query("access_token") String access_token);

    @GET("ERPConsumeCourse")
    Observable<BaseBean<TableListBean<DisciplineDetails>>> getERPConsumeCourse(@Query("access_token") String access_token, @Query("DisciplineID") String ID);

    @POST("BindingStu")
    Observable<BaseBean<TableListBean>> setBindingStu(@Query("access_token") String access_token, @Query("StudentName") String StudentName, @Query("StudentID") String StudentID);

    /**
     * Only the access token and module values are in the query; the file data goes in the FileBoby
     * body and the reply is a single FileBean.
     */
    @POST("File")
    Observable<BaseBean<FileBean>> setUserHeadImg(@Query("access_token") String access_token, @Query("moduleName") String moduleName, @Query("moduleID") String moduleID, @Body FileBoby body);

    @POST("UserFeedBack")
    Observable<BaseBean<TableListBean>> setUserFeedBack(@Query("access_token") String access_token, @Body FeedBackBody feedBackBody);

    /**
     * The id is substituted into the {id} segment; no token is sent.
     */
    @GET("Config/{id}")
    Observable<BaseBean<TableListBean<TableConfigBean>>> getConfig(@Path("id") String id);

    /**
     * Token-bearing textbook calls take the path id first and the token second, and ApiMethods
     * mirrors that order.
     */
    @GET("Textbook/{id}")
    Observable<BaseBean<TextBookDataBean>> getTextbook(@Path("id") String id, @Query("access_token") String access_token);

    @GET("TextbookUnit/{id}")
    Observable<BaseBean<ModularsBean>> getTextbookUnit(@Path("id") String id, @Query("access_token") String access_token, @Query("TextbookName") String TextbookName, @Query("UnitName") String UnitName);

    @GET("VideoPlayAuth/{id}")
    Observable<BaseBean<VideoPlayAuthDataBean>> getVideoPlayAuth(@Path("id") String id, @Query("access_token") String access_token, @Query("VideoId") String VideoId);

    /**
     * This and the next two declarations send an identical GET TextbookModular/{id} with the same
     * query names; only the return type differs, so the same reply is converted to
     * ModularContentsBean, ExerciseBean or InteractionBean depending on which method the caller
     * uses.
     */
    @GET("TextbookModular/{id}")
    Observable<BaseBean<ModularContentsBean>> getTextbookModular(@Path("id") String id, @Query("access_token") String access_token, @Query("TextbookName") String TextbookName, @Query("UnitName") String UnitName, @Query("ModularsName") String ModularsName);

    @GET("TextbookModular/{id}")
    Observable<BaseBean<ExerciseBean>> getTextbookModularExercise(@Path("id") String id, @Query("access_token") String access_token, @Query("TextbookName") String TextbookName, @Query("UnitName") String UnitName, @Query("ModularsName") String ModularsName);

    @GET("TextbookModular/{id}")
    Observable<BaseBean<InteractionBean>> getTextbookModularInteraction(@Path("id") String id, @Query("access_token") String access_token, @Query("TextbookName") String TextbookName, @Query("UnitName") String UnitName, @Query("ModularsName") String ModularsName);

}
