/*
 * Stand-in for the JarBull framework's JBGameCanvas (com.jarbull.jbf), which no registry serves: a MIDP GameCanvas
 * that still gets its key events.
 */
package com.jarbull.jbf;

import javax.microedition.lcdui.game.GameCanvas;

public class JBGameCanvas extends GameCanvas {

	public JBGameCanvas() {
		super(false);
	}
}
