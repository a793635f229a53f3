/*
 * Parses a .gt5 XML setup file into new Data and Version objects and fills the given labels and
 * comment pane while reading. process wraps openFile and turns its failures and exceptions into
 * localized error dialogs; showError stops a second dialog when openFile has already shown one.
 * loadFile then hands the parsed data to the main frame's GT5 model. With a running send thread,
 * it validates the data against the current data, keeps the current bitmap and queues a WriteRAM
 * to send everything to the device; without a thread, it applies the data only locally.
 */
package control.saveload;

import control.comactions.Action;
import control.comactions.WriteRAM;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import model.Data;
import model.Version;

import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class LoadProcess {

	private WindowFrame					mainFrame;
	private JTextField					fileSource;
	private JEditorPane					commentPanel;
	/**
	 * Replaced by every openFile call, even one that fails, and read by loadFile afterwards.
	 */
	private Data						data;
	private Version						version;
	private final JLabel				modelNameField;
	private final JLabel				dateField;
	private final JLabel				swVersionLabel;
	private final JLabel				hwVersionLabel;
	/**
	 * Cleared by openFile after it shows its own dialog; nothing here sets it back to true.
	 */
	private boolean						showError	= true;

	public LoadProcess(	final WindowFrame mainFrame, final JTextField fileSource, final JEditorPane commentPanel,
						final JLabel modelNameField, final JLabel dateField, final JLabel swVersionLabel,
						final JLabel hwVersionLabel) {
		this.mainFrame = mainFrame;
		this.fileSource = fileSource;
		this.commentPanel = commentPanel;
		this.modelNameField = modelNameField;
		this.dateField = dateField;
		this.swVersionLabel = swVersionLabel;
		this.hwVersionLabel = hwVersionLabel;
	}

	/**
	 * Returns true only when openFile reached a closing GT5 element after the opening one.
	 */
	public boolean process() {
		try {
			if (openFile()) {
				return true;
			}
			if (showError) {
				if (PanelContent.getLang() == Language.GERMAN) {
					JOptionPane.showMessageDialog(	mainFrame, "Datei konnte nicht geladen werden.",
													"Fehler!", JOptionPane.ERROR_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(	mainFrame, "Could not load file.",
													"Error!", JOptionPane.ERROR_MESSAGE);
				}
			}
			return false;
		} catch (final FileNotFoundException ex) {
			if (PanelContent.getLang() == Language.GERMAN) {
				JOptionPane.showMessageDialog(	mainFrame, "<html>Datei kann nicht " + "ge\u00f6ffnet " + "werden."
														+ "<br><br>Stellen Sie "
														+ "sicher, dass das Programm<br>mit ausreichenden "
														+ "Zugriffsrechten "
														+ "gestartet<br>wird.</html>", "Fehler!",
												JOptionPane.ERROR_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(	mainFrame, "<html>Could not open file.<br><br>Make sure to "
														+ "run the programm<br>with sufficient "
														+ "privileges.</html>", "Error!",
												JOptionPane.ERROR_MESSAGE);
			}
			return false;
		} catch (final XMLStreamException | NumberFormatException ex) {
			// Number errors come from parsing attributes; for example, a version major of "200"
			// overflows Byte.parseByte and is reported as an invalid setup file.
			if (PanelContent.getLang() == Language.GERMAN) {
				JOptionPane.showMessageDialog(	mainFrame, "<html>Dies ist keine g\u00fcltige GT5"
														+ "<br>Setup Datei.</html>", "Fehler!",
												JOptionPane.ERROR_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(	mainFrame, "<html>This is not a valid GT5<br>"
														+ "setup file.</html>", "Error!",
												JOptionPane.ERROR_MESSAGE);
			}
			return false;
		}
	}

	private boolean openFile() throws FileNotFoundException, XMLStreamException {
		boolean success = false;
		// The extension check is case-insensitive; a mismatch returns false without a dialog, so
		// process shows the generic load error.
		if (!fileSource.getText().toLowerCase().endsWith(".gt5")) {
			return false;
		}
		final File loadFile = new File(fileSource.getText());
		// New objects are made for each call so that values from an earlier file never mix with
		// this one.
		data = new Data();
		version = new Version();
		commentPanel.setText("");
		final XMLInputFactory factory = XMLInputFactory.newInstance();
		// setup files need no DTDs or external entities
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		final InputStream in = new FileInputStream(loadFile);
		final XMLStreamReader streamReader = factory.createXMLStreamReader(in);
		// The first next call moves past the start-of-document event.
		if (streamReader.hasNext()) {
			streamReader.next();
			final StringBuilder swVersionString = new StringBuilder("Software: ");
			final StringBuilder hwVersionString = new StringBuilder("Hardware: ");
			// CONTENT and DATA blocks are read only after the GT5 element has opened; COMMENT is
			// read wherever it appears.
			boolean startRead = false;
			while (streamReader.hasNext()) {
				if (streamReader.isStartElement()) {
					final String type = streamReader.getName().getLocalPart().trim();
					if (type.equals("GT5")) {
						startRead = true;
						streamReader.next();
					}

					if (startRead) {
						/**
						 * Reading out the <CONTENT> block of the XML file
						 */
						if (type.equals("CONTENT")) {
							String dataName = "";
							// dataName holds the name of the latest start or end tag, so the loop
							// stops only at the end tag named CONTENT; a tag such as </Model> just
							// updates it and reading goes on.
							while (!dataName.equals(type) || !streamReader.isEndElement()) {
								streamReader.next();
								if (streamReader.isStartElement()) {
									dataName = streamReader.getName().getLocalPart().trim();
									if (dataName.equals("Model")) {
										// A null namespace matches the attribute by its local name
										// alone.
										modelNameField.setText(streamReader.getAttributeValue(null, "name"));
									} else if (dataName.equals("Timestamp")) {
										final String date = streamReader.getAttributeValue(null, "date");
										if (date != null) {
											// A date with slashes is shown unchanged in English;
											// in German its first two parts are swapped and joined
											// with dashes, so "a/b/c" becomes "b-a-c".
											String[] dissect = date.split("/");
											if (dissect.length == 3) {
												switch (PanelContent.getLang()) {
													case ENGLISH:
														dateField.setText(date);
														break;
													case GERMAN:
														dateField.setText(dissect[1] + "-" + dissect[0] + "-" + dissect[2]);
														break;
													default:
														break;
												}
											} else {
												// A date with dashes is tried only when it has no
												// slash: German shows it unchanged, and English
												// shows "a-b-c" as "b/a/c". Any other form leaves
												// dateField as it was.
												if (dissect.length == 1) {
													dissect = date.split("-");
													if (dissect.length == 3) {
														switch (PanelContent.getLang()) {
															case ENGLISH:
																dateField.setText(dissect[1] + "/" + dissect[0] + "/" + dissect[2]);
																break;
															case GERMAN:
																dateField.setText(date);
																break;
															default:
																break;
														}
													}
												}
											}
										}
									} else if (dataName.equals("SW_Version")) {
										swVersionString.append(streamReader.getAttributeValue(null, "major"));
										swVersionString.append(".");
										// Pads minor to two digits, so major 1 with minor 5 reads
										// "Software: 1.05" and minor 12 reads "Software: 1.12".
										if (Integer.parseInt(streamReader.getAttributeValue(null, "minor")) < 10) {
											swVersionString.append("0");
										}
										swVersionString.append(streamReader.getAttributeValue(null, "minor"));

										version.setAppVersion(Byte.parseByte(streamReader.getAttributeValue(null, "major")),
																Byte.parseByte(streamReader.getAttributeValue(null, "minor")));
										swVersionLabel.setText(swVersionString.toString());
									} else if (dataName.equals("HW_Version")) {
										hwVersionString.append(streamReader.getAttributeValue(null, "major"));
										hwVersionString.append(".");
										if (Integer.parseInt(streamReader.getAttributeValue(null, "minor")) < 10) {
											hwVersionString.append("0");
										}
										hwVersionString.append(streamReader.getAttributeValue(null, "minor"));

										version.setHWVersion(Byte.parseByte(streamReader.getAttributeValue(null, "major")),
																Byte.parseByte(streamReader.getAttributeValue(null, "minor")));
										hwVersionLabel.setText(hwVersionString.toString());
									}
								} else {
									if (streamReader.isEndElement()) {
										dataName = streamReader.getName().getLocalPart().trim();
									}
								}
							}
						}

						/**
						 * Reading out the <DATA> block of the XML file
						 */
						if (type.equals("DATA")) {
							String dataName = "";
							while (!dataName.equals(type) || !streamReader.isEndElement()) {
								streamReader.next();
								if (streamReader.isStartElement()) {
									dataName = streamReader.getName().getLocalPart().trim();
									final String valueString = streamReader.getAttributeValue(null, "value");
									final String minString = streamReader.getAttributeValue(null, "min");
									final String maxString = streamReader.getAttributeValue(null, "max");
									final String defString = streamReader.getAttributeValue(null, "default");
									// Every start tag inside DATA must carry all four attributes.
									// A missing attribute, or a false from any setter below, ends
									// the load with false and leaves the generic error to process.
									if (valueString != null && minString != null && maxString != null && defString != null) {
										final short value = Short.parseShort(valueString);
										final short min = Short.parseShort(minString);
										final short max = Short.parseShort(maxString);
										final short def = Short.parseShort(defString);

										if (!data.setCurrentValue(dataName, value)) {
											return false;
										}
										if (!data.setMinValue(dataName, min)) {
											return false;
										}
										if (!data.setMaxValue(dataName, max)) {
											return false;
										}
										if (!data.setDefaultValue(dataName, def)) {
											return false;
										}
									} else {
										return false;
									}
								} else {
									if (streamReader.isEndElement()) {
										dataName = streamReader.getName().getLocalPart().trim();
									}
								}
							}
						}
					}

					/**
					 * Reading out the comment in the file
					 */
					if (type.equals("COMMENT")) {
						streamReader.next();
						// Joins consecutive text events: each one is trimmed, each of its lines
						// ends with <br>, and one more <br> follows, so the text a, newline, b
						// gives "<html>a<br>b<br><br></html>".
						final StringBuilder builder = new StringBuilder();
						builder.append("<html>");
						while (streamReader.isCharacters()) {
							String text = streamReader.getText();
							text = text.trim();
							final String[] buff = text.split("\n");
							for (final String temp : buff) {
								builder.append(temp);
								builder.append("<br>");
							}
							builder.append("<br>");
							streamReader.next();
						}
						builder.append("</html>");
						commentPanel.setText(builder.toString());
						commentPanel.setBorder(BorderFactory.createCompoundBorder(	BorderFactory.createLineBorder(Color.BLACK),
																					BorderFactory.createEmptyBorder(3, 10, 3, 10)));
					}

				} else {
					if (streamReader.isEndElement()) {
						final String type = streamReader.getName().getLocalPart().trim();
						// success is set only here, on a closing GT5 tag that follows an opening
						// one.
						if (type.equals("GT5") && startRead) {
							success = true;
						}
					}
				}
				// Each pass advances one event; the inner block loops leave the reader on their
				// own end tag, and this call steps past it.
				streamReader.next();
			}
			// showError is cleared so that process does not add a second dialog.
			if (!success) {
				if (PanelContent.getLang() == Language.GERMAN) {
					JOptionPane.showMessageDialog(mainFrame, "<html>Dies ist keine g\u00fcltige GT5" + "<br>Setup Datei.</html>",
													"Fehler!", JOptionPane.ERROR_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(mainFrame, "<html>This is not a valid GT5<br>" + "setup file.</html>",
													"Error!", JOptionPane.ERROR_MESSAGE);
				}
				showError = false;
			}
		} else {
			if (PanelContent.getLang() == Language.GERMAN) {
				JOptionPane.showMessageDialog(mainFrame, "<html>Dies ist keine g\u00fcltige GT5" + "<br>Setup Datei.</html>",
												"Fehler!", JOptionPane.ERROR_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(mainFrame, "<html>This is not a valid GT5<br>" + "setup file.</html>",
												"Error!", JOptionPane.ERROR_MESSAGE);
			}
			showError = false;
		}
		return success;
	}

	/**
	 * loadOptions is passed unchanged to setData when a send thread exists; without one, the fixed
	 * value 0x3F is used instead.
	 */
	public boolean loadFile(final byte loadOptions) {
		final boolean success = process();
		if (success && mainFrame.getThread() != null) {
			// If the comparison rejects the data, the method returns false without showing a
			// dialog of its own.
			if (!mainFrame.getGT5().getData().compareAndValidateData(mainFrame, data)) {
				return false;
			}
			// openFile gives the parsed data no bitmap, so the bitmap currently held is copied
			// over before the swap.
			data.setBitmapArray(mainFrame.getGT5().getData().getBitmapArray());
			mainFrame.getGT5().setData(data, loadOptions);
			// The write is queued, not sent, so the method returns true before the device has
			// acknowledged it.
			final Action action = new WriteRAM(mainFrame, mainFrame.getGT5().getData());
			mainFrame.getThread().addAction(action);
		} else if (success) {
			mainFrame.getGT5().setData(data, (byte) 0x3F);
		}
		if (!success) {
			// A failed process has normally already shown its own dialog, so this adds a second,
			// more general message.
			if (PanelContent.getLang() == Language.GERMAN) {
				JOptionPane.showMessageDialog(	mainFrame, "<html>Datei konnte nicht korrekt geladen "
														+ "werden!<br>M\u00f6glicherweise sind Eintr\u00e4ge "
														+ "unvollst\u00e4ndig"
														+ " oder<br>besch\u00e4digt!</html>", "Fehler!",
												JOptionPane.ERROR_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(	mainFrame, "Could not open file. Possible data loss!",
												"Error!", JOptionPane.ERROR_MESSAGE);
			}
		}
		return success;
	}
}
