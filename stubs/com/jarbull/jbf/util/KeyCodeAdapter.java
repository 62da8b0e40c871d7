/*
 * Stand-in for the JarBull framework's KeyCodeAdapter (com.jarbull.jbf.util), which no registry serves: it turns
 * the device's soft keys into the framework's own codes, -201 for the left one and -202 for the right one.
 */
package com.jarbull.jbf.util;

import javax.microedition.lcdui.Canvas;

public class KeyCodeAdapter {

	public static final int SOFT_KEY_LEFT = -201;

	public static final int SOFT_KEY_RIGHT = -202;

	private static final KeyCodeAdapter instance = new KeyCodeAdapter();

	public static KeyCodeAdapter getInstance() {
		return instance;
	}

	//the soft keys of the device are the same on each of its canvases, so the canvas adds nothing here
	public void setCanvas(Canvas canvas) {
	}

	public int adoptKeyCode(int keyCode) {
		switch (keyCode) {
		case -6:
			return SOFT_KEY_LEFT;
		case -7:
			return SOFT_KEY_RIGHT;
		default:
			return keyCode;
		}
	}
}
