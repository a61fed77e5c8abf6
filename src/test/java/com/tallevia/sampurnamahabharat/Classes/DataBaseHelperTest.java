/*
 * Tests the single bookmark row in DataBaseHelper against the Robolectric application's database,
 * which starts empty in each test. Before insertbook there is no row, so getbookmarkdata returns
 * an empty string and updates change nothing; after it, the stored value starts at "0", takes an
 * id and goes back to "0".
 */
package com.tallevia.sampurnamahabharat.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own helper.
     */
    DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void emptyTableHasNoBookmarkAndIgnoresUpdates() {
        assertEquals("", db.getbookmarkdata());
        db.UpdateBookmark("2", "Sabha Parva", "The book of the assembly hall");
        assertFalse(db.isbook("2"));
        assertEquals("", db.getbookmarkdata());
    }

    @Test
    public void bookmarkIsSetThenCleared() {
        db.insertbook();
        assertEquals("0", db.getbookmarkdata());
        assertFalse(db.isbook("2"));
        db.UpdateBookmark("2", "Sabha Parva", "The book of the assembly hall");
        assertTrue(db.isbook("2"));
        assertEquals("2", db.getbookmarkdata());
        // Writing "0" as the id clears the bookmark, so isbook("2") is false again.
        db.UpdateBookmark("0", "Title", "Discription");
        assertFalse(db.isbook("2"));
        assertEquals("0", db.getbookmarkdata());
    }
}
