/*
 * Keeps bookmarked articles in the notes table and turns rows into Note objects. Every query reads
 * the columns in COLUMNS order and toNote reads them by position, and lookups by id or by title
 * share findNote.
 */
package me.selmero.news.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import me.selmero.news.database.model.Note;

/**
 * The bookmarks: saved articles in one SQLite table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "notes_db";
    /**
     * toNote reads by index, so this order must match its getLong(0) through getString(4).
     */
    private static final String[] COLUMNS = {Note.COLUMN_ID, Note.COLUMN_TITLE,
            Note.COLUMN_DESCRIPTION, Note.COLUMN_URL, Note.COLUMN_TIMESTAMP};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Note.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so raising DATABASE_VERSION deletes all saved
        // bookmarks.
        db.execSQL("DROP TABLE IF EXISTS " + Note.TABLE_NAME);
        onCreate(db);
    }

    /** Returns the new row's id, or -1 when it could not be inserted. */
    public long insertNote(String title, String description, String url) {
        ContentValues values = new ContentValues();
        values.put(Note.COLUMN_TITLE, title);
        values.put(Note.COLUMN_DESCRIPTION, description);
        values.put(Note.COLUMN_URL, url);
        // id and timestamp are left out, so SQLite fills in the next id and the current time.
        return getWritableDatabase().insert(Note.TABLE_NAME, null, values);
    }

    public Note getNote(long id) {
        return findNote(Note.COLUMN_ID + "=?", String.valueOf(id));
    }

    /** The saved note with this title, or null when there is none. */
    public Note doesNoteExist(String title) {
        return findNote(Note.COLUMN_TITLE + "=?", title);
    }

    public List<Note> getAllNotes() {
        List<Note> notes = new ArrayList<>();
        // Newest first; id breaks ties between bookmarks saved in the same second, as
        // CURRENT_TIMESTAMP has second precision.
        Cursor cursor = getReadableDatabase().query(Note.TABLE_NAME, COLUMNS, null, null,
                null, null, Note.COLUMN_TIMESTAMP + " DESC, " + Note.COLUMN_ID + " DESC");
        while (cursor.moveToNext()) {
            notes.add(toNote(cursor));
        }
        cursor.close();
        return notes;
    }

    public void deleteNote(Note note) {
        // Only the id is matched; the note's other fields play no part.
        getWritableDatabase().delete(Note.TABLE_NAME, Note.COLUMN_ID + "=?",
                new String[]{String.valueOf(note.getId())});
    }

    private Note findNote(String selection, String value) {
        // A null value returns null before querying instead of being bound as a selection
        // argument.
        if (value == null) {
            return null;
        }
        Cursor cursor = getReadableDatabase().query(Note.TABLE_NAME, COLUMNS, selection,
                new String[]{value}, null, null, null, "1");
        Note note = cursor.moveToFirst() ? toNote(cursor) : null;
        cursor.close();
        return note;
    }

    private static Note toNote(Cursor cursor) {
        return new Note(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4));
    }
}
