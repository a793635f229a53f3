/*
 * Writes the whole data set to the device's EEPROM in consecutive blocks over the send thread, and
 * stops at the first block whose reply is not the two bytes 0x24, 0x53.
 */
package control.comactions;

import control.Communication;
import control.SendThread;
import control.Transmitter;

import model.Data;

import view.WindowFrame;
import view.speechpack.InfoDialogContent;

public class WriteRAM extends Action {

	private Data		dataSet;
	private WindowFrame	mainFrame;

	public WriteRAM(final WindowFrame mainFrame, final Data data) {
		this.mainFrame = mainFrame;
		dataSet = data;
	}

	@Override
	public boolean start(final SendThread thread) {
		boolean success = false;
		if (Communication.isSerialPortOpen) {
			final Transmitter transmit = new Transmitter();
			short start = dataSet.getSETUPBASE();
			short end = (short) (50 + dataSet.getSETUPBASE());
			// A block is sent when i reaches end; with SETUPBASE 0 the first block spans start 0
			// to end 50 and the next spans 51 to 99. If the loop never reaches end, success stays
			// false.
			for (int i = dataSet.getSETUPBASE(); i < dataSet.getDataLength() + dataSet.getSETUPBASE(); i++) {
				if (i == end) {
					// Reset for each block so that an earlier success cannot hide a failed reply.
					success = false;
					final Byte[] data = thread.sendCommandAndReceive(transmit.writeEEP(dataSet, start, end));
					if (data.length == 2) {
						if (data[0] == 0x24 && data[1] == 0x53) {
							success = true;
						}
					}
					if (!success) {
						return false;
					}
					if (i < dataSet.getDataLength()) {
						start = (short) (i + 1);
						end += 49 + dataSet.getSETUPBASE();
						if (end > dataSet.getDataLength()) {
							end = (short) (dataSet.getDataLength() + 1);
							i = dataSet.getDataLength() - 1;
						}
					}
				}
			}
			return success;
		} else {
			InfoDialogContent.showNoResponseError(mainFrame);
		}
		return false;
	}
}
