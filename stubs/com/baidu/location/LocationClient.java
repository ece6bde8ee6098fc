package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's LocationClient, a device service: it takes its fixes from
 * Android's LocationManager (the GPS and network providers' updates and last known locations), and
 * from start() to stop() reports the newest fix to its listeners on the main thread, at once when
 * the first fix comes and then every scan span. When the option asks for the address, place names
 * come from android.location.Geocoder, looked up off the main thread.
 */
public class LocationClient {
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

	private final Context mContext;
	private final LocationManager mLocationManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;
	private boolean mReported;
	private Location mLatest;

	public LocationClient(Context context) {
		mContext = context.getApplicationContext();
		mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public boolean isStarted() {
		return mStarted;
	}

	public void start() {
		if (mStarted) {
			return;
		}
		mStarted = true;
		mReported = false;
		for (String provider : PROVIDERS) {
			try {
				mLocationManager.requestLocationUpdates(provider, Math.max(mOption.getScanSpan(), 0), 0,
						mUpdateListener, Looper.getMainLooper());
			} catch (SecurityException e) {
				// no permission for this provider: its last known location may still be read
			} catch (IllegalArgumentException e) {
				// the device has no such provider
			}
		}
		mHandler.post(mScan);
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mScan);
		mLocationManager.removeUpdates(mUpdateListener);
	}

	private final Runnable mScan = new Runnable() {
		@Override
		public void run() {
			if (!mStarted) {
				return;
			}
			Location location = newestFix();
			if (location != null) {
				mReported = true;
				report(location);
			}
			if (mOption.getScanSpan() >= 1000) {
				mHandler.postDelayed(this, mOption.getScanSpan());
			}
		}
	};

	private final LocationListener mUpdateListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			mLatest = location;
			// the first fix is reported as soon as it comes; later ones at the next scan
			if (mStarted && !mReported) {
				mHandler.removeCallbacks(mScan);
				mScan.run();
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	private Location newestFix() {
		Location newest = mLatest;
		for (String provider : PROVIDERS) {
			Location known = null;
			try {
				known = mLocationManager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				// no permission for this provider
			} catch (IllegalArgumentException e) {
				// the device has no such provider
			}
			if (known != null && (newest == null || known.getTime() > newest.getTime())) {
				newest = known;
			}
		}
		return newest;
	}

	private void report(final Location location) {
		if (!mOption.isNeedAddress()) {
			deliver(toBDLocation(location, null));
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final BDLocation fix = toBDLocation(location, lookUpAddress(location));
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						deliver(fix);
					}
				});
			}
		}, "LocationClient-geocoder").start();
	}

	private void deliver(BDLocation fix) {
		// a fix whose address came back after stop() is dropped
		if (!mStarted) {
			return;
		}
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
			listener.onReceiveLocation(fix);
		}
	}

	private Address lookUpAddress(Location location) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
		} catch (IOException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static BDLocation toBDLocation(Location location, Address address) {
		String province = "";
		String city = "";
		String addrStr = "";
		if (address != null) {
			province = orEmpty(address.getAdminArea());
			city = orEmpty(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
			addrStr = address.getMaxAddressLineIndex() >= 0 ? orEmpty(address.getAddressLine(0)) : "";
		}
		return new BDLocation(location.getLatitude(), location.getLongitude(),
				location.hasAccuracy() ? location.getAccuracy() : 0f, province, city, addrStr);
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}
}
