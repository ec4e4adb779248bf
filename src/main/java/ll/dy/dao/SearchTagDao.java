/*
 * Adds, lists and clears search words in the search_tag table of HistoryDatabase.
 */
package ll.dy.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cc.fenvatec.bean.SearchTag;

/**
 * The search words typed, in the order they were searched.
 */
public class SearchTagDao {
    public static final SearchTagDao INSTANCE = new SearchTagDao();

    public void insert(SearchTag tag) {
        ContentValues values = new ContentValues();
        values.put("tag_name", tag.getTagName());
        // insert returns the new row id, or -1 on error, and that value is written back into the
        // tag. No check for duplicates is made, so a repeated word gets a second row.
        tag.set_id(HistoryDatabase.getInstance().getWritableDatabase().insert("search_tag", null, values));
    }

    public List<SearchTag> queryAll() {
        List<SearchTag> list = new ArrayList<>();
        try (Cursor cursor = HistoryDatabase.getInstance().getReadableDatabase()
                .query("search_tag", new String[]{"_id", "tag_name"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                list.add(new SearchTag(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return list;
    }

    public void deleteAll() {
        HistoryDatabase.getInstance().getWritableDatabase().delete("search_tag", null, null);
    }
}
