/*
 * Runs the app's own http client against a local backend that is started once per class, checking
 * the wire format and how replies are mapped. The server's base URL goes into a system property
 * and, before each test, into the client's static base URL field. Each request is recorded in the
 * server's shared state, so a test reads the last one to inspect its path, key and payload.
 */
package server;

import com.garmerel.baselib.config.AppConfig;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.wellevik.android.api.InvitationApi;
import com.wellevik.android.api.UserApi;
import com.wellevik.android.model.account.UserDetail;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The app's http stack talks to the stand-in backend: `data` goes out AES-encrypted under the key the KEY
 * header carries, the errcode 1000 envelope comes back decrypted into the bean, any other errcode as ApiException.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // Set again before each test because it is a shared static field.
        AppConfig.sBaseUrl = server.baseUrl();
    }

    @Test
    public void encryptedRequestAndDecryptedEnvelope() {
        State.User user = server.state().register("test-device", "Tester");
        user.balance = 1234;
        UserDetail detail = ServiceFactory.create(UserApi.class)
                .getUserDetail(new ParamsBuilder().put("userId", user.userId).build())
                .blockingFirst().getData();

        // The last recorded request is the call made just above.
        State.Req req = server.state().requests.get(server.state().requests.size() - 1);
        assertEquals("api/v1/user/getUserDetail", req.path);
        // The key header must be exactly 16 lowercase hex characters.
        assertTrue(req.key.matches("[0-9a-f]{16}"));
        // The user id must not appear in the raw data on the wire, while the decrypted json holds
        // it.
        assertFalse(req.rawData.contains(user.userId));
        assertTrue(req.json.contains("\"userId\":\"" + user.userId + "\""));
        assertEquals(user.userId, detail.getUserId());
        assertEquals(1234, detail.getBalance(), 0);
    }

    @Test
    public void otherErrcodeIsApiException() {
        State.User user = server.state().register("test-device", "Binder");
        try {
            ServiceFactory.create(InvitationApi.class)
                    .bindInviteCode(new ParamsBuilder().put("userId", user.userId).put("inviteCode", "NOSUCHCODE").build())
                    .blockingFirst();
            fail("no error");
        } catch (RuntimeException e) {
            // blockingFirst wraps the failure in a RuntimeException. Its cause is the ApiException
            // that carries the backend's errcode, 1006 here for an unknown invite code.
            assertEquals(1006, ((ApiException) e.getCause()).getErrorCode());
        }
    }
}
