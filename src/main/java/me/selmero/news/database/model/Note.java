/*
 * Names the notes table and its columns for DatabaseHelper, and carries one saved row as an
 * immutable value.
 */
package me.selmero.news.database.model;

/**
 * A saved article.
 */
public class Note {

    public static final String TABLE_NAME = "notes";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_TIMESTAMP = "timestamp";

    /**
     * Yields CREATE TABLE notes(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,description
     * TEXT,url TEXT,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP); AUTOINCREMENT keeps SQLite from
     * reusing the id of a deleted row.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_TITLE + " TEXT,"
                    + COLUMN_DESCRIPTION + " TEXT,"
                    + COLUMN_URL + " TEXT,"
                    + COLUMN_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP"
                    + ")";

    private final long id;
    private final String title;
    private final String description;
    private final String url;
    /**
     * Holds the stored text as SQLite returns it, in UTC as YYYY-MM-DD HH:MM:SS when filled by the
     * column default.
     */
    private final String timestamp;

    public Note(long id, String title, String description, String url, String timestamp) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
