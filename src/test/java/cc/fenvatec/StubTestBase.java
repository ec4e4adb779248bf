package cc.fenvatec;

import com.google.gson.JsonObject;
import com.lordavo.robot.core.app.ProjectInit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiStub;

/** What the tests share: one API stub on this machine for the class, its data put back as it was after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
    static ApiStub stub;
    private JsonObject saved;

    @BeforeClass
    public static void startStub() {
        stub = ApiStub.start(0);
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void keepData() {
        saved = stub.data().deepCopy();
    }

    /** Tests change the data to try a case. */
    @After
    public void restoreData() {
        for (String key : saved.keySet()) {
            stub.data().add(key, saved.get(key).deepCopy());
        }
    }

    /** Points the app at a host where nothing answers, so its requests fail; or back at the stub. */
    static void deadHost(boolean dead) {
        ProjectInit.init(RuntimeEnvironment.getApplication()).withApiHost(dead ? "http://127.0.0.1:9" : stub.base()).configure();
    }
}
