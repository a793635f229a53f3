/*
 * Checks Data's name-to-register table: the named registers the pages use sit at fixed addresses,
 * a value written by name reads back at that address, no name in the map is empty, and each name
 * in the five write groups resolves to a positive address.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

public class DataTest {

    private final Data data = new Data();

    @Test
    public void theRegistersThePagesUseHaveTheirAddresses() {
        String[] names = {"Heck_asy", "P_TS", "I_TS", "D_TS_Sens", "Cycl_DMA", "S1_Weg", "S2_Weg", "S3_Weg",
            "S1_Limit_A", "S1_Limit_B", "S2_Limit_A", "S2_Limit_B", "S3_Limit_A", "S3_Limit_B", "SW_Typ",
            "Pit_Misch_B", "RC_typ", "Heck_Typ", "RC__PIT", "RC__AIL", "RC__ELV", "RC_TAIL", "RC_THRT", "RC_G_SW",
            "RC_G_TL"};
        // Paired with names by index; e.g. "S1_Weg" at index 5 must map to 48.
        int[] addresses = {28, 32, 33, 34, 42, 48, 49, 50, 53, 54, 55, 56, 57, 58, 59, 64, 67, 69, 70, 71, 72, 73,
            74, 75, 76};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], addresses[i], data.getAdress(names[i]));
            // Writing i+1 gives every register a distinct non-zero value, so the read at the
            // expected address cannot pass on a default zero; setCurrentValue must also report
            // success.
            assertTrue(names[i], data.setCurrentValue(names[i], (short) (i + 1)));
            assertEquals(names[i], i + 1, data.getValue(addresses[i]));
        }
        for (Iterator<String> it = data.getMapIterator(); it.hasNext();) {
            assertFalse("empty name", it.next().isEmpty());
        }
    }

    @Test
    public void everyWriteGroupNamesMappedRegisters() {
        for (String[] group : new String[][] {data.getWriteControl(), data.getWriteCurves(), data.getWriteServos(),
            data.getWriteSensors(), data.getWriteReceiver()}) {
            for (String name : group) {
                // The name is quoted in the message so that an empty or space-padded entry shows
                // up when it fails.
                assertTrue("'" + name + "'", data.getAdress(name) > 0);
            }
        }
    }
}
