/*
 * Loads GT5 state into the shared Data and Version models over the send thread. A startup run
 * reads the version block, then four settings blocks starting at 0, 25, 50 and 75, then the user
 * icon bitmap; only after all of them succeed does it call mainFrame.connect(), and the first
 * failure aborts the rest. A refresh run, built by the package-private constructor, rereads only
 * the block starting at 68 and rebuilds the RX setup page. The optional progress dialog is closed
 * once the version read succeeds, or in showErrorMessage.
 */
package control.comactions;

import control.Communication;
import control.SendThread;
import control.Transmitter;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import model.Data;
import model.Version;
import model.transfer.Checksum;

import view.MainPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.setuppanels.RXSetupPanel;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class InitData extends Action {

	private WindowFrame mainFrame;
	private boolean refreshWindow = false;
	private JDialog progress = null;

	public InitData(WindowFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public InitData(WindowFrame mainFrame, JDialog progress) {
		this.mainFrame = mainFrame;
		this.progress = progress;
	}

	/**
	 * Package-private so other actions, such as SendLiveData after a receiver change, can queue a
	 * refresh run instead of a full read.
	 */
	InitData(WindowFrame mainFrame, boolean refreshWindow) {
		this.mainFrame = mainFrame;
		this.refreshWindow = refreshWindow;
	}

	@Override
	public boolean start(SendThread thread) {

		Data dataSet = mainFrame.getGT5().getData();
		Version versionSet = mainFrame.getGT5().getVersion();

		if (!refreshWindow && Communication.isSerialPortOpen && thread != null) {

			// init data only NECESSARY on startup!
			if (!getVersion(versionSet, thread)) {
				return false;
			}

			for (int count = 0; count < 100; count += 25) {
				if (!fillMaps(count, dataSet, thread)) {
					return false;
				}
			}

			if (!fillUserIconImage(dataSet, thread)) {
				return false;
			}

			// open connection existing
			mainFrame.connect();
			return true;

		} else if (refreshWindow && Communication.isSerialPortOpen
				&& thread != null) {

			// init only user interface data on certain situations (i.e.
			// profile switch)
			if (!fillMaps(68, dataSet, thread)) {
				return false;
			}

			// refresh rx page
			mainFrame.initEmbededPanel(new SetupPanel(mainFrame,
					new RXSetupPanel(mainFrame)));

			return true;
		}

		// Reached when the port is closed or no thread was given, in either mode.
		return false;
	}

	private boolean fillUserIconImage(Data data, SendThread thread) {
		Transmitter transmit = new Transmitter();
		Byte[] dataSet = thread.sendCommandAndReceive(transmit
				.getUserIconImage());

		if (dataSet.length > 0) {
			Checksum check = new Checksum(dataSet);
			if (check.isValid()) {
				// read array from port & verify that they fit in array
				for (int i = 1; i < (dataSet.length - 2); i++) {
					// The payload lies between the first byte and the two trailing checksum bytes,
					// and reply byte i goes to bitmap slot i - 1. With a 4-slot bitmap, a 7-byte
					// reply fills slots 0 to 3. An 8-byte reply fails at i = 5, after those slots
					// were already overwritten. A shorter payload leaves the remaining slots
					// unchanged.
					if (i < (data.getBitmapArray().length) + 1) {
						data.getBitmapArray()[i - 1] = (char) (dataSet[i] & 0xFF);
					} else {
						return false;
					}
				}
			} else {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	private boolean fillMaps(int count, Data dataSet, SendThread thread) {
		Transmitter transmit = new Transmitter();
		int retry = 0;

		while (retry < 3) {
			Byte[] data = thread.sendCommandAndReceive(transmit.getInitData(count));
			if (data.length > 0) {
				Checksum check = new Checksum(data);
				if (check.isValid()) {

					int adress;
					short def, min, max, value;

					// check if the data matches all allowed adresses
					int bank = count + dataSet.getSETUPBASE();
					for (int i = 1; i < (data.length - 2); i += 9) {
						adress = data[i];
						if (adress == bank && (data.length - 2) > i + 8) {
							if (dataSet.isValidAdress(adress)) {
								def = (short) (data[i + 1] << 8);
								def |= data[i + 2] & 0x00FF;

								min = (short) (data[i + 3] << 8);
								min |= data[i + 4] & 0x00FF;

								max = (short) (data[i + 5] << 8);
								max |= data[i + 6] & 0x00FF;

								value = (short) (data[i + 7] << 8);
								value |= data[i + 8] & 0x00FF;

								dataSet.setDefaultValue(adress, def);
								dataSet.setMinValue(adress, min);
								dataSet.setMaxValue(adress, max);
								dataSet.setCurrentValue(adress, value);
							}

							bank++;
						} else {
							return false;
						}
					}
					return true;
				}
			}
			// an empty reply or an invalid checksum counts as a failed attempt; the next one asks again
			retry++;
		}

		return false;
	}

	private boolean getVersion(Version versionSet, SendThread thread) {
		Transmitter transmit = new Transmitter();
		Byte[] data = thread.sendCommandAndReceive(transmit.getInitData(92));

		if (data.length > 0) {
			Checksum check = new Checksum(data);
			if (check.isValid()) {
				int adress;
				short value;
				int appMax = 0, appMin, hwMax = 0, hwMin;

				// check if the data matches all allowed adresses
				int bank = 94;
				// Only the current-value field, bytes 7 and 8 of each record, is used. Addresses
				// 94 and 96 are held in appMax and hwMax until 95 and 97 arrive and set the app
				// and hardware versions. The casts keep only the low 8 bits, so a value of 0x0102
				// stores 2.
				for (int i = 1; i < (data.length - 2); i += 9) {
					adress = data[i];
					if (adress == bank && (data.length - 2) > i + 8) {
						value = (short) (data[i + 7] << 8);
						value |= data[i + 8] & 0x00FF;

						if (adress == 94) {
							appMax = value;
						}
						if (adress == 95) {
							appMin = value;
							versionSet.setAppVersion((byte) appMax,
									(byte) appMin);
						} else if (adress == 96) {
							hwMax = value;
						} else if (adress == 97) {
							hwMin = value;
							versionSet
									.setHWVersion((byte) hwMax, (byte) hwMin);
						}

						bank++;
					} else {
						return false;
					}
				}
				if (progress != null) {
					try {
						// decent time to display complete bar
						Thread.sleep(500);
					} catch (InterruptedException ex) {
					}
					progress.dispose();
				}
				return true;
			}
		}

		return false;
	}

	@Override
	public void showErrorMessage() {

		if (progress != null) {
			progress.dispose();
		}

		if (PanelContent.getLang() == Language.GERMAN) {
			JOptionPane
					.showMessageDialog(
							mainFrame,
							"<html>Datentransfer fehlgeschlagen.<br><br>Das GT5 konnte "
									+ "nicht ausgelesen werden.<br>Prüfen Sie die Verbindung an<br>Anschluss"
									+ ": <b>"
									+ Communication.getSelectedPortName()
									+ "</b></html>", "Fehler!",
							JOptionPane.ERROR_MESSAGE);
		} else {
			JOptionPane
					.showMessageDialog(
							mainFrame,
							"<html>Data transfer failed.<br><br>No data received.<br>Could not communicate with<br>GT5 on port: <b>"
									+ Communication.getSelectedPortName()
									+ "</b></html>", "Error!",
							JOptionPane.ERROR_MESSAGE);
		}
		// After the error dialog closes, the main panel replaces whatever page was embedded.
		mainFrame.initEmbededPanel(new MainPanel(mainFrame));
	}
}
