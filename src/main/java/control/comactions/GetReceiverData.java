/*
 * Fetches the settings records that start at address 67 from the GT5, stores their default,
 * minimum, maximum and current values in the shared Data model, then refreshes the main panel. An
 * empty, short, checksum-failing or out-of-sequence reply makes start return false. Records
 * already stored before such a failure stay in Data.
 */
package control.comactions;

import control.Communication;
import control.SendThread;
import control.Transmitter;

import javax.swing.JOptionPane;

import model.transfer.Checksum;

import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class GetReceiverData extends Action {

	private WindowFrame mainFrame;

	public GetReceiverData(WindowFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public boolean start(SendThread thread) {
		int adress;
		short def, min, max, value;

		if (Communication.isSerialPortOpen && thread != null) {
			Transmitter transmit = new Transmitter();
			Byte[] defaultData = thread.sendCommandAndReceive(transmit
					.updateDefaultChannels());

			if (!(defaultData.length > 3)) {
				// error
				return false;
			}

			Checksum check = new Checksum(defaultData);
			if (!check.isValid()) {
				// error
				return false;
			}
			// check if the data matches all allowed adresses
			int bank = 67;
			// Each record is 9 bytes: an address byte followed by four big-endian 16-bit values.
			// The addresses must run 67, 68, 69 and so on without gaps, and each record must end
			// before the two checksum bytes. A reply of length 21 holds records at 1 and 10, and
			// the loop stops at 19.
			for (int i = 1; i < (defaultData.length - 2); i += 9) {
				adress = defaultData[i];

				if (adress == bank && (defaultData.length - 2) > i + 8) {
					def = (short) (defaultData[i + 1] << 8);
					def |= defaultData[i + 2] & 0x00FF;

					min = (short) (defaultData[i + 3] << 8);
					min |= defaultData[i + 4] & 0x00FF;

					max = (short) (defaultData[i + 5] << 8);
					max |= defaultData[i + 6] & 0x00FF;

					value = (short) (defaultData[i + 7] << 8);
					value |= defaultData[i + 8] & 0x00FF;

					mainFrame.getGT5().getData().setDefaultValue(adress, def);
					mainFrame.getGT5().getData().setMinValue(adress, min);
					mainFrame.getGT5().getData().setMaxValue(adress, max);
					mainFrame.getGT5().getData()
							.setCurrentValue(adress, value);

					bank++;
				} else {
					return false;
				}
			}

		} else {
			return false;
		}

		mainFrame.getMainPanel().refresh();

		return true;
	}

	@Override
	public void showErrorMessage() {
		if (PanelContent.getLang() == Language.GERMAN) {
			JOptionPane.showMessageDialog(mainFrame,
					"Daten konnten nicht übertragen werden.", "Fehler!",
					JOptionPane.ERROR_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(mainFrame, "Data transfer failed.",
					"Error!", JOptionPane.ERROR_MESSAGE);
		}
	}

}
