package model.transfer;

import control.Communication;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JProgressBar;

/**
 * This class is responsible for sending data to and receiving responses from the car.
 */
public class YModem {
	
	private boolean debug = false;
	private boolean GT51 = true;

	protected final int HEADER_LENGTH = 3;
	protected final int CRC_LENGTH = 2;
	protected final byte EOF = 0x00;

	protected final int MAXERRORS = 150;
	protected final int SECSIZE = 1024;
	protected final int SENTIMOUT = 30;
	protected final int SLEEP = 30;

	protected final byte SOH = 0x01; /* start of 128-byte data packet */
	protected final byte STX = 0x02; /* start of 1024-byte data packet */
	protected final byte EOT = 0x04; /* end of transmission */
	protected final byte ACK = 0x06; /* acknowledge */
	protected final byte NAK = 0x15; /* negative acknowledge */

	protected InputStream inStream;
	protected OutputStream outStream;

	private JProgressBar progressBar;

	public YModem(InputStream inputStream, OutputStream outputStream, JProgressBar progressBar, boolean GT51) {
		inStream = inputStream;
		outStream = outputStream;
		this.progressBar = progressBar;
		this.GT51 = GT51;
	}

	public YModem() {
		inStream = System.in;
		outStream = System.out;
		progressBar = new JProgressBar();
	}

	/**
	 * This method is used to send a tmp file to the car.
	 * @param tfile - path to a tmp file which should be sent
	 * @return false - in case a reading error was encountered.
	 */
	public boolean send(String tfile) throws IOException, InterruptedException {
		// sector is the portion of actual data which will be sent
		byte[] sector = new byte[SECSIZE];

		// number of current block (used for processing certain parts in the dataStream
		// depending on where we are and for progress bar
		int blocknumber = 0;

		// current character
		byte character;

		// get first character
		character = getchar();
		if (debug) System.out.println((char)character);

		// wait for service request from receiver ('C')
		while (character != 0x43) {
			character = getchar();
		}
		if (debug) System.out.println((char)character + " = Start!");

		FileInputStream dataStream = new FileInputStream(new File(tfile));

		boolean error = false;
		// nbytes is the number of bytes of data in the current block
		int nbytes=SECSIZE;
		while (inStream != null && nbytes > 0 && !error) {

			// ---------------- build the sendStream for one block -------------------

			// fill remaining bytes with zero if necessary
			if(nbytes < SECSIZE) {
				sector[nbytes] = (byte)0;
				for (int i = nbytes+1; i < sector.length; i++) sector[i] = (byte)0;
			}

			// sendStream is the complete stream of data for one block:
			// SOH/STX-blocknumber-complement-sector-crc
			// block 0 only carries a 128 byte header instead of a full sector
			byte[] sendStream;
			if (blocknumber == 0) {
				sendStream = new byte[(HEADER_LENGTH+sector.length+CRC_LENGTH) - SECSIZE+128];
			}
			else {
				sendStream = new byte[(HEADER_LENGTH+sector.length+CRC_LENGTH)];
			}

			// set SOH/STX
			if (blocknumber == 0)
				sendStream[0] = SOH;
			else
				sendStream[0] = STX;

			// set blocknumber - always unsigned
			sendStream[1] = (byte) (blocknumber);
			// set complement of blocknumber (one's complement)
			sendStream[2] = (byte) (~blocknumber);

			char checksum=0;
			if (blocknumber == 0) {
				// block 0 contains the header information for flash
				File file = new File(tfile);
				String filename = file.getName().toLowerCase();

				for (int i = 0; i < filename.length(); i++) {
					sendStream[i+3] = (byte) filename.charAt(i);
				}

				// terminate filename with zero
				sendStream[filename.length()+3] = 0;

				// size should be expressed in 1kbytes
				long maxSize = file.length();
				progressBar.setMaximum((int)(maxSize / (double) SECSIZE));

				String fileLength = Integer.toString(96768); // 0x17a00

				for (int i = 0; i < fileLength.length(); i++) {
					sendStream[i+filename.length()+4] = (byte) fileLength.charAt(i);
				}

				// pad the header with zeros

				for (int i = 0; i < 128-filename.length()-1- fileLength.length(); i++) {
					sendStream[i +fileLength.length()+filename.length()+4] = 0;
				}

			} else if (blocknumber== 1 && GT51){  // fill the block N1 by special structure for GT51 :
				for (int i=3; i<sendStream.length-2;i++)
					if      (i==515) sendStream[i]= (byte)0x65 ;
					else if (i==516) sendStream[i]= (byte)0x02 ;
					else             sendStream[i]= (byte)0x00 ;
			} else {

				for (int i = 0; i < sector.length; i++) {
					sendStream[i+3] = sector[i];
				}
				if (GT51) {
					if (blocknumber < 34)
						swapQuarters(sendStream);
					encodeQuarters(sendStream); // encode the four quarters of the block for GT51
				}
			}

			// ------------------ ERROR DETECTION ---------------

			checksum = calcCheckSum(sendStream);

			// store checksum
			sendStream[sendStream.length-2]= (byte) (checksum>>8& 0xff);
			sendStream[sendStream.length-1]= (byte) (checksum & 0xff);

			// ------------------- actual sending --------------------------
			Communication.sendMessagetoPort(sendStream);

			// --------------------------------------------------------------
			// wait for response from the car
			character = getchar();
			int errorcount = 0;

			if (debug) System.out.println((char)character);

			if (blocknumber != 0 && !(GT51 && blocknumber==1)) {
				// wait for acknowledge message (ACK)
				while (character != ACK && errorcount<MAXERRORS) {
					if ((errorcount %5) == (5-1))
						character = getchar();
					errorcount++;
				}
				error = character != ACK;
			} else {  // for block0 or block1 having GT51
				errorcount=0;
				while (character!=0x43 && errorcount<MAXERRORS) {
					character=getchar();
					errorcount++;
				}
				error = character != 0x43;
			}

			if (error) {
				if (debug) System.out.println("Abort!");
			}

			progressBar.setValue(blocknumber++);

			// get next block of data for flashing, depending if GT5 or another car
			if (GT51 && blocknumber > 1){
				nbytes = dataStream.read(sector);
			} else if(!GT51 && blocknumber > 0){
				nbytes = dataStream.read(sector);
				}
			

		} // while

		dataStream.close();

		if (debug) System.out.println("End of transmission!");

		if (! error) {
			// finished all data, send end of transmission (EOT)
			int errorcount = 0;
			putchar(EOT);
			character=getchar();

			while (character != ACK && errorcount < MAXERRORS) {
				character=getchar();
				errorcount++;
			}
			if (character != ACK)
				error = true;
		}

		// wait for next message from the car
		if (! error) {
			int errorcount = 0;
			while (character != 0x43 && errorcount < MAXERRORS)
			{
				character = getchar();
				errorcount++;
			}
			if (character != 0x43)
				error = true;
		}

		if (error) {
			if (debug) printChars();
			return false;
		}

		// ---------------- end of transmission by sending a null block ----------------------
		byte[] sendStream = new byte[133];
		sendStream[0] = SOH;
		sendStream[1] = 0;
		sendStream[2] = -1;

		for (int i = 3; i<sendStream.length; i++) sendStream[i] = 0;

		// send the final null block to end the transmission
		Communication.sendMessagetoPort(sendStream);

		// for debugging purposes read remaining data
		if (debug) printChars();

		return true;

	}

