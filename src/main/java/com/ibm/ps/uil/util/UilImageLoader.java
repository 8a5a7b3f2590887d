package com.ibm.ps.uil.util;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads images from the class path.
 */
public class UilImageLoader {

	private UilImageLoader() {
	}

	/**
	 * @param path class-path resource path of the image
	 * @return the image's icon, or null when there is no such resource
	 */
	public static ImageIcon getImageIcon(String path) {
		URL url = UilImageLoader.class.getClassLoader().getResource(path);
		return url == null ? null : new ImageIcon(url);
	}
}
