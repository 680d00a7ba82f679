/*
 * Long-running service that coordinates three detection modules (WelleNor collection, BLE beacon
 * scanning and geofencing) and two triggers (a step counter and a time counter). A client binds
 * and calls setupScanners with a BeaconCallback, which hands the callback to each module, copies
 * databases when a DB path is set and then asks NetworkClient for the service regions. On each
 * region result the service stops everything inside the configured deactivation window. Otherwise
 * it reloads the modules whose data changed and starts the counters that the running modules' scan
 * types need. Counter ticks are fanned out by stepScanners and onTimeTick to the matching modules,
 * and onDestroy stops everything and detaches the listeners.
 */
package com.braletia.hybridairbeacon.sdk.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.braletia.hybridairbeacon.sdk.aidl.BeaconCallback;
import com.braletia.hybridairbeacon.sdk.aidl.HybridBinder;
import com.braletia.hybridairbeacon.sdk.ble.BleBeaconScanner;
import com.braletia.hybridairbeacon.sdk.counter.StepCounter;
import com.braletia.hybridairbeacon.sdk.counter.TimeCounter;
import com.braletia.hybridairbeacon.sdk.data.GeofenceData;
import com.braletia.hybridairbeacon.sdk.database.BeaconDatabaseReader;
import com.braletia.hybridairbeacon.sdk.database.BleBeaconDatabaseReader;
import com.braletia.hybridairbeacon.sdk.database.GeofenceDatabaseReader;
import com.braletia.hybridairbeacon.sdk.geofence.GeofenceScanner;
import com.braletia.hybridairbeacon.sdk.network.AppData;
import com.braletia.hybridairbeacon.sdk.network.NetworkClient;
import com.braletia.hybridairbeacon.sdk.utils.DLog;
import com.braletia.hybridairbeacon.sdk.utils.DatabaseCopier;
import com.braletia.hybridairbeacon.sdk.utils.SharedPrefHelper;
import com.braletia.hybridairbeacon.sdk.utils.Utils;
import com.braletia.hybridairbeacon.sdk.wellenor.WelleNorWifiDataCollection;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class HybridAirBeaconService extends Service {

	private Context context;

	// Feature modules
	private NetworkClient networkClient;
	private WelleNorWifiDataCollection welleNorCollection;
	private BleBeaconScanner bleBeaconScanner;
	private GeofenceScanner geofenceScanner;
	private StepCounter stepCounter;
	private TimeCounter timeCounter;
	private StepCounter.StepListener stepListener;
	private TimeCounter.TimeListener timeListener;

	// Scan count
	private int welleNorCount = 0;
	/**
	 * These counts and welleNorCount are set on each reload and are read only by the status log in
	 * setupScanners.
	 */
	private int bleBeaconCount = 0;
	private int geofenceCount = 0;

	/**
	 * The last region list applied, compared with each new list to detect a change; it is cleared
	 * in the deactivation window, so the next non-empty list counts as changed.
	 */
	private final ArrayList<Integer> regionIds = new ArrayList<>();

	// Binder
	private HybridBinder.HybridBinderStub binder = new HybridBinder.HybridBinderStub() {

		@Override
		public void setupScanners(BeaconCallback beaconCallback) {
			HybridAirBeaconService.this.setupScanners(beaconCallback);
		}

		@Override
		public void restartForegroundNotification() {
			// Starting and then at once stopping foreground status: on API 26 and later the
			// notification is posted and removed, and on older versions both calls do nothing.
			HybridAirBeaconService.this.startForegroundNotification();
			HybridAirBeaconService.this.stopForegroundNotification();
		}
	};

	@Override
	public IBinder onBind(final Intent intent) {
		return this.binder;
	}

	@Override
	public void onCreate() {
		// WelleNorWifiDataCollection, GeofenceScanner and the counters get the service itself,
		// while BleBeaconScanner and NetworkClient get this application context.
		this.context = getApplicationContext();

		this.welleNorCollection = WelleNorWifiDataCollection.getInstance(this);
		this.bleBeaconScanner = BleBeaconScanner.getInstance(this.context);
		this.geofenceScanner = GeofenceScanner.getInstance(this);
		this.networkClient = new NetworkClient(this.context);

		this.stepCounter = StepCounter.getInstance(this);
		this.timeCounter = TimeCounter.getInstance(this);

		// Both listeners are built once, so each counter start registers the same instance and can
		// be detached with removeListener.
		this.stepListener = new StepCounter.StepListener() {
			@Override
			public void onStep(boolean isSteadyState) {
				HybridAirBeaconService.this.stepScanners(isSteadyState);
			}
		};

		this.timeListener = new TimeCounter.TimeListener() {
			@Override
			public void onTime() {
				HybridAirBeaconService.this.onTimeTick();
			}
		};
	}

	/**
	 * Synchronized on the service, so concurrent binder calls wire the listeners one at a time.
	 */
	private synchronized void setupScanners(BeaconCallback beaconCallback) {
		this.welleNorCollection.setListener(beaconCallback);
		this.bleBeaconScanner.setListener(beaconCallback);
		this.geofenceScanner.setListener(beaconCallback);

		final AppData appData = AppData.getInstance(this.context);

		// getDbPath() is dereferenced here, so a null path throws. The DatabaseCopier is built
		// only for the work its constructor does, and the instance is discarded.
		if (!appData.getDbPath().isEmpty()) {
			new DatabaseCopier(this.context);
		} else {
			DLog.e(this.context, "DBPath is empty, can NOT run CopyFromAssets");
		}

		this.networkClient.requestServiceRegions(new NetworkClient.RegionListener() {
			@Override
			public void onComplete(List<Integer> serviceRegionList, boolean isUpdated, boolean isBackground) {
				// An updated database or a background refresh stamps databaseModifiedTime as a
				// 14-digit yyyyMMddHHmmss string.
				if (isUpdated || isBackground) {
					// Update Database Modified Time
					SharedPrefHelper.setString(HybridAirBeaconService.this.context, "databaseModifiedTime", Utils.getCurrentTime("yyyyMMddHHmmss"));
				}

				if (null != appData.getAppId()) {
					DLog.i(HybridAirBeaconService.this.context, "app_id : " + appData.getAppId());
				}

				// A null list ends the callback after the timestamp and log, leaving the modules,
				// counters and regionIds as they were.
				if (serviceRegionList == null) {
					return;
				}

				DLog.d(HybridAirBeaconService.this.context, "HybridAirBeaconService.onComplete - serviceRegionList : " + serviceRegionList.toString());

				// Inside the window every module and counter is stopped whatever the region list
				// holds.
				if (isDeactivationTime()) {
					DLog.e(HybridAirBeaconService.this.context, "Now is the deactivation time");
					stopAllScanners();

					if (!HybridAirBeaconService.this.regionIds.isEmpty()) HybridAirBeaconService.this.regionIds.clear();
				} else {
					// List.equals also compares order, so the same regions in another order, such
					// as [3, 5] after [5, 3], count as a change.
					boolean isChangedRegion = !HybridAirBeaconService.this.regionIds.equals(serviceRegionList);
					if (isChangedRegion) {
						HybridAirBeaconService.this.regionIds.clear();
						HybridAirBeaconService.this.regionIds.addAll(serviceRegionList);
					}

					// WelleNor reloads on a region change or a database update, while BLE beacons
					// and geofences reload on a region change or a background refresh. For
					// example, isUpdated alone reloads only WelleNor, and isBackground alone
					// reloads only BLE and geofences.
					if (isChangedRegion || isUpdated || isBackground) {

						DLog.i("Service regions is changed or database updated. v : " + isUpdated + ", bg : " + isBackground);
						if (HybridAirBeaconService.this.welleNorCollection != null && HybridAirBeaconService.this.geofenceScanner != null && HybridAirBeaconService.this.bleBeaconScanner != null) {

							// reload Virtual Beacon
							if (isChangedRegion || isUpdated) {
								HybridAirBeaconService.this.welleNorCount = HybridAirBeaconService.this.countVirtualBeacons(serviceRegionList);

								if (HybridAirBeaconService.this.welleNorCount > 0) {
									if (!HybridAirBeaconService.this.welleNorCollection.isServiceRunning()) {
										HybridAirBeaconService.this.welleNorCollection.startWelleNor();
									}
									// The region list is passed even right after startWelleNor,
									// together with isUpdated.
									HybridAirBeaconService.this.welleNorCollection.setRegionList(serviceRegionList, isUpdated);
								} else if (HybridAirBeaconService.this.welleNorCollection.isServiceRunning()) {
									HybridAirBeaconService.this.welleNorCollection.stopWelleNor();
								}
							}

							// reload Bluetooth Beacons
							if (isChangedRegion || isBackground) {
								HashMap<String, String> bleBeacons = HybridAirBeaconService.this.loadBleBeacons(serviceRegionList);
								// A null map from loadBleBeacons, returned when the DB path is
								// null, counts as zero beacons and stops a running scanner.
								HybridAirBeaconService.this.bleBeaconCount = (bleBeacons != null) ? bleBeacons.values().size() : 0;

								if (bleBeacons != null && !bleBeacons.isEmpty()) {
									if (!HybridAirBeaconService.this.bleBeaconScanner.isRunning()) {
										// A stopped scanner is started with the beacons and a
										// running one only gets updateBeacons, so it is not
										// started twice; geofences follow the same pattern below.
										HybridAirBeaconService.this.bleBeaconScanner.startScan(bleBeacons);
									} else {
										HybridAirBeaconService.this.bleBeaconScanner.updateBeacons(bleBeacons);
									}
								} else if (HybridAirBeaconService.this.bleBeaconScanner.isRunning()) {
									HybridAirBeaconService.this.bleBeaconScanner.stopScan();
								}

								// reload Geofences
								ArrayList<GeofenceData> geofences = HybridAirBeaconService.this.loadGeofences(serviceRegionList);
								HybridAirBeaconService.this.geofenceCount = (geofences != null) ? geofences.size() : 0;

								if (geofences != null && !geofences.isEmpty()) {
									if (!HybridAirBeaconService.this.geofenceScanner.isRunning()) {
										HybridAirBeaconService.this.geofenceScanner.startGeofencing(geofences);
									} else {
										HybridAirBeaconService.this.geofenceScanner.updateGeofences(geofences);
									}
								} else if (HybridAirBeaconService.this.geofenceScanner.isRunning()) {
									HybridAirBeaconService.this.geofenceScanner.stopGeofencing();
								}
							}
						}
					} else {
						DLog.i("Service regions is no changed : Maintain pre-scan mode");
					}

					// Scan types are gathered only for modules running now, including modules left
					// running from an earlier result when nothing changed.
					ArrayList<Integer> scanTypeArray = new ArrayList<>();
					if (HybridAirBeaconService.this.welleNorCollection.isServiceRunning()) {
						scanTypeArray.add(appData.getWelleNorScanType());
					}
					if (HybridAirBeaconService.this.bleBeaconScanner.isRunning()) {
						scanTypeArray.add(appData.getBleBeaconScanType());
					}
					if (HybridAirBeaconService.this.geofenceScanner.isRunning()) {
						scanTypeArray.add(appData.getGeofenceScanType());
					}

					// scan types up to 1 use the step counter, type 2 uses the time counter
					int allSteadyState = 0;
					int allSteadyStateOff = 0;
					// Types above 2 count toward neither counter; for example, types [0, 2, 3]
					// give allSteadyState 1 and allSteadyStateOff 1.
					for (int scanType : scanTypeArray) {
						if (scanType <= 1) allSteadyState++;
						if (scanType == 2) allSteadyStateOff++;
					}

					// StepCount
					boolean isRunningStepCount = HybridAirBeaconService.this.stepCounter.isAvailable();
					// The step counter runs only when isAvailable() is true and at least one
					// step-type module is running; otherwise a running counter is detached and
					// stopped.
					if (isRunningStepCount && allSteadyState > 0) {
						if (!HybridAirBeaconService.this.stepCounter.isRunning()) {
							stepCounter.start();
							stepCounter.setListener(HybridAirBeaconService.this.stepListener);
						}
					} else {
						if (HybridAirBeaconService.this.stepCounter.isRunning()) {
							stepCounter.removeListener();
							stepCounter.stop();
						}
					}

					// TimeCount
					if (allSteadyStateOff > 0 || (!isRunningStepCount && allSteadyState > 0)) {
						// The time counter also covers step-type modules when no step counter is
						// available, so types [1, 1] on a device without one start only the time
						// counter.
						if (!HybridAirBeaconService.this.timeCounter.isRunning()) {
							timeCounter.start();
							timeCounter.setListener(HybridAirBeaconService.this.timeListener);
						}
					} else {
						if (HybridAirBeaconService.this.timeCounter.isRunning()) {
							timeCounter.removeListener();
							timeCounter.stop();
						}
					}

					// (ms + 1000) / 60000 uses integer division, so 300000 ms logs as 5min and
					// 59500 ms as 1min.
					DLog.i(HybridAirBeaconService.this.context, ">> WelleNor (run / count / scan_type / step / time) : " + HybridAirBeaconService.this.welleNorCollection.isServiceRunning() + " / " + HybridAirBeaconService.this.welleNorCount + " / " + appData.getWelleNorScanType() + " / " + appData.getWelleNorStepCountForScan() + " / "
							+ (appData.getWelleNorMinimumTimeForScan() + 1000) / 60000 + "min");
					DLog.i(HybridAirBeaconService.this.context, ">> BluetoothLe (run / count / scan_type / step / time) : " + HybridAirBeaconService.this.bleBeaconScanner.isRunning() + " / " + HybridAirBeaconService.this.bleBeaconCount + " / " + appData.getBleBeaconScanType() + " / " + appData.getBleBeaconStepCountForScan() + " / "
							+ (appData.getBleBeaconMinimumTimeForScan() + 1000) / 60000 + "min");
					DLog.i(HybridAirBeaconService.this.context, ">> Geofence (run / count / scan_type / step / time) : " + HybridAirBeaconService.this.geofenceScanner.isRunning() + " / " + HybridAirBeaconService.this.geofenceCount + " / " + appData.getGeofenceScanType() + " / " + appData.getGeofenceStepCountForScan() + " / "
							+ (appData.getGeofenceMinimumTimeForScan() + 1000) / 60000 + "min");

					DLog.i(HybridAirBeaconService.this.context, ">> StepCount (run) : " + HybridAirBeaconService.this.stepCounter.isRunning());
					DLog.i(HybridAirBeaconService.this.context, ">> TimeCount (run) : " + HybridAirBeaconService.this.timeCounter.isRunning());

				}
			}
		});
	}

	private void stepScanners(boolean isSteadyState) {
		final AppData appData = AppData.getInstance(HybridAirBeaconService.this.context);

		// Every module whose scan type is not 2 gets the step, including types above 2, which
		// never start the step counter on their own.
		if (appData.getWelleNorScanType() != 2)
			this.welleNorCollection.onStep(isSteadyState);
		if (appData.getBleBeaconScanType() != 2)
			this.bleBeaconScanner.onStep(isSteadyState);
		if (appData.getGeofenceScanType() != 2)
			this.geofenceScanner.onStep(isSteadyState);
	}

	/**
	 * Bluetooth Beacon LoadDatabase
	 */
	private HashMap<String, String> loadBleBeacons(List<Integer> serviceRegionList) {
		// The path is the DB directory plus a fixed file name; a null directory returns null,
		// which the caller counts as zero beacons.
		final String dbPath = AppData.getInstance(this.context).getDbPath();
		HashMap<String, String> hashMap = null;

		if (null != dbPath) {
			final String dbName = "BluetoothLeListDatabase.db";
			final String dbFullPath = dbPath + File.separator + dbName;

			final BleBeaconDatabaseReader databaseReader = new BleBeaconDatabaseReader(this.context, dbFullPath);
			hashMap = databaseReader.getBeacons(serviceRegionList);
		}

		return hashMap;
	}

	/**
	 * Geofences LoadDatabase
	 */
	private ArrayList<GeofenceData> loadGeofences(List<Integer> serviceRegionList) {
		// Same lookup as loadBleBeacons, with GeofenceListDatabase.db in the same directory.
		final String dbPath = AppData.getInstance(this.context).getDbPath();
		ArrayList<GeofenceData> arrayList = null;

		if (null != dbPath) {
			final String dbName = "GeofenceListDatabase.db";
			final String dbFullPath = dbPath + File.separator + dbName;

			final GeofenceDatabaseReader databaseReader = new GeofenceDatabaseReader(this.context, dbFullPath);
			arrayList = databaseReader.getGeofences(serviceRegionList);
		}
		return arrayList;
	}

	/**
	 * Is the deactivation time?. Check whether the current time is included
	 * between the Deactivation times.
	 * 
	 * @return Return true if the current time is the deactivation time
	 */
	private boolean isDeactivationTime() {
		final AppData appData = AppData.getInstance(getApplicationContext());

		final int deActivationStartTime = appData.getSdkDeactivationStartTime();
		final int deActivationEndTime = appData.getSdkDeactivationEndTime();

		// Times are HHMM integers, and -1 at either end or equal ends disables the window.
		if ((deActivationStartTime != -1) && (deActivationEndTime != -1) && (deActivationStartTime != deActivationEndTime)) {
			final Calendar c = Calendar.getInstance();
			final String hourChar = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
			final String minChar = Integer.toString(c.get(Calendar.MINUTE));
			// Minutes get a leading zero, so 9:05 becomes "9" + "0" + "5" = 905 and 14:30 becomes
			// 1430.
			final int currentTime = Integer.parseInt(hourChar + ((minChar.length() == 1) ? "0" : "") + minChar);
			DLog.i("currentTime : " + currentTime + " / deActivationTime : " + deActivationStartTime + "~" + deActivationEndTime);
			if (deActivationStartTime < deActivationEndTime) {
				// A window that does not wrap is inclusive at both ends, so 900 to 1800 matches
				// 900 through 1800.
				if (currentTime >= deActivationStartTime && currentTime <= deActivationEndTime) {
					return true;
				}
			} else {
				// A start later than the end wraps past midnight: 2200 to 600 matches 2200 to 2359
				// and 0 to 600, since a built time always lies between 0 and 2400.
				if ((currentTime >= deActivationStartTime && currentTime <= 2400) || (currentTime <= deActivationEndTime && currentTime >= 0)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Database Count Virtual Beacon
	 */
	private int countVirtualBeacons(List<Integer> serviceRegionList) {
			// Only WelleNor databases are counted.
			return countWelleNorDatabases(serviceRegionList);
	}

	/**
	 * Database Count - Virtual Beacon Databases
	 */
	private int countWelleNorDatabases(List<Integer> serviceRegionList) {
		int welleNorCount = 0;
		if (null != serviceRegionList) { // 가져 온 serviceRegion 개수만큼 반복
			for (int serviceRegion : serviceRegionList) {
					// Each region has its own database named BeaconListDatabase plus the region
					// id, so region 12 reads BeaconListDatabase12; the counts are summed, and a
					// null list gives 0.
					final String dbName = "BeaconListDatabase" + serviceRegion;
					final BeaconDatabaseReader databaseReader = new BeaconDatabaseReader(this.context, dbName);
					welleNorCount += databaseReader.getCount();
			}
		}
		DLog.i("finding Virtual beacon is finished");
		return welleNorCount;
	}

	/**
	 * Stops every module whether or not it is running. The counters have their listeners removed
	 * before they are stopped.
	 */
	private void stopAllScanners() {
		if (null != this.welleNorCollection) this.welleNorCollection.stopWelleNor();
		if (null != this.bleBeaconScanner) this.bleBeaconScanner.stopScan();
		if (null != this.geofenceScanner) this.geofenceScanner.stopGeofencing();
		if (null != this.stepCounter) {
			this.stepCounter.removeListener();
			this.stepCounter.stop();
		}
		if (null != this.timeCounter) {
			this.timeCounter.removeListener();
			this.timeCounter.stop();
		}
	}

	/***
	 * Called by Time Counter.
	 */
	private void onTimeTick() {
		final AppData appData = AppData.getInstance(this.context);
		// Without a step counter every module gets time ticks whatever its scan type, which
		// matches the fallback that starts the time counter for step-type modules.
		boolean isRunningStepCount = this.stepCounter.isAvailable();

		if (appData.getWelleNorScanType() == 2 || !isRunningStepCount) {
			this.welleNorCollection.onTime();
		}
		if (appData.getBleBeaconScanType() == 2 || !isRunningStepCount) {
			this.bleBeaconScanner.onTime();
		}
		if (appData.getGeofenceScanType() == 2 || !isRunningStepCount) {
			this.geofenceScanner.onTime();
		}
	}

	// Life cycle methods
	protected void startForegroundNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Notification notification = new Notification.Builder(this, "HybridAirBeaconNotificationChannel")
					.build();
			startForeground(702, notification);
		}
	}

	protected void stopForegroundNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			stopForeground(true);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after a kill; the intent is
		// ignored, so a null intent on restart is harmless.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		DLog.i(this, "onDestroy HybridAirBeaconService");
		// Modules and counters are stopped first, and only then are the module listeners set to
		// null and the network client cancelled.
		stopAllScanners();
		if (null != this.welleNorCollection) this.welleNorCollection.setListener(null);
		if (null != this.bleBeaconScanner) this.bleBeaconScanner.setListener(null);
		if (null != this.geofenceScanner) this.geofenceScanner.setListener(null);

		if (null != networkClient) {
			networkClient.cancel();
		}

		DLog.v("onDestroy Service");
		super.onDestroy();
	}

}
