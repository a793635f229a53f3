package model;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.JOptionPane;

import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * This class represents a container for holding data of an associated GT5 heli controller.
 * On this mentioned container the program reads and writes all data relating to the controller's registers.
 */
public class Data {

	/**
	 * Map used to store all data into a map. This map contains Integer-String-pairs where the String represents the register's name
	 * and the Integer the corresponding address.
	 */
	private LinkedHashMap<String, Integer> nameMap = new LinkedHashMap<String, Integer>();
	
	/**
	 * Array to store all minimum values into an array. For each register one element is defined.
	 */
	private short[] minValue;

	/**
	 * Array to store all maximum values into an array. For each register one element is defined.
	 */
	private short[] maxValue;

	/**
	 * Array to store all default values into an array. For each register one element is defined.
	 */
	private short[] defaultValue;

	/**
	 * Array to store all currently set values into an array. For each register one element is defined.
	 */
	private short[] currentValue;

	/**
	 * Constant value representing the first address of the GT5 controller.
	 */
	private final short SETUPBASE = 2;

	/**
	 * Array containing all names (Strings) of all parameters which are stored in EEPROM within the control loop tab.
	 */
	private String[] writeControl;

	/**
	 * Array containing all names (Strings) of all parameters which are stored in EEPROM within the curves tab.
	 */
	private String[] writeCurves;

	/**
	 * Array containing all names (Strings) of all parameters which are stored in EEPROM within the servos tab.
	 */
	private String[] writeServos;

	/**
	 * Array containing all names (Strings) of all parameters which are stored in EEPROM within the sensors tab.
	 */
	private String[] writeSensors;

	/**
	 * Array containing all names (Strings) of all parameters which are stored in EEPROM within the receiver tab.
	 */
	private String[] writeReceiver;

	/**
	 * The unit's 90x16 display picture, 180 chars in the layout of {@link Bitmap}.
	 */
	private char[] bitmapArray = new char[180];



	public char[] getBitmapArray() {
		return bitmapArray;
	}

	public void setBitmapArray(char[] array) {
		bitmapArray = array;
	}

	public Data() {
		initializeNameMap();

		/** initialize array length - fill desired arrays and initialize with 0 */
		int length = 85;
		minValue = new short[length];
		maxValue = new short[length];
		defaultValue = new short[length];
		currentValue = new short[length];
		initialize();

	}

	
	
	public int getDataLength() {
		return 85;
	}

	public short[] getDefaultValue() {
		return defaultValue;
	}

	public short[] getMaxValue() {
		return maxValue;
	}

	public short[] getMinValue() {
		return minValue;
	}

	public short[] getValue() {
		return currentValue;
	}

