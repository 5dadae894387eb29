/*
 * Declares fixed Bluetooth Low Energy UUIDs as static constants, built once when the class is
 * initialized. The static block sets the characteristic UUIDs and marks enabled true.
 */
package app.bluetooth.constants;

import java.util.HashMap;
import java.util.UUID;

public abstract class BleUuids {
    public static volatile HashMap cache;
    public static final UUID primaryServiceUuid = UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB");
    public static final UUID controlServiceUuid = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
    public static final UUID secondaryServiceUuid = UUID.fromString("0000F0A0-0000-1000-8000-00805F9B34FB");
    /**
     * Standard Client Characteristic Configuration descriptor UUID, the descriptor written to turn
     * on notifications for a characteristic.
     */
    public static final UUID clientConfigDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Holds the same value as controlServiceUuid, so the two compare equal.
     */
    public static final UUID ffe0ServiceUuid = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
    public static final UUID ffe2CharacteristicUuid;
    public static final UUID ffe3CharacteristicUuid;
    public static final boolean enabled;

    static {
        // Parsed but not kept.
        UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB");
        ffe2CharacteristicUuid = UUID.fromString("0000FFE2-0000-1000-8000-00805F9B34FB");
        ffe3CharacteristicUuid = UUID.fromString("0000FFE3-0000-1000-8000-00805F9B34FB");
        enabled = true;
    }
}
