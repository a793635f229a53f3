/*
 * Sends the bitmap held in the shared Data model to the GT5 as an icon frame and reports the
 * outcome. A two-byte reply of 0x24, 0x53 counts as success and shows a modal confirmation, which
 * blocks start until the user presses OK. Any other reply, or a closed port, shows the no-response
 * error here, because the class keeps the base class's empty showErrorMessage.
 */
package control.comactions;

import control.Communication;
import control.SendThread;
import control.Transmitter;

import javax.swing.JOptionPane;

import view.WindowFrame;
import view.speechpack.InfoDialogContent;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class UpdateIconImage extends Action {

	private WindowFrame mainFrame;

	public UpdateIconImage(WindowFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public boolean start(SendThread thread) {
		boolean success = false;

		if (Communication.isSerialPortOpen) {
			Transmitter transmit = new Transmitter();
			Byte[] data;

			// The frame's checksum covers only the bitmap bytes, from index 5 up to the two
			// trailing checksum bytes.
			data = thread.sendCommandAndReceive(transmit
					.sendUpdateIcon(mainFrame.getGT5().getData()
							.getBitmapArray()));
			if (data.length == 2) {
				if (data[0] == (byte) 0x24 && data[1] == (byte) 0x53) {
					success = true;

					if (PanelContent.getLang() == Language.GERMAN) {
						JOptionPane
								.showMessageDialog(
										mainFrame.getMainPanel(),
										"<html>Das Bild wurde übertragen!<br><br>Sie "
												+ "sollten das Ergebnis jetzt im<br>Display sehen "
												+ "können. Klicken Sie<br>auf <b>OK</b> um fortzufahren.</html>",
										"", JOptionPane.INFORMATION_MESSAGE);
					} else {
						JOptionPane
								.showMessageDialog(
										mainFrame.getMainPanel(),
										"<html>Bitmap successfully updated!<br><br>"
												+ "You should be able to check the result<br>"
												+ "on the unit now. Press <b>OK</b> when you're<br>"
												+ "ready.</html>", "",
										JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}

		if (!success) {
			InfoDialogContent.showNoResponseError(mainFrame);
		}

		return success;
	}

}
