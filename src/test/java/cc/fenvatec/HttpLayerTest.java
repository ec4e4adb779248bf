/*
 * Checks how RestClient sends each outcome to its listeners. An HTTP error status from the stub
 * reaches the error listener with its code, and a host that does not answer reaches the failure
 * listener. Each test points ProjectInit at its host before building a request. It then polls a
 * one-element array that the listener writes.
 */
package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordavo.robot.core.app.ProjectInit;
import com.lordavo.robot.core.net.RestClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

public class HttpLayerTest extends StubTestBase {
    @Test
    public void anErrorAnswerGoesToTheErrorListenerWithItsCode() throws Exception {
        ProjectInit.init(RuntimeEnvironment.getApplication()).withApiHost(stub.base()).configure();
        // The value 0 means no listener has run yet. The success listener writes -1, so a wrongly
        // routed answer fails the 404 check.
        int[] code = {0};
        RestClient.create().url("/no/such/path").params(new HashMap<>())
                .success(response -> code[0] = -1)
                .error((c, msg) -> code[0] = c)
                .build().post();

        assertTrue(Screens.pumpUntil(() -> code[0] != 0, 20000));
        assertEquals(404, code[0]);
    }

    @Test
    public void anUnreachableHostGoesToTheFailureListener() throws Exception {
        ProjectInit.init(RuntimeEnvironment.getApplication()).withApiHost("http://127.0.0.1:9").configure();
        boolean[] failed = {false};
        RestClient.create().url("/api.php/qijiappapi.index/getApi").params(new HashMap<>())
                .failure(() -> failed[0] = true)
                .build().get();

        assertTrue(Screens.pumpUntil(() -> failed[0], 20000));
    }
}
