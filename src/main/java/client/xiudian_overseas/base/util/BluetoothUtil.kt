package client.xiudian_overseas.base.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

/** The device's Bluetooth, for the receipt printers paired with it. */
@SuppressLint("MissingPermission")
object BluetoothUtil {
    /** The devices paired with this one; none without Bluetooth. */
    @Suppress("DEPRECATION")
    fun getPairedDevices(): List<BluetoothDevice> =
        BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.toList() ?: emptyList()

    @Suppress("DEPRECATION")
    fun isBluetoothOn(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
}
