/*
 * Handles serial port events: a data-available event makes Communication.getDataFromPort read the
 * waiting bytes, whose result is discarded; other event types are ignored.
 */
package control;

import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

/**
 * Class for managing serial events
 */
public class PortListener implements SerialPortEventListener {

    @Override
    public void serialEvent(SerialPortEvent oEvent){
        switch(oEvent.getEventType())
        {
          case SerialPortEvent.DATA_AVAILABLE:
            {
                Communication.getDataFromPort();
                break;
            }
        }
    }
}
