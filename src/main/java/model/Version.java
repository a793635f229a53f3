package model;

/**
 * This class represents the GT5 controllers' version.<br>
 * Therefore it is associated with the controller by attaching an instance of this class to 
 * the controller representation. See {@link GT5} Class 
 */
public class Version {
	
	/**
	 * Attribute to store the application's major version number
	 */
	private int app_major = 0;
	
	/**
	 * Attribute to store the application's minor version number
	 */
	private int app_minor = 0;
	
	/**
	 * Attribute to store the application's hardware high version number
	 */
	private int hw_high = 0;
	
	/**
	 * Attribute to store the application's hardware low version number
	 */
	private int hw_low = 0;
	
	/**
	 * Setter method to set the application's version number
	 * @param major		new major version number
	 * @param minor		new minor version number
	 */
	public void setAppVersion(byte major, byte minor) {
		this.app_major = (major & 0xFF);
		this.app_minor = (minor & 0xFF);
	}
	
	/**
	 * Setter method to set the application's hardware version
	 * @param high		new high hardware version number
	 * @param low		new low hardware version number
	 */
	public void setHWVersion(byte high, byte low) {
		this.hw_high = (high & 0xFF);
		this.hw_low = (low & 0xFF);
	}
	
	/**
	 * Getter method to get the application's major version number
	 * @return	application major version number
	 */
	public int getAppMajor() {
		return this.app_major;
	}
	
	/**
	 * Getter method to get the application's minor version number
	 * @return	application minor version number
	 */
	public int getAppMinor() {
		return this.app_minor;
	}
	
	/**
	 * Getter method to get the application's high hardware version number
	 * @return	application high hardware version number
	 */
	public int getHW_high() {
		return this.hw_high;
	}
	
	/**
	 * Getter method to get the application's low hardware version number
	 * @return	application low hardware version number
	 */
	public int getHW_low() {
		return this.hw_low;
	}
}
