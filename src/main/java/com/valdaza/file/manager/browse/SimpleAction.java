/*
 * Declares a one-method callback that takes no arguments and returns nothing.
 */
package com.valdaza.file.manager.browse;

public interface SimpleAction {

	public void execute();
}
