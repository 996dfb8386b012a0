/*
 * Static entry points for the app's server calls: each method takes the Observer that will receive
 * the result plus the request values, builds an Observable by calling the matching ApiService
 * method on the instance from ApiStrategy.getApiService(), and hands both to
 * ApiThreadManage.ThreadManage. No method returns a value or keeps state, so every outcome,
 * failures included, reaches the caller only through its Observer. Each wrapper's Observer type
 * must match the ApiService return type exactly, so changing a response bean means editing both
 * files together.
 */
package com.calsalin.engilsh.service;

import com.syroro.base.service.ApiThreadManage;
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

import io.reactivex.Observer;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Has no fields and is used only through static methods; ApiStrategy.getApiService() is called
 * anew on each request, so any reuse of the service instance is up to ApiStrategy.
 */
public class ApiMethods {

    /**
     * Sends no access token; the id is placed in the URL path rather than the query.
     */
    public static void getConfig(final Observer<BaseBean<TableListBean<TableConfigBean>>> observer, String id) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getConfig(id), observer);
    }


    public static void setUserFeedBack(final Observer<BaseBean<TableListBean>> observer, String access_token, FeedBackBody requestBody) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().setUserFeedBack(access_token, requestBody), observer);
    }


    public static void getERPSchool(final Observer<BaseBean<TableListBean<SchoolBean>>> observer, String access_token) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getERPSchool(access_token), observer);
    }

    /**
     * The ID argument is sent as the ClassID query parameter, not as a path segment.
     */
    public static void getERPClassTeachStu(final Observer<BaseBean<TableListBean<GradeUserBean>>> observer, String access_token, String ID) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getERPClassTeachStu(access_token, ID), observer);
    }

    public static void getERPDiscipline(final Observer<BaseBean<TableListBean<DisciplineBean>>> observer, String access_token) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getERPDiscipline(access_token), observer);
    }

    /**
     * ID here becomes the DisciplineID query parameter, so the same Java name means a different
     * key than in getERPClassTeachStu.
     */
    public static void getERPConsumeCourse(final Observer<BaseBean<TableListBean<DisciplineDetails>>> observer, String access_token, String ID) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getERPConsumeCourse(access_token, ID), observer);
    }

    /**
     * Both student values travel as query parameters on a POST that carries no body.
     */
    public static void setBindingStu(final Observer<BaseBean<TableListBean>> observer, String access_token, String StudentName, String StudentID) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().setBindingStu(access_token, StudentName, StudentID), observer);
    }


    /**
     * Uploads the FileBoby body to the File endpoint with moduleName and moduleID in the query;
     * the result is a single FileBean rather than a list wrapper.
     */
    public static void setUserHeadImg(final Observer<BaseBean<FileBean>> observer, String access_token, String moduleName, String moduleID, FileBoby requestBody) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().setUserHeadImg(access_token, moduleName, moduleID, requestBody), observer);
    }

    public static void setUserInfo(final Observer<BaseBean<TableListBean>> observer, String access_token, UserBody requestBody) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().setUserInfo(access_token, requestBody), observer);
    }

    public static void getUserInfo(final Observer<BaseBean<TableListBean<UserBean>>> observer, String access_token) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getUserInfo(access_token), observer);
    }

    /**
     * setUserPassword, setRegister and getAccessToken all take the same LoginBody type and send no
     * access token.
     */
    public static void setUserPassword(final Observer<BaseBean<TableListBean>> observer, LoginBody requestBody) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().setUserPassword(requestBody), observer);
    }

    public static void setRegister(final Observer<BaseBean<TableListBean>> observer, LoginBody requestBody) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().setRegister(requestBody), observer);
    }

    /**
     * Posts to the same UserPub path as setRegister; the two requests differ only in that this one
     * carries a Phone query and setRegister carries a body.
     */
    public static void getVerificationCode(final Observer<BaseBean<TableListBean>> observer, String Phone) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getVerificationCode(Phone), observer);
    }

    /**
     * The result type is BaseBean<LoginBean>, not a TableListBean, unlike the other login-body
     * calls.
     */
    public static void getAccessToken(final Observer<BaseBean<LoginBean>> observer, LoginBody requestBody) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getAccessToken(requestBody), observer);
    }

    /**
     * Delivers the raw Retrofit Response, so the observer sees the HTTP status and headers and
     * must read the ResponseBody itself; nothing is wrapped in BaseBean.
     */
    public static void downloadFileWithDynamicUrlSync(final Observer<Response<ResponseBody>> observer, String fileUrl) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().downloadFileWithDynamicUrlSync(fileUrl), observer);
    }

    /**
     * Argument order differs from the methods above: id comes before access_token here and in the
     * four textbook methods below, matching the ApiService signatures.
     */
    public static void getTextbook(final Observer<BaseBean<TextBookDataBean>> observer, String id, String access_token) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getTextbook(id, access_token), observer);
    }

    /**
     * TextbookName and UnitName go out as query values; Retrofit leaves a null query value out of
     * the URL entirely.
     */
    public static void getTextbookUnit(final Observer<BaseBean<ModularsBean>> observer, String id, String access_token, String TextbookName, String UnitName) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getTextbookUnit(id, access_token, TextbookName, UnitName), observer);
    }

    public static void getVideoPlayAuth(final Observer<BaseBean<VideoPlayAuthDataBean>> observer, String id, String access_token, String VideoId) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getVideoPlayAuth(id, access_token, VideoId), observer);
    }

    /**
     * This and the next two methods issue the same TextbookModular/{id} request with identical
     * arguments; they differ only in the bean the response is read into, so the caller picks the
     * method by the kind of module content it expects.
     */
    public static void getTextbookModular(final Observer<BaseBean<ModularContentsBean>> observer, String id, String access_token, String TextbookName, String UnitName, String modularsName) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getTextbookModular(id, access_token, TextbookName, UnitName, modularsName), observer);
    }

    /**
     * modularsName is passed on as the ModularsName query parameter of the shared TextbookModular
     * request.
     */
    public static void getTextbookModularExecise(final Observer<BaseBean<ExerciseBean>> observer, String id, String access_token, String TextbookName, String UnitName, String modularsName) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getTextbookModularExercise(id, access_token, TextbookName, UnitName, modularsName), observer);
    }

    public static void getTextbookModularInteraction(final Observer<BaseBean<InteractionBean>> observer, String id, String access_token, String TextbookName, String UnitName, String modularsName) {
        ApiThreadManage.ThreadManage(ApiStrategy.getApiService().getTextbookModularInteraction(id, access_token, TextbookName, UnitName, modularsName), observer);
    }

}
