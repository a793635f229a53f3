package control;

import java.util.ArrayList;

import model.Data;

/**
 * Class to create command arrays which can be sent to the GT5 via serial port.
 */
public class Transmitter {


	/**
	 * Frame layout used by every command here: four ASCII header bytes, then at index 4 the count
	 * of bytes that follow it, which is the payload plus two checksum bytes. The ping frame alone
	 * has count 0 and no checksum, so its length is fixed at 5.
	 */
	public byte[] getPingCommand() {
		byte[] dataArray;
		dataArray = new byte[5];

		// $PNG, total count
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x50; // P
		dataArray[2] = 0x4E; // N
		dataArray[3] = 0x47; // G
		dataArray[4] = 0x00; // 0, no checksum

		return dataArray;
	}

	/**
	 * Count 4 covers the two payload letters and the two checksum bytes. Indices 7 and 8 are
	 * placeholders that enhanceWithCRC overwrites.
	 */
	public byte[] getChannels() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, CH, X, X
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x43; // C
		dataArray[6] = 0x48; // H
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X

		enhanceWithCRC(dataArray);

		return dataArray;
	}

	/**
	 * Frame is header, count, one byte per char, then two checksum bytes. Each char keeps only its
	 * low 8 bits. Example: 3 chars give a 10-byte frame with count 5.
	 */
	public byte[] sendUpdateIcon(char[] array) {
		byte[] dataArray;
		dataArray = new byte[array.length + 7];

		// $ICN parameter
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x49; // I
		dataArray[2] = 0x43; // C
		dataArray[3] = 0x4E; // N
		dataArray[4] = (byte) (array.length + 2); // Data length + Checksum
		for (int i = 0; i < array.length; i++) {
			dataArray[i + 5] = (byte) array[i];
		}
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	/**
	 * Returns a byte array depending on the desired address range. Getting
	 * data.length bytes returned (including received echo).
	 * 
	 * @param start
	 *            start address
	 * @return byte array
	 */
	public byte[] getInitData(int start) {
		byte[] dataArray;
		dataArray = new byte[8];

		// $GET, start, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x47; // G
		dataArray[2] = 0x45; // E
		dataArray[3] = 0x54; // T
		dataArray[4] = 0x03; // command
		// Only the low 8 bits of start are sent, so the start address has to fit in one byte; 92
		// goes out as 0x5C.
		dataArray[5] = (byte) start; // start
		dataArray[6] = 0x00;
		dataArray[7] = 0x00;

		enhanceWithCRC(dataArray);

		return dataArray;
	}

	/**
	 * Returns byte array depending on the desired address. Getting data.length
	 * bytes returned (including received echo).
	 * 
	 * @param adress
	 *            address
	 * @return byte array
	 */
	public byte[] getSingleData(int adress) {
		byte[] dataArray;
		dataArray = new byte[9];

		// $GET, adress +16bit
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x47; // G
		dataArray[2] = 0x45; // E
		dataArray[3] = 0x54; // T
		dataArray[4] = 0x04; // command
		dataArray[5] = 0x00;
		// The address goes out as a 16-bit value whose high byte is always 0, so only the low 8
		// bits of adress are kept.
		dataArray[6] = (byte) adress;
		dataArray[7] = 0x00;
		dataArray[8] = 0x00;

		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] getUserIconImage() {
		byte[] dataArray;
		dataArray = new byte[10];

		// $GET, ICN, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x47; // G
		dataArray[2] = 0x45; // E
		dataArray[3] = 0x54; // T
		dataArray[4] = 0x05; // command
		dataArray[5] = 0x49; // I
		dataArray[6] = 0x43; // C
		dataArray[7] = 0x4E; // N
		dataArray[8] = 0x00;
		dataArray[9] = 0x00;

		enhanceWithCRC(dataArray);

		return dataArray;
	}

	/**
	 * Returns a byte array depending on the desired address and value. Getting
	 * data.length bytes returned (including received echo)
	 * 
	 * @param addrByte
	 *            16-bit adress
	 * @param value
	 *            16-bit value
	 * @return byte array
	 */
	public byte[] writeEEP(short addrByte, short value) {
		// Address and value are sent high byte first. Example: address 0x0102 and value -2
		// (0xFFFE) give payload 01 02 FF FE with count 6.
		byte addrHigh = (byte) (addrByte >> 8);
		byte addrLow = (byte) addrByte;

		byte valueHigh = (byte) (value >> 8);
		byte valueLow = (byte) value;

		byte[] dataArray;
		dataArray = new byte[11];

		// $SET, 16-bit adress, 16-bit value
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x53; // S
		dataArray[2] = 0x45; // E
		dataArray[3] = 0x54; // T
		dataArray[4] = 0x06; // command
		dataArray[5] = addrHigh;
		dataArray[6] = addrLow;
		dataArray[7] = valueHigh;
		dataArray[8] = valueLow;
		dataArray[9] = 0x00;
		dataArray[10] = 0x00;

		enhanceWithCRC(dataArray);

		return dataArray;
	}

	/**
	 * Returns a byte array with data from addresses specified by start pointer
	 * to end pointer. Getting data.length bytes returned (including received
	 * echo). Does NOT verify validity of data array.
	 * 
	 * @param start
	 *            start address
	 * @param end
	 *            end address
	 * @return byte array
	 */
	public byte[] writeEEP(Data data, short start, short end) {
		/*
		 * $SET, 16-bit address, 16-bit value, 16-bit address, 16-bit value...
		 */

		ArrayList<Byte> dataArray = new ArrayList<Byte>();
		dataArray.add((byte) 0x24); // $
		dataArray.add((byte) 0x53); // S
		dataArray.add((byte) 0x45); // E
		dataArray.add((byte) 0x54); // T
		// Placeholder for the count, patched at index 4 once the number of entries is known.
		dataArray.add((byte) 0x00);
		// Starts at 2 for the two checksum bytes, and each written address adds 4. Example: two
		// valid addresses give count 10 and a 15-byte frame.
		int arrayLength = 2;
		short value;

		for (short i = start; i <= end; i++) {
			// Addresses that Data rejects are skipped, so the range may have gaps and the frame
			// holds only valid entries.
			if (data.isValidAdress(i)) {
				// The mask turns a negative short address into its unsigned index, so -1 becomes
				// 65535.
				value = data.getValue(i & 0xFFFF);
				
				dataArray.add((byte) (i >> 8));
				dataArray.add((byte) i);
				dataArray.add((byte) (value >> 8));
				dataArray.add((byte) value);
			
				arrayLength += 4;
			}			
		}
		// Two placeholders for the checksum, filled by enhanceWithCRC after conversion.
		dataArray.add((byte) 0);
		dataArray.add((byte) 0);

		// enhanceWithCRC works on a primitive array, so the boxed list is unboxed here first.
		byte[] arrayToSend = new byte[dataArray.size()];
		for (int i = 0; i < arrayToSend.length; i++) {
			arrayToSend[i] = dataArray.get(i);
		}

		arrayToSend[4] = (byte) arrayLength;

		enhanceWithCRC(arrayToSend);

		return arrayToSend;
	}

	public byte[] sendDMACheck() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, DC
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x44; // D
		dataArray[6] = 0x43; // C
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] sendDisableAll() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, SZ, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x53; // S
		dataArray[6] = 0x5A; // Z
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}
	
	public byte[] changeRC(byte type){
		byte[] dataArray;
		dataArray = new byte[10];

		// $LFE, c, RC, type, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x05; // count
		dataArray[5] = 0x52; // R
		dataArray[6] = 0x43; // C
		dataArray[7] = type;
		dataArray[8] = 0x00; // X
		dataArray[9] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] sendResetAllTests() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, RA, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x52; // R
		dataArray[6] = 0x41; // A
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] sendDisableSensors() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, LA, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x4C; // L
		dataArray[6] = 0x41; // A
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] sendSensorTest() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, ST, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x53; // S
		dataArray[6] = 0x54; // T
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] sendPiroTest() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, PT, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x50; // P
		dataArray[6] = 0x54; // T
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] sendBindSpektrum() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, BD, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x42; // B
		dataArray[6] = 0x44; // D
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] sendFailsafePosition() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, FS, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x46; // F
		dataArray[6] = 0x53; // S
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] updateDefaultChannels() {
		byte[] dataArray;
		dataArray = new byte[8];

		// $GET, A
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x47; // G
		dataArray[2] = 0x45; // E
		dataArray[3] = 0x54; // T
		dataArray[4] = 0x03; // command
		dataArray[5] = 0x41; // A
		dataArray[6] = 0x00; // X
		dataArray[7] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] sendAdjustEight() {
		byte[] dataArray;
		dataArray = new byte[9];

		// $LFE, c, EA, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x4C; // L
		dataArray[2] = 0x46; // F
		dataArray[3] = 0x45; // E
		dataArray[4] = 0x04; // count
		dataArray[5] = 0x45; // E
		dataArray[6] = 0x41; // A
		dataArray[7] = 0x00; // X
		dataArray[8] = 0x00; // X
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	public byte[] sendResetData() {
		byte[] dataArray;
		dataArray = new byte[7];

		// $RST, count, 0, 0
		dataArray[0] = 0x24; // $
		dataArray[1] = 0x52; // R
		dataArray[2] = 0x53; // S
		dataArray[3] = 0x54; // T
		dataArray[4] = 0x02; // count
		dataArray[5] = 0x00;
		dataArray[6] = 0x00;
		enhanceWithCRC(dataArray);

		return dataArray;
	}

	/**
	 * Enhances the Byte-Array with checksum. This needs to be applied to every
	 * command except ping.
	 * 
	 * @param arrayToSend
	 *            command array whose last two bytes receive the checksum
	 */
	private void enhanceWithCRC(byte[] arrayToSend) {
		/*
		 * 16-bit value, max is 32767, therefore we don't expect values bigger
		 * than this!
		 */
		short checksum = 0;
		// The checksum is the unsigned sum of the payload only. Header and count (indices 0 to 4)
		// and the two trailing bytes are excluded. Example: payload 'C','H' gives 0x43 + 0x48 =
		// 0x008B, written as 00 8B, high byte first.
		for (int i = 5; i < (arrayToSend.length - 2); i++) {
			checksum += (arrayToSend[i] & 0xFF);
		}
		arrayToSend[arrayToSend.length - 2] = (byte) (checksum >> 8);
		arrayToSend[arrayToSend.length - 1] = (byte) checksum;
	}

}
