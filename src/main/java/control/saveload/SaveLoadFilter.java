/*
 * Lets a file chooser show only .gt5 setup files, matched case-insensitively, plus directories so
 * the user can navigate.
 */
package control.saveload;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class SaveLoadFilter extends FileFilter {

	@Override
	public String getDescription() {
		return "Thunder Tiger GT5 parameters file(*.gt5)";
	}

	@Override
	public boolean accept(final File f) {
		return f.getName().toLowerCase().endsWith(".gt5") || f.isDirectory();
	}
}
