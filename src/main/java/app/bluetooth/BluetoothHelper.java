/*
 * Thin pass-through to the device's default Bluetooth adapter. The listing and discovery methods
 * return the adapter's own results unchanged. Each call to print opens a fresh RFCOMM socket of
 * its own, so nothing about a connection is kept between prints.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

/**
 * Wraps the default BluetoothAdapter for the printer screens: device listing and discovery, and
 * sending plain text to a receipt printer over the serial-port profile.
 */
public class BluetoothHelper
{
  public static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
  public final Handler handler;
  /**
   * Taken once per helper. getDefaultAdapter returns null on a device without Bluetooth. In that
   * case print returns false through its catch, while the other methods throw.
   */
  public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

  public BluetoothHelper(Handler handler)
  {
    this.handler = handler;
  }

  public Set<BluetoothDevice> getPairedDevices()
  {
    return this.adapter.getBondedDevices();
  }

  public boolean isDiscovering()
  {
    return this.adapter.isDiscovering();
  }

  public boolean startDiscovery()
  {
    return this.adapter.startDiscovery();
  }

  public boolean cancelDiscovery()
  {
    return this.adapter.cancelDiscovery();
  }

  /**
   * Connects to the device at the given address, writes the text as UTF-8 and closes. Returns
   * false when the address is not valid or the connection or the write fails.
   */
  public boolean print(String address, String text)
  {
    try
    {
      BluetoothSocket socket = this.adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SERIAL_PORT);
      // Discovery is cancelled before connecting, because an ongoing scan slows down or disrupts a
      // connect attempt.
      this.adapter.cancelDiscovery();
      socket.connect();
      OutputStream out = socket.getOutputStream();
      // The text goes to the printer as raw UTF-8 bytes and no line ending is added, so callers
      // append their own.
      out.write(text.getBytes("UTF-8"));
      out.flush();
      socket.close();
      return true;
    }
    catch (Exception e)
    {
      // Every failure ends here, whether it is an invalid address from getRemoteDevice or an
      // IOException from connect or write. The caller only sees false.
      return false;
    }
  }
}
