package com.ma.thiqacard.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.bluetooth.BluetoothHelper;
import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import java.util.Set;

/**
 * Lists paired devices and devices detected in the area after discovery.
 * When a device is chosen by the user, its MAC address is stored under
 * "address_mac" and the Activity finishes.
 */
public class DeviceListActivity extends Activity {
	public BluetoothHelper bluetooth	= null;

	public ArrayAdapter<String> pairedDevicesAdapter;
	public ArrayAdapter<String> newDevicesAdapter;

	@Override
	public void onCreate(Bundle icicle) {
		// Create activity
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.device_list);
		// Stays CANCELED even after a device is picked. The chosen address goes to storage under
		// "address_mac", not into the result.
		setResult(Activity.RESULT_CANCELED);

		// Set up the scan button
		Button cancelBtn = (Button) findViewById(R.id.button_scan);
		// The button hides itself after starting a scan, so it can start only one scan per visit.
		cancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startScan(DeviceListActivity.this);
				v.setVisibility(View.GONE);
			}
		});

		// Set up arrays for both found devices and paired devices
		pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
		newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

		// Find and set up the list of paired devices
		ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
		pairedListView.setAdapter(pairedDevicesAdapter);
		pairedListView.setOnItemClickListener(deviceClickListener);

		// Find and set up the list of discovered devices
		ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(newDevicesAdapter);
		newDevicesListView.setOnItemClickListener(deviceClickListener);

		// Register for broadcasts when a device is discovered
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// One receiver is registered for two actions. The single unregisterReceiver call in
		// onDestroy removes both.
		registerReceiver(discoveryReceiver, filter);

		// Register for broadcasts when discovery has finished
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(discoveryReceiver, filter);

		// Initialize the BluetoothHelper
		bluetooth = new BluetoothHelper(null);

		// Get the paired devices
		Set<BluetoothDevice> pairedDevices = bluetooth.getPairedDevices();

		// If there are paired devices, add each one to the ArrayAdapter
		if (pairedDevices.size() > 0) {
			findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
			for (BluetoothDevice device : pairedDevices) {
				pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
			}
		} else {
			String noDevices = getString(R.string.no_device_paired);
			pairedDevicesAdapter.add(noDevices);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Make sure we're not doing discovery anymore
		if (bluetooth != null) {
			// Stops any scan still running once the screen is gone.
			bluetooth.cancelDiscovery();
		}
		bluetooth	= null;
		// Unregister broadcast listeners
		this.unregisterReceiver(discoveryReceiver);
	}

	/**
	 * Start device discover with the BluetoothHelper
	 */
	public static void startScan(DeviceListActivity parent) {
		// Indicate scanning in the title
		parent.setProgressBarIndeterminateVisibility(true);
		parent.setTitle(parent.getString(R.string.search_bluetooth));

		// Turn on sub-title for new devices
		parent.findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

		// If we're already discovering, stop it
		if (parent.bluetooth.isDiscovering()) {
			parent.bluetooth.cancelDiscovery();
		}

		// Request discover from BluetoothHelper
		parent.bluetooth.startDiscovery();
	}

	// The on-click listener for all devices in the ListViews
	public OnItemClickListener deviceClickListener			= new OnItemClickListener() {
		public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
			try {
				// Get the device MAC address, which is the last 17 chars in the
				// View
				String info = ((TextView) v).getText().toString();
				// Rows are built as name + "\n" + address, and a MAC such as "AA:BB:CC:DD:EE:FF"
				// is 17 characters. The last 17 characters are therefore the address. Placeholder
				// text shorter than 17 characters throws here, and the catch ignores it.
				String address = info.substring(info.length() - 17);

				//Address MAC
				AppHelper.saveSecureValue(DeviceListActivity.this, "address_mac", address);

				// finish() only schedules the close, so the next line still runs. onDestroy
				// cancels discovery again.
				finish();
				bluetooth.cancelDiscovery();
			} catch (Exception e) {
			}

		}
	};

	// The BroadcastReceiver that listens for discovered devices and changes the
	// title when
	// discovery is finished
	public final BroadcastReceiver discoveryReceiver	= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// When discovery finds a device
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// If it's already paired, skip it, because it's been listed
				// already
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
					// A device with no name gives a row starting with "null". The address is still
					// the last 17 characters.
					newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
				}
				// When discovery is finished, change the Activity title
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				setProgressBarIndeterminateVisibility(false);
				setTitle(getString(R.string.chouse_printer));
				// When nothing is found, a placeholder row is added. Clicks on it reach the same
				// listener as the device rows.
				if (newDevicesAdapter.getCount() == 0) {
					String noDevices = getString(R.string.device_not_access).toString();
					newDevicesAdapter.add(noDevices);
				}
			}
		}
	};

}