	private char calcCheckSum(byte[] data) {
		int crc = 0;

		// exclude first 3 bytes and last two bytes
		int dataEnd = data.length - 2;
		for (int i = 3; i < dataEnd; i++)
			crc = UpdateCRC16((char)crc, data[i]);
		// handling for 2 zeroes
		crc = UpdateCRC16((char)crc, (byte)0x0);
		crc = UpdateCRC16((char)crc, (byte)0x0);

		// return crc as 16-bit value
		crc &= 0xFFFF;
		return (char)crc;
	}

	char UpdateCRC16(char crcIn , byte b) {
		// CRC-16 (polynomial 0x1021), processed bit by bit

		int crc = crcIn&0xFFFF;

		int in = b&0xFF;
		in|= 0x100;

		do {
			crc <<= 1;
			in <<= 1;
			if ((in&0x100) == 0x100)
				++crc;
			if ((crc&0x10000) == 0x10000)
				crc^= 0x1021;
		}
		while (!((in&0x10000) == 0x10000));

		return (char) crc;
	}

	/**
	 * Attention: This function may block the thread if there's no connection to a car, port expired or is not opened.
	 * The end of the stream is an error, as no further character can come.
	 */
	protected byte getchar() throws IOException {
		if (inStream != null) {
			int c = inStream.read();
			if (c < 0)
				throw new EOFException();
			return (byte)c;
		}
		return 0;
	}

	protected void putchar(int c) throws IOException {
		if(outStream != null)
			outStream.write(c);
	}

	protected void printChars() throws IOException {
		int counter = 0;

		System.out.println("");
		while (inStream != null) {
			System.out.print((char)inStream.read());
			System.out.print(" ");
			counter++;
			if ((counter % 40) == 0)
				System.out.println("");
			if ((++counter % 250) == 0)
				break;
		}
	}

	private void swapQuarters (byte[] sector) {
		byte[] tempArray = new byte[sector.length-2];
		for (int i=0; i<sector.length-2;i++)
			tempArray[i] = sector[i];

		for (int i=0; i<256; i++){
			sector[i+3]     = tempArray[512+i+3];
			sector[512+i+3] = tempArray[i+3];
			sector[256+i+3] = tempArray[768+i+3];
			sector[768+i+3] = tempArray[256+i+3];
		}
	}

	private final char[] PASSWORD = {};

	private void  encodeQuarters (byte[] sector) {

		for (int j=0;j<4; j++) {
			for (int i=0; i<256; i++)
				sector[j*256+i+3] ^= (PASSWORD[i] & 0xff);
		}
	}
}
