/*
 * Chooser filter that shows directories, so the user can browse, and files whose name ends in .bmp
 * in any letter case.
 */
package control.saveload;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class BitmapFilter extends FileFilter {

	@Override
	public String getDescription() {
		return "Bitmap file(*.bmp)";
	}

	@Override
	public boolean accept(final File f) {
		return f.getName().toLowerCase().endsWith(".bmp") || f.isDirectory();
	}
}
