package com.calsalin.engilsh.service;

import android.util.Base64;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.course.dialogue.ContentBean;
import com.calsalin.engilsh.bean.course.dialogue.ModularContentsBean;
import com.calsalin.engilsh.bean.course.exercise.ExerciseBean;
import com.calsalin.engilsh.bean.course.interaction.InteractionBean;
import com.calsalin.engilsh.bean.mine.FileBean;
import com.calsalin.engilsh.bean.mine.FileBoby;
import com.calsalin.engilsh.bean.mine.LoginBean;
import com.calsalin.engilsh.bean.mine.LoginBody;
import com.calsalin.engilsh.bean.mine.SchoolBean;
import com.calsalin.engilsh.bean.mine.UserBean;
import com.calsalin.engilsh.common.Constants;
import com.syroro.base.service.MyObserver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.function.Consumer;

import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server rules the jobs rest on, called through ApiMethods and MyObserver as the screens call them. */
public class ApiMethodsTest extends AppTest {

    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<MyObserver<T>> request) throws Exception {
        final Object[] reply = new Object[1];
        request.accept(new MyObserver<T>(RuntimeEnvironment.getApplication(), t -> reply[0] = t));
        waitFor(() -> reply[0] != null);
        return (T) reply[0];
    }

    private String code(Consumer<MyObserver<BaseBean<TableListBean>>> request) throws Exception {
        return call(request).getCode();
    }

    private static LoginBody body(String phone, String password, String code) {
        LoginBody body = new LoginBody();
        body.setPhone(phone);
        body.setPassWord(password);
        body.setVerifyCode(code);
        return body;
    }

    private BaseBean<LoginBean> login(String phone, String password) throws Exception {
        return call(o -> ApiMethods.getAccessToken(o, body(phone, password, null)));
    }

    private BaseBean<TableListBean<UserBean>> user(String token) throws Exception {
        return call(o -> ApiMethods.getUserInfo(o, token));
    }

    @Test
    public void loginThenUserRead() throws Exception {
        BaseBean<LoginBean> bean = login("13800000000", "123456");
        assertEquals("1010", bean.getCode());
        assertEquals("Tom", user(bean.getData().getUserLogin().getAccessToken()).getData().getTable().get(0).getName());

        bean = login("13800000000", "654321");
        assertEquals("-1011", bean.getCode());
        assertEquals("密码错误", bean.getInfo());
        assertEquals("-1010", user("no-such-token").getCode());
    }

    /** A fresh account: the sent code registers it; it has no student until bound; its avatar round-trips. */
    @Test
    public void registerBindAndAvatar() throws Exception {
        String phone = "137" + (System.nanoTime() % 100000000L + 100000000L);
        assertEquals("1038", code(o -> ApiMethods.getVerificationCode(o, phone)));
        String sent = server.codeFor(phone);
        BaseBean<TableListBean> refused = call(o -> ApiMethods.setRegister(o, body(phone, "secret1", sent + "9")));
        assertEquals("-1031", refused.getCode());
        assertEquals("验证码错误", refused.getInfo());
        assertEquals("1031", code(o -> ApiMethods.setRegister(o, body(phone, "secret1", sent))));
        BaseBean<LoginBean> bean = login(phone, "secret1");
        assertEquals("1010", bean.getCode());
        String token = bean.getData().getUserLogin().getAccessToken();

        assertEquals("-1061", this.<BaseBean<TableListBean<SchoolBean>>>call(o -> ApiMethods.getERPSchool(o, token)).getCode());
        assertEquals("-1062", code(o -> ApiMethods.setBindingStu(o, token, "Lily", "S001")));
        assertEquals("1061", code(o -> ApiMethods.setBindingStu(o, token, "Lily", "S002")));
        assertEquals("0", this.<BaseBean<TableListBean<SchoolBean>>>call(o -> ApiMethods.getERPSchool(o, token)).getCode());

        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        FileBoby file = new FileBoby();
        file.setExtension("png");
        file.setBase64(Base64.encodeToString(png, Base64.NO_WRAP));
        BaseBean<FileBean> up = call(o -> ApiMethods.setUserHeadImg(o, token, "UserHeadImg", "1", file));
        assertEquals("1082", up.getCode());
        String path = up.getData().getFile().getFilePath();
        assertEquals(path, user(token).getData().getTable().get(0).getHeadImg());
        Response<ResponseBody> got = call(o -> ApiMethods.downloadFileWithDynamicUrlSync(o,
                Constants.BASE_URL_HEAD_PIC + path + Constants.PIC_FALSE));
        assertArrayEquals(png, got.body().bytes());
    }

    @Test
    public void moduleContentByItsThreeNames() throws Exception {
        BaseBean<ModularContentsBean> talk = call(o -> ApiMethods.getTextbookModular(o, "1", "1", "Book1", "Unit1", "对话1"));
        ContentBean content = talk.getData().getTextbook().get(0).getModularContent();
        assertEquals(3, content.getVoiceName().length);
        assertEquals(Constants.BASE_MP3 + "Book1/Unit1/对话1/d1.mp3", content.getDialogs().get(0).getVoice());

        BaseBean<ExerciseBean> exercise = call(o -> ApiMethods.getTextbookModularExecise(o, "1", "1", "Book1", "Unit1", "练习"));
        com.calsalin.engilsh.bean.course.exercise.ModularContentBean ex = exercise.getData().getTextbook().get(0).getModularContent();
        assertEquals(4, ex.getTopic().size());
        assertTrue(ex.getListenLookAndSay().get(0).getListenLookBeanList().get(0).getSentenceBeanList().get(0).isHavePic());

        BaseBean<InteractionBean> fun = call(o -> ApiMethods.getTextbookModularInteraction(o, "1", "1", "Book1", "Unit1", "互动"));
        com.calsalin.engilsh.bean.course.interaction.ModularContentBean in = fun.getData().getTextbook().get(0).getModularContent();
        assertEquals(2, in.getDragBean().getTargetList().size());
        assertEquals("ple", in.getSoundList().get(0).getContent()[1]);

        assertEquals("-1", this.<BaseBean<ModularContentsBean>>call(o -> ApiMethods.getTextbookModular(o, "1", "1", "Book1", "Unit1", "对话9")).getCode());
    }

    @Test
    public void unreachableServerShowsTheNetworkToast() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ApiMethods.downloadFileWithDynamicUrlSync(new MyObserver<Response<ResponseBody>>(RuntimeEnvironment.getApplication(), t -> { }),
                "http://127.0.0.1:" + closed.getLocalPort() + "/x.mp3");
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
