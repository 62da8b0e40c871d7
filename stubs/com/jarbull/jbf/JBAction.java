/*
 * Stand-in for the JarBull framework's JBAction (com.jarbull.jbf), which no registry serves: an action that the
 * game hands to the framework's queue, named by its command. The framework's menus that carry the actions out are
 * not rebuilt.
 */
package com.jarbull.jbf;

public class JBAction {

	public final Object source;

	public final String command;

	public JBAction(Object source, String command) {
		this.source = source;
		this.command = command;
	}
}
