/*
 * Shows localized Swing file dialogs for saving and loading GT5 setups, importing and exporting
 * bitmaps, and choosing firmware updates. The first constructor stores a text field and a mode for
 * a later openFileChooserWindow call, which writes the chosen path into that field; the second
 * constructor runs the bitmap export at once. The load, import and firmware dialogs open in a
 * location remembered in gt5.ini and store the new choice back when that file is writable. A
 * firmware file is checked against a sibling MD5 file before its path is accepted.
 */
package control.saveload;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import model.Bitmap;
import model.transfer.MD5Checksum;

import org.ini4j.Wini;

import view.WindowFrame;
import view.speechpack.InfoDialogContent;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class FileSelector {

	private WindowFrame	mainFrame;
	/**
	 * Receives the chosen path; it is null when the export constructor builds the object.
	 */
	private JTextField	fileText;
	private SaveType	fileType;

	public FileSelector(final WindowFrame mainFrame, final JTextField fileInputField, final SaveType fileType) {
		this.mainFrame = mainFrame;
		fileText = fileInputField;
		this.fileType = fileType;
	}

	/**
	 * Only EXPORT_BITMAP does anything here, and fileType stays null, so calling
	 * openFileChooserWindow on this instance throws NullPointerException at the switch.
	 */
	public FileSelector(final WindowFrame mainFrame, final SaveType saveType) throws FileNotFoundException,
			IOException {
		this.mainFrame = mainFrame;
		if (saveType == SaveType.EXPORT_BITMAP) {
			exportBitmap();
		}
	}

	private void exportBitmap() throws FileNotFoundException, IOException {
		final JFileChooser saveChooser = new JFileChooser();
		saveChooser.setFileFilter(new BitmapFilter());
		if (PanelContent.getLang() == Language.GERMAN) {
			saveChooser.setApproveButtonText("Speichern");
			saveChooser.setDialogTitle("Bild speichern");
		} else {
			saveChooser.setApproveButtonText("Save");
			saveChooser.setDialogTitle("Save bitmap");
		}
		// A null approve text keeps the text set just above.
		final int check = saveChooser.showDialog(mainFrame, null);
		// May be null after a cancel; it is dereferenced only after approval is confirmed.
		final File saveFile = saveChooser.getSelectedFile();

		if (check == JFileChooser.APPROVE_OPTION) {
			String path = saveFile.getAbsolutePath();
			// The check is case-sensitive, so "pic.BMP" becomes "pic.BMP.bmp".
			if (!path.endsWith(".bmp")) {
				path = path.concat(".bmp");
			}
			final Bitmap image = new Bitmap(mainFrame.getGT5().getData().getBitmapArray());
			final byte[] datei = image.getBitmapAsByteArray();
			// An empty bitmap writes no file and shows no message; a write error propagates before
			// the success dialog appears.
			if (datei.length > 0) {
				try (final FileOutputStream outStream = new FileOutputStream(path)) {
					outStream.write(datei);
				}
				if (PanelContent.getLang() == Language.GERMAN) {
					JOptionPane.showMessageDialog(mainFrame, "Daten wurden gesichert.", "", JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(mainFrame, "File saved successfully.", "", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
	}

	/**
	 * Returns true only when a path has been written into fileText.
	 */
	public boolean openFileChooserWindow() throws IOException {
		switch (fileType) {
			case SAVECOMMAND: {
				boolean finished = false;
				int check = JFileChooser.CANCEL_OPTION;
				File saveFile = null;
				int overwrite;
				// Reopens the chooser until the user picks a new file, confirms overwriting an
				// existing one, or leaves no file selected.
				while (!finished) {
					final JFileChooser saveChooser = new JFileChooser();
					saveChooser.setFileFilter(new SaveLoadFilter());
					if (PanelContent.getLang() == Language.GERMAN) {
						saveChooser.setApproveButtonText("\u00d6ffnen");
						saveChooser.setDialogTitle("Einstellungen speichern");
					} else {
						saveChooser.setApproveButtonText("Open");
						saveChooser.setDialogTitle("Save GT5 setup");
					}
					check = saveChooser.showDialog(mainFrame, null);
					saveFile = saveChooser.getSelectedFile();
					if (saveFile != null) {
						if (saveFile.exists()) {
							if (PanelContent.getLang() == Language.GERMAN) {
								overwrite = JOptionPane.showConfirmDialog(	mainFrame.getMainPanel(),
																			"<html>Eine Datei mit " + "diesem Namen exisitert bereits!"
																					+ "<br>Wollen Sie die Datei "
																					+ "\u00fcberschreiben?</html>", "Achtung!",
																			JOptionPane.YES_NO_OPTION);
							} else {
								overwrite = JOptionPane.showConfirmDialog(	mainFrame.getMainPanel(),
																			"<html><p>File already " + "exists!</p>"
																					+ "Are you sure you want to " + "overwrite it?</html>",
																			"Warning!", JOptionPane.YES_NO_OPTION);
							}
							// Answering No loops back to a fresh chooser instead of cancelling.
							if (overwrite == JOptionPane.YES_OPTION) {
								finished = true;
							}
						} else {
							finished = true;
						}
					} else {
						finished = true;
					}
				}
				if (saveFile != null && check == JFileChooser.APPROVE_OPTION) {
					String path = saveFile.getAbsolutePath();
					// The check is case-insensitive here, so "setup.GT5" is kept while "setup"
					// becomes "setup.gt5".
					if (!path.toLowerCase().endsWith(".gt5")) {
						path = path.concat(".gt5");
					}
					// No file is written here; only the text field receives the path.
					fileText.setText(path);
					return true;
				}
				break;
			}
			case LOADCOMMAND: {
				// Resolved against the working directory; the remembered location is stored under
				// section GT5_config, key defPath.
				final File ini = new File("gt5.ini");
				String openPath = "";
				if (ini.exists()) {
					final Wini wini = new Wini(ini);
					if (wini.containsKey("GT5_config")) {
						openPath = wini.get("GT5_config", "defPath", String.class);
					}
				}
				JFileChooser loadChooser;
				// A null path from the ini goes to the else branch, where JFileChooser falls back
				// to the user's default directory.
				if (openPath != null && openPath.isEmpty()) {
					loadChooser = new JFileChooser();
				} else {
					loadChooser = new JFileChooser(openPath);
				}
				loadChooser.setFileFilter(new SaveLoadFilter());
				if (PanelContent.getLang() == Language.GERMAN) {
					loadChooser.setApproveButtonText("\u00d6ffnen");
					loadChooser.setDialogTitle("Einstellungen laden");
				} else {
					loadChooser.setApproveButtonText("Open");
					loadChooser.setDialogTitle("Load GT5 setup");
				}
				final int check = loadChooser.showDialog(mainFrame, null);
				final File loadFile = loadChooser.getSelectedFile();
				if (loadFile != null && check == JFileChooser.APPROVE_OPTION) {
					final String path = loadFile.getAbsolutePath();
					fileText.setText(path);
					// canWrite is false for a missing file, so the ini is updated here but never
					// created.
					if (ini.canWrite()) {
						final Wini wini = new Wini(ini);
						wini.put("GT5_config", "defPath", path);
						wini.store();
					}
					return true;
				}
				break;
			}
			// Shares defPath with setup loading, so both dialogs reopen at the last location
			// chosen in either one.
			case IMPORT_BITMAP: {
				final File ini = new File("gt5.ini");
				String openPath = "";
				if (ini.exists()) {
					final Wini wini = new Wini(ini);
					if (wini.containsKey("GT5_config")) {
						openPath = wini.get("GT5_config", "defPath", String.class);
					}
				}
				JFileChooser loadChooser;
				if (openPath != null && openPath.isEmpty()) {
					loadChooser = new JFileChooser();
				} else {
					loadChooser = new JFileChooser(openPath);
				}
				loadChooser.setFileFilter(new BitmapFilter());
				if (PanelContent.getLang() == Language.GERMAN) {
					loadChooser.setApproveButtonText("\u00d6ffnen");
					loadChooser.setDialogTitle("Bild laden");
				} else {
					loadChooser.setApproveButtonText("Open");
					loadChooser.setDialogTitle("Load bitmap");
				}
				final int check = loadChooser.showDialog(mainFrame, null);
				final File loadFile = loadChooser.getSelectedFile();
				if (loadFile != null && check == JFileChooser.APPROVE_OPTION) {
					String path = loadFile.getAbsolutePath();
					fileText.setText(path);
					if (ini.canWrite()) {
						final Wini wini = new Wini(ini);
						wini.put("GT5_config", "defPath", path);
						wini.store();
					}
					return true;
				}
				break;
			}
			case FIRMWARE_UPDATE: {
				final File ini = new File("gt5.ini");
				String openPath = "";
				if (ini.exists()) {
					final Wini wini = new Wini(ini);
					if (wini.containsKey("GT5_config")) {
						// Firmware uses its own key, fwPath, so it leaves the setup location
						// untouched.
						openPath = wini.get("GT5_config", "fwPath", String.class);
					}
				}
				JFileChooser firmwareChooser;
				if (openPath != null && openPath.isEmpty()) {
					firmwareChooser = new JFileChooser();
				} else {
					firmwareChooser = new JFileChooser(openPath);
				}
				firmwareChooser.setFileFilter(new FirmwareFilter());
				if (PanelContent.getLang() == Language.GERMAN) {
					firmwareChooser.setApproveButtonText("\u00d6ffnen");
					firmwareChooser.setDialogTitle("Firmware Datei");
				} else {
					firmwareChooser.setApproveButtonText("Open");
					firmwareChooser.setDialogTitle("Firmware file");
				}
				final int check = firmwareChooser.showDialog(mainFrame, null);
				final File loadFile = firmwareChooser.getSelectedFile();
				if (loadFile != null && check == JFileChooser.APPROVE_OPTION) {
					final String path = loadFile.getAbsolutePath();
					// Replaces every occurrence in the whole path, so "/fw/gt5upd/a.gt5upd"
					// becomes "/fw/md5/a.md5".
					final String md5Path = path.replaceAll("gt5upd", "md5");
					final File md5File = new File(md5Path);
					// Without an MD5 file, the firmware is accepted unchecked.
					boolean success = true;
					if (md5File.exists()) {
						try {
							final String fwChecksum = MD5Checksum.getMD5Checksum(path);
							final FileReader reader = new FileReader(md5File);
							// The MD5 file must hold exactly the 32 checksum characters, so a
							// trailing newline makes it fail; the comparison is case-sensitive.
							success = md5File.length() == 32;
							for (int i = 0; i < 32 && success; i++) {
								if (fwChecksum.charAt(i) != reader.read()) {
									success = false;
								}
							}
							reader.close();
						} catch (final Exception ex) {
							// Any error while hashing or reading, including a checksum string
							// shorter than 32 characters, counts as a mismatch.
							success = false;
						}
					}
					if (success) {
						fileText.setText(path);
						if (ini.canWrite()) {
							final Wini wini = new Wini(ini);
							wini.put("GT5_config", "fwPath", path);
							wini.store();
						}
					} else {
						InfoDialogContent.showMD5Error(mainFrame);
					}
					return success;
				}
				break;
			}
			// EXPORT_BITMAP and any other type have no dialog here and return false.
			default:
				break;
		}
		return false;
	}
}
