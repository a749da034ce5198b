/*
 * Checks that Permissions.toOctal turns an ls-style mode, with or without the leading type letter,
 * into four octal digits whose first digit counts setuid, setgid and sticky, and that a
 * three-letter string throws InvalidFormatException.
 */
package com.valdaza.apps.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valdaza.apps.root.exceptions.InvalidFormatException;

import org.junit.Test;

public class PermissionsTest {

	@Test
	public void toOctalCountsSpecialBitsAndTheirExecuteLetters() throws Exception {
		assertEquals("0755", Permissions.toOctal("drwxr-xr-x"));
		assertEquals("4755", Permissions.toOctal("rwsr-xr-x"));
		// A capital S sets setuid, giving 4, but the owner's execute bit stays off, so the rest
		// reads 644.
		assertEquals("4644", Permissions.toOctal("rwSr--r--"));
		assertEquals("3775", Permissions.toOctal("rwxrwsr-t"));
		assertEquals("1664", Permissions.toOctal("rw-rw-r-T"));
		try {
			Permissions.toOctal("rwx");
			fail();
		} catch (InvalidFormatException expected) {
		}
	}
}
