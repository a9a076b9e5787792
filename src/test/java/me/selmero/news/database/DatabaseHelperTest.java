/*
 * Checks DatabaseHelper on the test application's database: finding a note by title and by id,
 * returning null for unknown ones, and deleting only the note passed in.
 */
package me.selmero.news.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.selmero.news.database.model.Note;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void findsByIdAndTitleAndDeletesOnlyTheGivenNote() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The title holds a single quote, and the later lookup by that exact title must still find
        // it.
        long first = db.insertNote("It's a title", "a", "https://a.example");
        long second = db.insertNote("B", "b", "https://b.example");
        assertNull(db.doesNoteExist("missing"));
        // No insert has returned second + 1 as an id, so getNote must give null for an unknown id
        // rather than throw.
        assertNull(db.getNote(second + 1));
        Note note = db.doesNoteExist("It's a title");
        assertEquals(first, note.getId());
        assertEquals("https://a.example", db.getNote(first).getUrl());

        db.deleteNote(note);
        assertNull(db.getNote(first));
        // After the delete, the other note must be the only one left.
        assertEquals("B", db.getAllNotes().get(0).getTitle());
        assertEquals(1, db.getAllNotes().size());
    }
}
