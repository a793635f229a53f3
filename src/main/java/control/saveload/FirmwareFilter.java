/*
 * Lets a file chooser show only .gt5upd files, matched case-insensitively, plus directories so the
 * user can navigate.
 */
package control.saveload;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FirmwareFilter extends FileFilter {

	@Override
	public String getDescription() {
		return "Thunder Tiger GT5 update file(*.gt5upd)";
	}

	@Override
	public boolean accept(final File f) {
		return f.getName().toLowerCase().endsWith(".gt5upd") || f.isDirectory();
	}
}
