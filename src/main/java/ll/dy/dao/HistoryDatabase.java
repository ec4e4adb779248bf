package ll.dy.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.App;

/**
 * The local history database: the watch history (one row per video, the record as JSON) and the
 * search words typed.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    private static HistoryDatabase instance;

    private HistoryDatabase() {
        super(App.getContext(), "history.db", null, 1);
    }

    public static synchronized HistoryDatabase getInstance() {
        if (instance == null) {
            instance = new HistoryDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE vod_history (vod_id INTEGER PRIMARY KEY, data_time INTEGER NOT NULL, record TEXT NOT NULL)");
        db.execSQL("CREATE TABLE search_tag (_id INTEGER PRIMARY KEY AUTOINCREMENT, tag_name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
