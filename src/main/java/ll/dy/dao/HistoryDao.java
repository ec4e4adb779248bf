/*
 * Keeps one serialized CmsVodInfo per video in the vod_history table and hands back deserialized
 * copies. save writes the whole object as JSON along with its id and time. findByVodId and getPage
 * read the JSON column through the shared query helper. The two delete methods remove one row or
 * every row. It holds no state of its own: each call asks HistoryDatabase for its database again.
 */
package ll.dy.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordavo.robot.core.utils.file.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import ll.dy.bean.cms.CmsVodInfo;

/**
 * The watch history: one record per video, newest watch first.
 */
public class HistoryDao {
    public static final HistoryDao INSTANCE = new HistoryDao();

    /**
     * Each call goes through the helper's getWritableDatabase, which reuses the database it
     * already opened.
     */
    private SQLiteDatabase db() {
        return HistoryDatabase.getInstance().getWritableDatabase();
    }

    /**
     * Stores the record, replacing the video's earlier one.
     */
    public void save(CmsVodInfo info) {
        ContentValues values = new ContentValues();
        // vod_id is the table's primary key, so CONFLICT_REPLACE below swaps out any earlier row
        // of the same video and its data_time with it.
        values.put("vod_id", info.getVodId());
        values.put("data_time", info.getDataTime());
        // Only this JSON is read back, so any field that Gson leaves out is lost from history.
        values.put("record", GsonUtils.getInstance().toJson(info));
        db().insertWithOnConflict("vod_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The video's record, or null when it was never watched.
     */
    public CmsVodInfo findByVodId(long vodId) {
        List<CmsVodInfo> list = query("SELECT record FROM vod_history WHERE vod_id = ?", String.valueOf(vodId));
        // The primary key allows at most one matching row.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Page pageIndex (from 1) of pageSize records, newest first.
     */
    public List<CmsVodInfo> getPage(int pageIndex, int pageSize) {
        // Page 3 with pageSize 20 gives LIMIT 20 OFFSET 40. The cast to long makes the product in
        // long, so large page numbers cannot overflow int.
        return query("SELECT record FROM vod_history ORDER BY data_time DESC LIMIT ? OFFSET ?",
                String.valueOf(pageSize), String.valueOf((long) (pageIndex - 1) * pageSize));
    }

    public void deleteById(long vodId) {
        db().delete("vod_history", "vod_id = ?", new String[]{String.valueOf(vodId)});
    }

    public void deleteAll() {
        db().delete("vod_history", null, null);
    }

    private List<CmsVodInfo> query(String sql, String... args) {
        List<CmsVodInfo> list = new ArrayList<>();
        // try-with-resources closes the cursor even if fromJson throws partway through.
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                list.add(GsonUtils.getInstance().fromJson(cursor.getString(0), CmsVodInfo.class));
            }
        }
        return list;
    }
}
