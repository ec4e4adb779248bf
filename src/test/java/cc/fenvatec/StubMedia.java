package cc.fenvatec;

import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import api.ApiStub;

/**
 * The host's part for the stub's media: under Robolectric a MediaPlayer plays only a data source that the host
 * was told about, so each media address that the stub's data names on the stub ("self/media/...") is told, with the
 * length that the stub's media has.
 */
final class StubMedia {
    private StubMedia() {
    }

    static void register(ApiStub stub) {
        register(stub, stub.data());
    }

    private static void register(ApiStub stub, JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> register(stub, x.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> register(stub, x));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("self/media/")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stub.base() + e.getAsString().substring(4)),
                    new ShadowMediaPlayer.MediaInfo(ApiStub.SEGMENTS * ApiStub.SEGMENT_SECONDS * 1000, 0));
        }
    }
}
