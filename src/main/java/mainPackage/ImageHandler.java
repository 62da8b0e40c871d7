/*
 * Caches images by resource name in one shared Hashtable, so each file is loaded only once until
 * clearImageBuffer() empties the cache.
 */
package mainPackage;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ImageHandler {
	private static final ImageHandler instance = new ImageHandler();

	private Hashtable images;

	private ImageHandler() {
		images = new Hashtable();
	}

	public static ImageHandler getInstance() {
		return instance;
	}

	/**
	 * On an IOException it returns null and caches nothing, so a later call tries loading again.
	 */
	public Image getImage(String filename) {
		if (images.containsKey(filename)) {
			return (Image) images.get(filename);
		}
		try {
			Image image = Image.createImage(filename);
			images.put(filename, image);
			return image;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void clearImageBuffer() {
		images.clear();
	}
}
