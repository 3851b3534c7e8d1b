/*
 * Unchecked error that BluetoothPairer uses to fail its future when bonding ends without a bond.
 */
package app.accessory;

public class PairingException extends RuntimeException {

    public PairingException(String detailMessage) {
        super(detailMessage);
    }

}
