/*
 * Reads the current receiver channel values from the GT5 and shows them on the given progress
 * bars. start sends the Transmitter channel request, checks the reply with Checksum, decodes
 * consecutive big-endian 16-bit values into the bars in order and repaints the frame. It returns
 * false on any failure, and showErrorMessage gives the matching dialog.
 */
package control.comactions;

import control.Communication;
import control.SendThread;
import control.Transmitter;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import model.transfer.Checksum;

import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * ChanelData is an action which retrieves the actual value of current RC
 * signals. It is needed to display bars. This is NOT an thread actions, it is a
 * short call with immediate return of data.
 */
public class GetChannelData extends Action {

	WindowFrame mainFrame;
	JProgressBar[] barArray;

	public GetChannelData(WindowFrame mainFrame, JProgressBar[] barArray) {
		this.mainFrame = mainFrame;
		this.barArray = barArray;
	}

	@Override
	public boolean start(SendThread thread) {
		if (Communication.isSerialPortOpen) {
			Transmitter transmit = new Transmitter();
			Byte[] data = thread
					.sendCommandAndReceive(transmit.getChannels());
			if (data.length > 0) {
				Checksum check = new Checksum(data);
				if (check.isValid()) {
					// The reply must carry exactly one 2-byte value per bar between the leading
					// byte and the two trailing checksum bytes. For 8 bars that means a length of
					// 19, since (19 - 3) / 2 = 8. Any other count fails the whole read, and no bar
					// is changed.
					if ((data.length - 3) / 2 == barArray.length) {
						
						int barCount = 0;
						for (int i = 1; i < (data.length - 2); i += 2) {
							// The high byte is sign-extended, so 0x01, 0xF4 gives 256 + 244 = 500,
							// while a high byte of 0xFF yields a negative value.
							int value = (data[i] << 8);
							value += (data[i + 1] & 0xFF);
							barArray[barCount++].setValue(value);
						}

						mainFrame.repaint();

						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean isLiveData() {
		return true;
	}

	@Override
	public void showErrorMessage() {
		if (PanelContent.getLang() == Language.GERMAN) {
			JOptionPane
					.showMessageDialog(
							mainFrame,
							"<html>Kanaldaten konnten nicht empfangen werden.<br><br>"
									+ "Prüfen Sie ob der korrekte Empfängertyp ausgewählt<br>"
									+ "und der Empfänger korrekt am GT5 angeschlossen ist.<br>"
									+ "Stellen Sie sicher, dass Sender und Empfänger gebunden<br>"
									+ "sind und der Empfänger Signale vom Sender empfängt.</html>",
							"Fehler!", JOptionPane.ERROR_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(mainFrame,
					"<html>No channel data received.<br><br>"
							+ "Check if correct receiver signal<br>"
							+ "type is selected and that the receiver<br>"
							+ "is connected correctly and sending<br>"
							+ "out signals.</html>", "Error!",
					JOptionPane.ERROR_MESSAGE);
		}
	}

}
