/*
 * Writes one 16-bit value to the device's EEPROM. The address is given directly or looked up from
 * a command name in the GT5 data model. start copies the value into the local model, sends a
 * writeEEP frame through the send thread and counts only the two-byte reply 0x24, 0x53 as success.
 */
package control.comactions;

import control.Communication;
import control.SendThread;
import control.Transmitter;

import view.WindowFrame;
import view.speechpack.InfoDialogContent;

public class WriteData extends Action {

	private String		command;
	private short		value;
	private WindowFrame	mainFrame;
	private short		adress	= -1;

	public WriteData(final WindowFrame mainFrame, final String command, final short value) {
		this.mainFrame = mainFrame;
		this.command = command;
		this.value = value;
	}

	public WriteData(final WindowFrame mainFrame, final short adress, final short value) {
		this.mainFrame = mainFrame;
		this.adress = adress;
		this.value = value;
	}

	@Override
	public boolean start(final SendThread thread) {
		// -1 marks an address that is not yet resolved; if the lookup also yields -1, both the
		// local update and the write are skipped.
		if (adress == -1) {
			adress = (short) mainFrame.getGT5().getData().getAdress(command);
		}
		if (adress > -1) {
			mainFrame.getGT5().getData().setCurrentValue(command, value);
		}
		boolean success = false;
		if (Communication.isSerialPortOpen && adress > -1) {
			final Transmitter transmit = new Transmitter();
			final Byte[] data = thread.sendCommandAndReceive(transmit.writeEEP(adress, value));
			if (data.length == 2) {
				if (data[0] == 0x24 && data[1] == 0x53) {
					success = true;
				}
			}
			return success;
		} else {
			InfoDialogContent.showNoResponseError(mainFrame);
		}
		return false;
	}
}
