/*
 * Stand-in for the JarBull framework's JBManager (com.jarbull.jbf), which no registry serves: the settings of the
 * menus and of the game, images of text drawn with a MIDP font, and the queue of actions that the game hands to
 * the framework. The framework's menus that would carry those actions out are not rebuilt.
 */
package com.jarbull.jbf;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class JBManager {

	private static JBManager instance;

	public final JBSettings menuSettings = new JBSettings("jbf-menu", "/menuSettings.txt");

	public final JBSettings gameSettings = new JBSettings("jbf-game", null);

	public final Vector actions = new Vector();

	private final Hashtable textImages = new Hashtable();

	public static synchronized JBManager getInstance() {
		if (instance == null) {
			instance = new JBManager();
		}
		return instance;
	}

	//an image of the text, white digits for "font-score" and large yellow letters for the others
	public Image getTextImage(String text, String font) {
		Image image = (Image) textImages.get(font + ":" + text);
		if (image == null) {
			boolean score = font.equals("font-score");
			Font face = score ? Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM)
					: Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
			image = Image.createImage(face.stringWidth(text), face.getHeight());
			Graphics g = image.getGraphics();
			g.setColor(0x000000);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.setColor(score ? 0xFFFFFF : 0xFFFF00);
			g.setFont(face);
			g.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
			textImages.put(font + ":" + text, image);
		}
		return image;
	}

	//drops the text images
	public void clearFonts() {
		textImages.clear();
	}

	public void addAction(JBAction action) {
		actions.addElement(action);
	}
}
