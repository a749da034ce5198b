/*
 * Tests BookmarkStore: bookmarks come back in the order they were added, two may share a location,
 * and remove takes out every bookmark at the given location. A second store built on the same
 * context sees the change, so it is persisted rather than held only in the instance.
 */
package com.valdaza.file.manager.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkStoreTest {

	@Test
	public void addsListsAndRemovesBookmarks() {
		BookmarkStore store = new BookmarkStore(RuntimeEnvironment.getApplication());
		store.add("music", "/sdcard/Music");
		store.add("data", "/data");
		store.add("data again", "/data");

		List<BookmarkStore.Bookmark> all = store.getAll();
		assertEquals(3, all.size());
		assertEquals("music", all.get(0).getName());
		assertEquals("/sdcard/Music", all.get(0).getLocation());

		// Removing "/data" drops both bookmarks with that location and leaves only music; a second
		// call finds nothing and returns false.
		assertTrue(store.remove("/data"));
		assertFalse(store.remove("/data"));
		assertEquals(1, new BookmarkStore(RuntimeEnvironment.getApplication()).getAll().size());
	}
}
