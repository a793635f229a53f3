/*
 * Sends one of several one-shot GT5 commands, chosen by the DataTypes value given at construction,
 * and checks the short echo the device returns. Most cases succeed only when the reply is 0x24
 * followed by the two command letters from the sent frame. Some cases also queue a follow-up
 * InitData on the frame's thread or show a confirmation. A closed port or an unlisted type returns
 * false.
 */
package control.comactions;

import control.Communication;
import control.SendThread;
import control.Transmitter;

import javax.swing.JOptionPane;

import model.DataTypes;

import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class SendLiveData extends Action {

	private DataTypes type;
	private WindowFrame mainFrame;

	public SendLiveData(WindowFrame mainFrame, DataTypes type) {
		this.type = type;
		this.mainFrame = mainFrame;
	}

	@Override
	public boolean start(SendThread thread) {
		boolean success = false;

		if (Communication.isSerialPortOpen) {
			Transmitter transmit = new Transmitter();
			Byte[] data;

			switch (type) {
			case ZERO_DEGREES:
				// sendDisableAll sends the letters 0x53 0x5A at positions 5 and 6, so the expected
				// echo is 0x24, 0x53, 0x5A. The other cases follow the same pattern with their own
				// letters.
				data = thread.sendCommandAndReceive(transmit.sendDisableAll());
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x53
							&& data[2] == (byte) 0x5A) {
						success = true;
					}
				}
				break;
			case DMA_CHECK:
				data = thread.sendCommandAndReceive(transmit.sendDMACheck());
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x44
							&& data[2] == (byte) 0x43) {
						success = true;
					}
				}
				break;
			case EIGHT_DEGREES:
				data = thread
						.sendCommandAndReceive(transmit.sendAdjustEight());
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x45
							&& data[2] == (byte) 0x41) {
						success = true;
					}
				}
				break;
			case SENSORS_DISABLED:
				data = thread.sendCommandAndReceive(transmit
						.sendDisableSensors());
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x4C
							&& data[2] == (byte) 0x41) {
						success = true;
					}
				}
				break;
			case SENSOR_TEST:
				data = thread.sendCommandAndReceive(transmit.sendSensorTest());
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x53
							&& data[2] == (byte) 0x54) {
						success = true;
					}
				}
				break;
			case PIRO_TEST:
				data = thread.sendCommandAndReceive(transmit.sendPiroTest());
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x50
							&& data[2] == (byte) 0x54) {
						success = true;
					}
				}
				break;
			case CHANGE_RC:
				// The receiver type is taken from the model's RC_typ value, keeping only its low 8
				// bits, and is sent through sendReceiverScan rather than sendCommandAndReceive. A
				// matching echo queues a refresh-only InitData so the RX page shows the values for
				// the new type. Success is true even without the echo.
				data = thread.sendReceiverScan(transmit.changeRC((byte)(mainFrame.getGT5().getData().getValue("RC_typ") & 0xFF)));
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x52
							&& data[2] == (byte) 0x43) {
						// spin off REFRESH Action
						Action action = new InitData(mainFrame, true);
						mainFrame.getThread().addAction(action);
					}
				}
				success = true;
				break;
			case RESET:
				data = thread
						.sendCommandAndReceive(transmit.sendResetAllTests());
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x52
							&& data[2] == (byte) 0x41) {
						success = true;
					}
				}
				break;
			case RESET_ALLDATA:
				data = thread.sendCommandAndReceive(transmit.sendResetData());
				// This reply is two bytes, 0x24 then 0x53, not an echo of the reset frame's
				// letters. On success, a full startup InitData is queued so every value is read
				// again from the device.
				if (data.length == 2) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x53) {
						success = true;
						// spin off init Action
						// get all data!
						Action action = new InitData(mainFrame);
						mainFrame.getThread().addAction(action);
					}
				}
				break;
			case BIND_SPEKTRUM:
				data = thread.sendReceiverScan(transmit.sendBindSpektrum());
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x42
							&& data[2] == (byte) 0x44) {
						// spin off REFRESH Action
						Action action = new InitData(mainFrame, true);
						mainFrame.getThread().addAction(action);
					}
				}
				success = true;
				break;
			case FAILSAFE:
				data = thread
						.sendCommandAndReceive(transmit.sendFailsafePosition());
				if (data.length == 3) {
					if (data[0] == (byte) 0x24 && data[1] == (byte) 0x46
							&& data[2] == (byte) 0x53) {
						success = true;
						// spin off simple message window
						Thread message = new Thread(new Runnable() {
							@Override
							public void run() {
								if (PanelContent.getLang() == Language.GERMAN) {
									JOptionPane
											.showMessageDialog(
													mainFrame,
													"<html>Failsafe Positionen gespeichert.</html>",
													"",
													JOptionPane.INFORMATION_MESSAGE);
								} else {
									JOptionPane
											.showMessageDialog(
													mainFrame,
													"<html>Failsafe positions saved.</html>",
													"",
													JOptionPane.INFORMATION_MESSAGE);
								}
							}
						});
						message.start();
					}
				}
				break;
			default:
				break;
			}
		}

		return success;
	}
}
