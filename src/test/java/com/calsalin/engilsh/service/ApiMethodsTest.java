/*
 * Checks that a download through ApiMethods to a local port nothing listens on ends in
 * MyObserver's network-error toast.
 */
package com.calsalin.engilsh.service;

import com.calsalin.engilsh.AppTest;
import com.syroro.base.service.MyObserver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** The network error path of MyObserver, as a download the screens start meets it. */
public class ApiMethodsTest extends AppTest {

    @Test
    public void unreachableServerShowsTheNetworkToast() throws Exception {
        // Port 0 lets the system pick a free port; closing the socket at once leaves a port that
        // refuses connections, so the request fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // The success callback does nothing, because only the toast shown on failure is checked.
        ApiMethods.downloadFileWithDynamicUrlSync(new MyObserver<Response<ResponseBody>>(RuntimeEnvironment.getApplication(), t -> { }),
                "http://127.0.0.1:" + closed.getLocalPort() + "/x.mp3");
        // The toast is waited for rather than asserted at once, so the check holds whichever
        // thread delivers the error.
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
