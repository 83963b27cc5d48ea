/*
 * Keeps bookmarked pages in a SQLite file, bookmarks.db. onCreate builds the bookmarks table the
 * first time the file is opened, and each addBookmark call inserts a new row holding the page
 * text, so adding the same page twice gives two rows.
 */
package bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stores the reader's bookmarks, one row each, in the "bookmarks" table. */
public final class BookmarkDatabase extends SQLiteOpenHelper {
    public BookmarkDatabase(Context context) {
        super(context, "bookmarks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite fills in id; only pageNumber is ever written.
        db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, pageNumber TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addBookmark(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        values.put("pageNumber", bookmark.getPageNumber());
        getWritableDatabase().insert("bookmarks", null, values);
    }
}
