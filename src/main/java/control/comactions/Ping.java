/*
 * Checks that the GT5 answers on the open port by sending the ping frame, which has no checksum.
 * Any reply whose first byte is 0x24 counts as success, with no checksum test. A closed port, a
 * null reply or an empty reply returns false.
 */
package control.comactions;

import control.Communication;
import control.SendThread;
import control.Transmitter;

import view.WindowFrame;

public class Ping extends Action {

	WindowFrame mainFrame;
	
	public Ping(WindowFrame mainFrame) {
		this.mainFrame = mainFrame;
	}
	
	@Override
	public boolean start(SendThread thread) {
		if (Communication.isSerialPortOpen) {
			Transmitter transmit = new Transmitter();
			Byte[] data = thread
					.sendCommandAndReceive(transmit.getPingCommand());
			
			// remote side has to return $ as refChar in ping response!
			if (data != null) {
				if (data.length > 0) {
					if (data[0] == 0x24) {
							return true;
					}
				}
			} 
		} 

		return false;
	}
}