	public boolean compareAndValidateData(WindowFrame mainFrame, Data data) {

		for (int i = SETUPBASE; i < minValue.length + SETUPBASE; i++) {

			if (i == 67) {
				if (data.getValue(i) > 0) {
					if (data.getValue(i) < minValue[i - SETUPBASE] || data.getValue(i) > maxValue[i - SETUPBASE]) {
						return false;
					}
				} else {
					data.setCurrentValue(i, mainFrame.getGT5().getData().getValue(i));

				}
			} else if (i == 61 || i == 21 || i == 22 || i == 23 || i == 26 || i == 84) {
				data.setCurrentValue(i, mainFrame.getGT5().getData().getValue(i));
			} else {

				if (data.getValue(i) < minValue[i - SETUPBASE]) {
					if (PanelContent.getLang() == Language.GERMAN)
						JOptionPane.showMessageDialog(mainFrame,
								"<html>Datei konnte nicht geladen werden.<br>Wert ist zu klein!<br><br>Parameter " + i
										+ " = " + data.getValue(i) + " ( < " + minValue[i - SETUPBASE] + " )</html>",
								"Fehler!", JOptionPane.ERROR_MESSAGE);
					else
						JOptionPane.showMessageDialog(mainFrame,
								"<html>Could not load file.<br>Value is too low!<br><br>Parameter " + i + " = "
										+ data.getValue(i) + " ( < " + minValue[i - SETUPBASE] + " )</html>",
								"Error!", JOptionPane.ERROR_MESSAGE);
					return false;
				} else if (data.getValue(i) > maxValue[i - SETUPBASE]) {
					if (PanelContent.getLang() == Language.GERMAN)
						JOptionPane.showMessageDialog(mainFrame,
								"<html>Datei konnte nicht geladen werden.<br>Wert ist zu hoch!<br><br>Parameter " + i
										+ " = " + data.getValue(i) + " ( > " + maxValue[i - SETUPBASE] + " )</html>",
								"Error!", JOptionPane.ERROR_MESSAGE);
					else
						JOptionPane.showMessageDialog(mainFrame,
								"<html>Could not load file.<br>Value is too high!<br><br>Parameter " + i + " = "
										+ data.getValue(i) + " ( > " + maxValue[i - SETUPBASE] + " )</html>",
								"Error!", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		return true;
	}

	public int getAdress(String name) {
		if (nameMap.containsKey(name))
			return nameMap.get(name);
		else
			return -1;
	}
	
	/**
	 * Sets the minimum value of a register specified by its address
	 * @param adress	address of specified register
	 * @param value		value to be set
	 * 
	 * @return	<b>true</b> if value has been set successfully<br>
	 * 			<b>false</b> if an error occurred
	 */
	public boolean setMinValue(int adress, short value) {
		if (minValue.length > adress - SETUPBASE) // check if address is valid
		{
			minValue[adress - SETUPBASE] = value;
			return true;
		} else
			return false;
	}

	/**
	 * Sets the maximum value of a register specified by its address
	 * @param adress	address of specified register
	 * @param value		value to be set
	 * 
	 * @return	<b>true</b> if value has been set successfully<br>
	 * 			<b>false</b> if an error occurred
	 */
	public boolean setMaxValue(int adress, short value) {
		if (maxValue.length > adress - SETUPBASE) // check if address is valid
		{
			maxValue[adress - SETUPBASE] = value;
			return true;
		} else
			return false;
	}

	/**
	 * Sets the default value of a register specified by its address
	 * 
	 * @param adress	address of specified register
	 * @param value		value to be set
	 * 
	 * @return	<b>true</b> if value has been set successfully<br>
	 * 			<b>false</b> if an error occurred
	 */
	public boolean setDefaultValue(int adress, short value) {
		if (defaultValue.length > adress - SETUPBASE) // check if address is valid
		{
			defaultValue[adress - SETUPBASE] = value;
			return true;
		} else
			return false;
	}

	/**
	 * Sets the current value of a register specified by its address
	 * 
	 * @param adress	address of specified register
	 * @param value		value to be set
	 * 
	 * @return	<b>true</b> if value has been set successfully<br>
	 * 			<b>false</b> if an error occurred
	 */
	public boolean setCurrentValue(int adress, short value) {
		if (currentValue.length > adress - SETUPBASE) // check if address is valid
		{
			currentValue[adress - SETUPBASE] = value;
			return true;
		} else
			return false;
	}

	/**
	 * Sets the minimum value of a register specified by its name
	 * @param type		name of specified register
	 * @param value		value to be set
	 * 
	 * @return	<b>true</b> if value has been set successfully<br>
	 * 			<b>false</b> if an error occurred
	 */
	public boolean setMinValue(String type, short value) {
		if (nameMap.containsKey(type)) // check if name exists
		{
			int adress = nameMap.get(type);
			return setMinValue(adress, value);
		} else
			return false;
	}

	/**
	 * Sets the maximum value of a register specified by its name
	 * @param type		name of specified register
	 * @param value		value to be set
	 * 
	 * @return	<b>true</b> if value has been set successfully<br>
	 * 			<b>false</b> if an error occurred
	 */
	public boolean setMaxValue(String type, short value) {
		if (nameMap.containsKey(type)) // check if name exists
		{
			int adress = nameMap.get(type);
			return setMaxValue(adress, value);
		} else
			return false;
	}

	/**
	 * Sets the default value of a register specified by its name
	 * @param type		name of specified register
	 * @param value		value to be set
	 * 
	 * @return	<b>true</b> if value has been set successfully<br>
	 * 			<b>false</b> if an error occurred
	 */
	public boolean setDefaultValue(String type, short value) {
		if (nameMap.containsKey(type)) // check if name exists
		{
			int adress = nameMap.get(type);
			return setDefaultValue(adress, value);
		} else
			return false;
	}

	/**
	 * Sets the current value of a register specified by its name
	 * @param type		name of specified register
	 * @param value		value to be set
	 * 
	 * @return	<b>true</b> if value has been set successfully<br>
	 * 			<b>false</b> if an error occurred
	 */
	public boolean setCurrentValue(String type, short value) {
		if (nameMap.containsKey(type)) // check if name exists
		{
			int adress = nameMap.get(type);
			return setCurrentValue(adress, value);
		} else
			return false;
	}

	/**
	 * Getter method to return the minimum value of a specified register, identified by its name
	 * @param type		name of specified register
	 * 
	 * @return	minimum value of specified register
	 */
	public short getMinValue(String type) {
		if (nameMap.containsKey(type)) // check if name exists
		{
			return minValue[nameMap.get(type) - SETUPBASE];
		} else
			return 0;
	}

	/**
	 * Getter method to return the current value of a specified register, identified by its name
	 * @param type		name of specified register
	 * 
	 * @return	current value of specified register
	 */
	public short getValue(String type) {
		if (nameMap.containsKey(type)) {
			return currentValue[nameMap.get(type) - SETUPBASE];
		} else
			return 0;
	}

	/**
	 * Getter method to return the maximum value of a specified register, identified by its name
	 * @param type		name of specified register
	 * 
	 * @return	maximum value of specified register
	 */
	public short getMaxValue(String type) {
		if (nameMap.containsKey(type)) {
			return maxValue[nameMap.get(type) - SETUPBASE];
		} else
			return 0;
	}

	/**
	 * Getter method to return the default value of a specified register, identified by its name
	 * @param type		name of specified register
	 * 
	 * @return	default value of specified register
	 */
	public short getDefaultValue(String type) {
		if (nameMap.containsKey(type)) {
			return defaultValue[nameMap.get(type) - SETUPBASE];
		} else
			return 0;
	}

	/**
	 * Getter method to return the minimum value of a specified register, identified by its address
	 * @param adress		address of specified register
	 * 
	 * @return	minimum value of specified register
	 */
	public short getMinValue(int adress) { // check if address is valid
		if (adress - SETUPBASE < minValue.length) {
			return minValue[adress - SETUPBASE];
		} else
			return 0;
	}

	/**
	 * Getter method to return the current value of a specified register, identified by its address
	 * @param adress		address of specified register
	 * 
	 * @return	current value of specified register
	 */
	public short getValue(int adress) { // check if address is valid
		if (adress - SETUPBASE < currentValue.length) {
			return currentValue[adress - SETUPBASE];
		} else
			return 0;
	}
	
	/**
	 * Method to check if the specified address is available within this data container
	 * @param adr 	address to be checked
	 * 
	 * @return	<b>true</b> if specified address is from a register which exists in this data container<br>
	 * 			<b>false</b> if specified address is not found within this data container
	 */
	public boolean isValidAdress(int adr) {
		return nameMap.containsValue(adr);
	}

	/**
	 * Getter method to return the maximum value of a specified register, identified by its address
	 * @param adress		address of specified register
	 * 
	 * @return	maximum value of specified register
	 */
	public short getMaxValue(int adress) { // check if address is valid
		if (adress - SETUPBASE < maxValue.length) {
			return maxValue[adress - SETUPBASE];
		} else
			return 0;
	}

	/**
	 * Getter method to return the default value of a specified register, identified by its address
	 * @param adress		address of specified register
	 * 
	 * @return	default value of specified register
	 */
	public short getDefaultValue(int adress) { // check if address is valid
		if (adress - SETUPBASE < defaultValue.length) {
			return defaultValue[adress - SETUPBASE];
		} else
			return 0;
	}

	/**
	 * Internal method which creates the map containing all names of registers and their corresponding address.
	 * This method is called internally within the default constructor.
	 */
	private void initializeNameMap() {
		nameMap.put("S1_Mitte", 2);
		nameMap.put("S2_Mitte", 3);
		nameMap.put("S3_Mitte", 4);
		nameMap.put("Heck_Mitte", 5);
		nameMap.put("Pit_Misch_A", 6);
		nameMap.put("Roll_Misch", 7);
		nameMap.put("Nick_Misch", 8);
		nameMap.put("Roll_Sens", 9);
		nameMap.put("Nick_Sens", 10);
		nameMap.put("Heck_Sens", 11);
		nameMap.put("Achs_Dreh", 12);
		nameMap.put("Sens_Deadb", 13);
		nameMap.put("Heck_Misch", 14);
		nameMap.put("Heck_Expo", 15);
		nameMap.put("TS_Expo", 16);
		nameMap.put("SWGain_fixed", 17);
		nameMap.put("STK_Deadb", 18);
		nameMap.put("Vertical", 24);
		nameMap.put("TLGain_fixed", 25);
		nameMap.put("Heck_Delay", 27);
		nameMap.put("Heck_asy", 28);
		nameMap.put("TS_Delay", 29);
		nameMap.put("P_TS", 32);
		nameMap.put("I_TS", 33);
		nameMap.put("D_TS_Sens", 34);
		nameMap.put("Vor_Steuer", 36);
		nameMap.put("Int_Grenze", 37);
		nameMap.put("P_Heck", 39);
		nameMap.put("I_Heck", 40);
		nameMap.put("Cycl_DMA", 42);
		nameMap.put("Pitch_DMA", 43);
		nameMap.put("Smooth_Stop", 44);
		nameMap.put("S1_Dir", 45);
		nameMap.put("S2_Dir", 46);
		nameMap.put("S3_Dir", 47);
		nameMap.put("S1_Weg", 48);
		nameMap.put("S2_Weg", 49);
		nameMap.put("S3_Weg", 50);
		nameMap.put("Heck_Limit_A", 51);
		nameMap.put("Heck_Limit_B", 52);
		nameMap.put("S1_Limit_A", 53);
		nameMap.put("S1_Limit_B", 54);
		nameMap.put("S2_Limit_A", 55);
		nameMap.put("S2_Limit_B", 56);
		nameMap.put("S3_Limit_A", 57);
		nameMap.put("S3_Limit_B", 58);
		nameMap.put("SW_Typ", 59);
		nameMap.put("TS_Frequenz", 60);
		nameMap.put("Pit_Misch_B", 64);
		nameMap.put("exit_TIME", 66);
		nameMap.put("RC_typ", 67);
		nameMap.put("Heck_Frequenz", 68);
		nameMap.put("Heck_Typ", 69);
		nameMap.put("RC__PIT", 70);
		nameMap.put("RC__AIL", 71);
		nameMap.put("RC__ELV", 72);
		nameMap.put("RC_TAIL", 73);
		nameMap.put("RC_THRT", 74);
		nameMap.put("RC_G_SW", 75);
		nameMap.put("RC_G_TL", 76);
		nameMap.put("RC_STAT", 77);
		nameMap.put("FAIL_pitch", 78);
		nameMap.put("FAIL_tail", 81);
		nameMap.put("FAIL_throttle", 82);
		nameMap.put("FAIL_time", 83);
		nameMap.put("TS_Rotation", 85);
		nameMap.put("cyclic_max", 86);
		
		writeControl = new String[] { "P_TS", "I_TS", "D_TS_Sens", "Vor_Steuer", "Int_Grenze", "P_Heck", "I_Heck", "Smooth_Stop", "Heck_asy",
				"Cycl_DMA", "Pitch_DMA" };
		writeCurves = new String[] { "Pit_Misch_A", "Pit_Misch_B", "Roll_Misch", "Nick_Misch", "Heck_Expo", "TS_Expo",
				"Heck_Misch", "STK_Deadb" };
		writeServos = new String[] { "S1_Mitte", "S2_Mitte", "S3_Mitte", "Heck_Mitte", "S1_Dir", "S2_Dir", "S3_Dir", "S1_Weg",
				"S2_Weg", "S3_Weg", "Heck_Limit_A", "Heck_Limit_B", "SW_Typ", "TS_Frequenz", "Heck_Frequenz", "Heck_Delay", "TS_Delay",
				"cyclic_max", "Heck_Typ", "TS_Rotation" };
		writeSensors = new String[] { "Roll_Sens", "Nick_Sens", "Heck_Sens", "Achs_Dreh", "Sens_Deadb", "Vertical" };
		writeReceiver = new String[] { "RC_typ", "RC__PIT", "RC__AIL", "RC__ELV", "RC_TAIL", "RC_THRT", "RC_G_SW", "RC_G_TL",
				"RC_STAT", "FAIL_pitch", "FAIL_tail", "FAIL_throttle", "FAIL_time", "SWGain_fixed", "TLGain_fixed" };

	}

	/**
	 * Internal method to initialize all arrays with a default value of <b>0</b>
	 */
	private void initialize() {
		final int maxElements = maxValue.length;
		for (int i = 0; i < maxElements; i++) {
			maxValue[i] = 0;
		}

		final int minElements = minValue.length;
		for (int i = 0; i < minElements; i++) {
			minValue[i] = 0;
		}

		final int defElements = defaultValue.length;
		for (int i = 0; i < defElements; i++) {
			defaultValue[i] = 0;
		}

		final int currElements = currentValue.length;
		for (int i = 0; i < currElements; i++) {
			currentValue[i] = 0;
		}
	}

	public short getSETUPBASE() {
		return SETUPBASE;
	}

	public String[] getWriteControl() {
		return writeControl;
	}
	
	

	public String[] getWriteCurves() {
		return writeCurves;
	}

	public String[] getWriteServos() {
		return writeServos;

	}

	public String[] getWriteSensors() {
		return writeSensors;
	}

	public String[] getWriteReceiver() {
		
		return writeReceiver;
	}

	public Iterator<String> getMapIterator() {
		return nameMap.keySet().iterator();
	}
}
