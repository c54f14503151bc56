package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import cn.zenbedex.android.collect.CollectorManager;
import cn.zenbedex.android.device.InitTimer;
import cn.zenbedex.android.devicequery.EngineHandle;
import cn.zenbedex.android.env.probe.DeviceSettingsBridge;
import cn.zenbedex.android.env.probe.FieldReporter;
import cn.zenbedex.android.env.probe.FileUtils;
import cn.zenbedex.android.env.probe.ReportHelper;
import cn.zenbedex.android.http.TaskExecutor;
import cn.zenbedex.android.http.archive.Config;
import cn.zenbedex.android.shell.TDOption;
import cn.zenbedex.android.shell.common.ErrorReporter;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class DeviceInfoCollector
{

	private static volatile DeviceInfoCollector instance = null;
	/**
	 * Handle to the collection engine.
	 */
	EngineHandle engine = null;
	/**
	 * The be collected instance.
	 */
	Context context = null;
	/**
	 * The telephony manager.
	 */
	private TelephonyManager telephonyManager = null;
	/**
	 * The wifi manager.
	 */
	private WifiManager wifiManager = null;
	/**
	 * The activity manager.
	 */
	private ActivityManager activityManager = null;
	/**
	 * The window manager.
	 */
	private WindowManager windowManager = null;
	/**
	 * The connectivity manager.
	 */
	private ConnectivityManager connectivityManager = null;
	/**
	 * The sensor manager.
	 */
	private SensorManager sensorManager = null;
	/**
	 * The location manager.
	 */
	private LocationManager locationManager = null;
	/**
	 * The sensor collector.
	 */
	private SensorCollector sensorCollector = null;
	/**
	 * The object of lock.
	 */
	private final Object lock = new Object();

	/**
	 * Instantiates a new device info collector.
	 *
	 * @param context            the context used to look up the system services
	 */
	private DeviceInfoCollector(Context context) {
		this.context = context;
		engine = new EngineHandle();
		sensorCollector = new SensorCollector();

		// The first lookup that throws skips all later ones. The remaining managers stay null, and
		// the probes receive them as null.
		try {
			this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			this.connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

			// When sensors are disabled, sensorManager stays null and is passed to the display and
			// sensor probe as null.
			if (Config.sensorEnabled) {
				this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			}
		} catch (Exception e) {
			ErrorReporter.logMessage(ErrorReporter.ErrorType.SERVICE_ERROR, "get system service error");
		}
	}

	/**
	 * Get api level.
	 *
	 * @param context            the context
	 * @return the api level
	 */
	static int getApiLevel(Context context) {
		return SystemInfoReader.getApiLevel(context);
	}

	/**
	 * Gets the manufacturer.
	 *
	 * @return the manufacturer
	 */
	static String getManufacturer() {
		return SystemInfoReader.getManufacturer();
	}

	/**
	 * Gets the model.
	 *
	 * @return the model
	 */
	static String getModel() {
		return SystemInfoReader.getModel();
	}

	/**
	 * Gets the brand.
	 *
	 * @return the brand
	 */
	static String getBrand() {
		return SystemInfoReader.getBrand();
	}

	/**
	 * Gets the device.
	 *
	 * @return the device
	 */
	static String getDevice() {
		return SystemInfoReader.getDevice();
	}

	/**
	 * Gets the network operator.
	 *
	 * @param context            the context
	 * @return the network operator
	 */
	static String getNetworkOperator(Context context) {
		return SystemInfoReader.getNetworkOperator(context);
	}

	/**
	 * Gets the activity info.
	 *
	 * @param context the context
	 * @return the activity info
	 */
	static String getActivityInfo(Context context) {
		return SystemInfoReader.getActivityInfo(context);
	}

	/**
	 * Gets the serial number.
	 *
	 * @return the serial number
	 */
	static String getSerialNumber() {
		return SystemInfoReader.getSerialNumber();
	}

	/**
	 * Gets the report info.
	 *
	 * @param context the context
	 * @return the report info
	 */
	static String getReportInfo(Context context) {
		return ReportHelper.getAppName(context);
	}

	/**
	 * Gets the sensor values.
	 *
	 * @return the sensor values
	 */
	static String getSensorValues() {
		return SystemInfoReader.getSensorValues();
	}

	/**
	 * Gets the system features.
	 *
	 * @return the system features
	 */
	static String getSystemFeatures() {
		return SystemInfoReader.getSystemFeatures();
	}

	/**
	 * Gets the cpu count.
	 *
	 * @return return the cpus count
	 */
	static int getCpuCount() {
		return SystemInfoReader.getCpuCount();
	}

	/**
	 * Gets the kernel version.
	 */
	static String getKernelVersion() {
		return SystemInfoReader.getKernelVersion();
	}

	/**
	 * Gets the boot info.
	 *
	 * @return return the boot info
	 */
	static String getBootInfo() {
		return SystemInfoReader.getBootInfo();
	}

	/**
	 * Gets the system build id.
	 *
	 * @return the system build id
	 */
	static String getBuildId() {
		return SystemInfoReader.getBuildId();
	}

	/**
	 * Gets the be collected display info.
	 *
	 * @return the display info
	 */
	static String getDisplayInfo() {
		return SystemInfoReader.getDisplayInfo();
	}

	/**
	 * Gets the system fingerprint.
	 *
	 * @return the fingerprint
	 */
	static String getFingerprint() {
		return SystemInfoReader.getFingerprint();
	}

	/**
	 * Gets the battery level.
	 *
	 * @return the battery level
	 */
	static Integer getBatteryLevel() {
		return SystemInfoReader.getBatteryLevel();
	}

	/**
	 * Gets the timezone.
	 *
	 * @return the timezone
	 */
	static String getTimezone() {
		return SystemInfoReader.getTimezone();
	}

	/**
	 * Gets the default locale.
	 *
	 * @return the locale
	 */
	static String getLocale() {
		return SystemInfoReader.getLocale();
	}

	/**
	 * Gets the country info.
	 *
	 * @return the country
	 */
	static String getCountry() {
		return SystemInfoReader.getCountry();
	}

	/**
	 * Gets the system up time.
	 *
	 * @param context            the context
	 * @return return the system up time
	 */
	static long getUptime(Context context) {
		return SystemInfoReader.getUptime(context);
	}

	/**
	 * Gets the time elapsed since the recorded start time, at least 1 when the clock went back.
	 *
	 * @return the elapsed time
	 */
	static Long getStartTime() {
		// A clock set back before the recorded start gives a negative difference, which is
		// reported as 1. For example, now 1000 and start 1500 give -500, so the result is 1. A
		// difference of exactly 0 is returned as 0.
		long startTime = System.currentTimeMillis()
				- InitTimer.startTime;
		return startTime < 0 ? 1 : startTime;
	}

	/**
	 * Gets the process info.
	 *
	 * @return the process info
	 */
	static String getProcessInfo() {
		return SystemInfoReader.getProcessInfo();
	}

	/**
	 * Gets the system cpu arch.
	 *
	 * @return the cpu arch
	 */
	static String getCpuAbi() {
		return SystemInfoReader.getCpuAbi();
	}

	/**
	 * Gets the window info.
	 *
	 * @param context            the context
	 * @return the window info
	 */
	static String getWindowInfo(Context context) {
		return SystemInfoReader.getWindowInfo(context);
	}

	/**
	 * Gets the phone type.
	 *
	 * @return the phone type
	 */
	static String getPhoneType() {
		return SystemInfoReader.getPhoneType();
	}

	/**
	 * Gets the network type.
	 *
	 * @return the network type
	 */
	static String getNetType() {
		return SystemInfoReader.getNetType();
	}

	/**
	 * Gets the runtime info.
	 *
	 * @return the runtime info
	 * @throws Throwable the exception
	 */
	static String getRuntimeInfo() throws Throwable {
		return SystemInfoReader.getRuntimeInfo();
	}


	/**
	 * Read degradation.
	 *
	 * @return the string
	 */
	public String readDemotion() {

		byte[] output = null;

		try {
			// The bytes come back Base64-encoded, which is plain ASCII, so decoding them as UTF-8
			// gives the encoded text itself.
			output = this.requestBytes(engine, "demotion");
			if (output != null) {
				return new String(output, "utf-8");
			}
		} catch (Throwable e) {
			JSONObject bug = ErrorReporter.toJson(e);
			ErrorReporter.logError(ErrorReporter.ErrorType.COLLECT_ERROR, bug);
		}

		return null;
	}

	/**
	 * Gets the kernel name.
	 *
	 * @return the kernel name
	 */
	static String getKernelName() {
		return SystemInfoReader.getKernelName();
	}

	/**
	 * Gets the android_id of the device.
	 *
	 * @return the android id
	 */
	static String getAndroidId(Context context) {
		return SystemInfoReader.getAndroidId(context);
	}

	/**
	 * Gets the bluetooth mac address.
	 *
	 * @param context the context
	 * @return the bluetooth mac
	 */
	static String getBluetoothMac(Context context) {
		return SystemInfoReader.getBluetoothMac(context);
	}

	/**
	 * Gets the wifi mac address.
	 *
	 * @param context            the context
	 * @return the wifi mac
	 */
	static String getWifiMac(Context context) {
		return SystemInfoReader.getWifiMac(context);
	}

	/**
	 * Singleton model, Return to an new DeviceInfoCollector object.
	 *
	 * @param context the context
	 * @return a instance of DeviceInfoCollector
	 */
	public static DeviceInfoCollector getInstance(Context context) {
		// Double-checked locking. The volatile field makes a fully built instance visible to
		// threads that skip the lock. Only the first caller's context is kept, and contexts passed
		// in later calls are ignored.
		if (instance == null) {
			synchronized (DeviceInfoCollector.class) {
				if (instance == null) {
					instance = new DeviceInfoCollector(context);
				}
			}
		}

		return instance;
	}

	/**
	 * Gets the cpu freq.
	 *
	 * @param context            the context
	 * @return the cpu freq
	 */
	static String getCpuFreq(Context context) {
		return SystemInfoReader.getCpuFreq(context);
	}

	/**
	 * Gets the system feature.
	 *
	 * @return the system feature
	 */
	static String getFeatureInfo() {
		return SystemInfoReader.getFeatureInfo();
	}

	/**
	 * Gets the package names.
	 *
	 * @return the package names
	 */
	static String getPackageNames() {
		return SystemInfoReader.getPackageNames();
	}

	/**
	 * Gets the sensor name.
	 *
	 * @param context            the context
	 * @return the sensor names
	 */
	static String getSensorNames(Context context) {
		return SystemInfoReader.getSensorNames(context);
	}

	/**
	 * Gets the hardware info.
	 *
	 * @return the hardware info
	 */
	static String getHardwareInfo() {
		return SystemInfoReader.getHardwareInfo();
	}

	/**
	 * Gets the property of build.
	 *
	 * @param context            the context
	 * @return the property of build
	 */
	static String getBuildProps(Context context) {
		return SystemInfoReader.getBuildProps(context);
	}

	/**
	 * Gets the mount info.
	 *
	 * @param context the context
	 * @return the mount info
	 */
	static String getMountInfo(Context context) {
		return SystemInfoReader.getMountInfo(context);
	}

	/**
	 * Gets the the count of thread.
	 *
	 * @param context            the context
	 * @return the the count of thread
	 */
	static String getThreadCount(Context context) {
		return SystemInfoReader.getThreadCount(context);
	}

	/**
	 * Gets the security info.
	 *
	 * @param context            the context
	 * @return the security info
	 */
	static String getSecurityInfo(Context context) {
		return SystemInfoReader.getSecurityInfo(context);
	}

	/**
	 * Check if having root.
	 *
	 * @param context            the context
	 * @return true, if successfully root
	 */
	static boolean hasRoot(Context context) {
		return SystemInfoReader.hasRoot(context);
	}


	/**
	 * Gets the gpu info.
	 *
	 * @param context            the context
	 * @return the gpu info
	 */
	static String getGpuInfo(Context context) {
		return SystemInfoReader.getGpuInfo(context);
	}

	/**
	 * Gets the screen info.
	 *
	 * @param context the context
	 * @return the screen info
	 */
	static String getScreenInfo(Context context) {
		return SystemInfoReader.getScreenInfo(context);
	}

	/**
	 * Gets the input info.
	 *
	 * @param context the context
	 * @return the input info
	 */
	static String getInputInfo(Context context) {
		return SystemInfoReader.getInputInfo(context);
	}

	/**
	 * Return to an language.
	 *
	 * @param context            the context
	 * @return the language
	 */
	static String getLanguage(Context context) {
		return SystemInfoReader.getLanguage(context);
	}

	/**
	 * Check if being an emulator.
	 *
	 * @param context            the context
	 * @return true, if successfully an emulator
	 */
	static boolean isEmulator(Context context) {
		return SystemInfoReader.isEmulator(context);
	}

	/**
	 * Gets the default property.
	 *
	 * @param context            the context
	 * @return the property
	 */
	static String getProp(Context context) {
		return SystemInfoReader.getProp(context);
	}

	/**
	 * Gets the system property.
	 *
	 * @return the system property
	 */
	static String getSystemProp() {
		return SystemInfoReader.getSystemProp();
	}

	/**
	 * Gets the system boot id or boot time.
	 *
	 * @param context            the context
	 * @return the system boot id
	 */
	static String getBootId(Context context) {
		return SystemInfoReader.getBootId(context);
	}

	/**
	 * Gets the sensor types.
	 *
	 * @param context            the context
	 * @return the sensor types
	 */
	static String getSensorTypes(Context context) {
		return SystemInfoReader.getSensorTypes(context);
	}

	/**
	 * Return to an screen name.
	 *
	 * @return the screen name
	 */
	static String getScreenName() {
		return ReportHelper.getValue();
	}

	/**
	 * Gets the sim status.
	 *
	 * @param context            the context
	 * @return the sim status
	 */
	static Integer getSimState(Context context) {
		return SystemInfoReader.getSimState(context);
	}

	/**
	 * Gets the memory info.
	 *
	 * @param context            the context
	 * @return the memory info
	 */
	static String getMemory(Context context) {
		return SystemInfoReader.getMemory(context);
	}

	/**
	 * Read complete info.
	 *
	 * @return the byte[]
	 */
	public byte[] readComplete() {
		try {
			return this.requestBytes(engine, "complete");
		} catch (Throwable e) {
			JSONObject bug = ErrorReporter.toJson(e);
			ErrorReporter.logError(ErrorReporter.ErrorType.COLLECT_ERROR, bug);
		}

		return null;
	}

	/**
	 * Gets the sim serial.
	 *
	 * @return the sim serial
	 */
	static String getSimSerial(Context context) {
		return SystemInfoReader.getSimSerial(context);
	}

	/**
	 * Gets the cpu info.
	 *
	 * @param context            the context
	 * @return the cpu info
	 */
	static String getCpuInfo(Context context) {
		return SystemInfoReader.getCpuInfo(context);
	}

	/**
	 * Gets the device id.
	 *
	 * @param context            the context
	 * @return the device id
	 */
	static String getDeviceId(Context context) {
		return SystemInfoReader.getDeviceId(context);
	}

	/**
	 * Gets the system wifi info.
	 *
	 * @param context the context
	 * @return the wifi info
	 */
	static String getWifiInfo(Context context, WifiManager wifiManager) {
		return SystemInfoReader.getWifiInfo(context, wifiManager);
	}

	/**
	 * Gets wifi rssi.
	 *
	 * @param context the context
	 * @return the wifi rssi
	 */
	static Integer getWifiRssi(Context context, WifiManager wifiManager) {
		return SystemInfoReader.getWifiRssi(context, wifiManager);
	}

	/**
	 * Gets the memory info.
	 *
	 * @param context the context
	 * @return the meminfo
	 */
	static String getMemInfo(Context context, ActivityManager activityManager) {
		return SystemInfoReader.getMemInfo(context, activityManager);
	}

	/**
	 * Gets the location status.
	 *
	 * @param context the context
	 * @return return the location status
	 */
	static int getLocationStatus(Context context, LocationManager locationManager) {
		return SystemInfoReader.getLocationStatus(context, locationManager);
	}

	/**
	 * Collect the device info into the engine.
	 */
	public synchronized void collect(TDOption tDOption, CountDownLatch countDownLatch) {
		// The engine is created in the constructor, so this guard only returns early if the engine
		// has been set to null since then.
		if (this.engine == null) {
			return;
		}

		// Fall back to the configured partner code when the option has none.
		String partnerCode;
		// TextUtils.isEmpty treats null and "" alike, so both fall back to the configured partner
		// code. tDOption itself must not be null.
		if (TextUtils.isEmpty(tDOption.getPartnerCode())) {
			partnerCode = Config.defaultPartnerCode;
		} else {
			partnerCode = tDOption.getPartnerCode();
		}
		// Both resets run before any probe below, so this run starts from cleared state.
		FileUtils.clearCache();
		DeviceSettingsBridge.resetState();

		// Initialise the collector manager.
		CollectorManager collectorManager = CollectorManager.getInstance();
		collectorManager.init(context);

		// Listener registration is handed to TaskExecutor rather than run on this thread. Events
		// may therefore not have arrived yet when updateSensorEvents runs further down.
		if (Config.extendedMode) {
			//Init sensorEvent listener.
			TaskExecutor.execute(new Runnable() {
				@Override
				public void run() {
					sensorCollector.registerListeners(context);
				}
			});
		}

		// The native calls sit between particular probe calls and pass the partner code and mask
		// resolved above. Keep their position relative to the setters when reordering probes.
		HelperJNI.KkkKKkkKkK(59, new Object[]{Config.nativeConfig});
		engine.setBasicInfo(BasicInfoProbe.collect());
		HelperJNI.KkkKKkkKkK(55, new Object[]{context});
		engine.setAppInfo(AppInfoProbe.collect(context));
		engine.setPackageInfo(PackageProbe.collect(context));
		engine.setSettingsInfo(SettingsProbe.collect(context));
		HelperJNI.KkkKKkkKkK(50, new Object[]{context, partnerCode, tDOption.getMask()});
		engine.setTelephonyInfo(TelephonyProbe.collect(context, telephonyManager));
		engine.setWifiInfo(WifiProbe.collect(context, wifiManager));
		engine.setStorageInfo(StorageProbe.collect(context));
		engine.setBuildInfo(BuildProbe.collect());
		engine.setDisplaySensorInfo(DisplaySensorProbe.collect(context, sensorManager, windowManager));
		engine.setKernelInfo(KernelProbe.collect());
		engine.setCpuInfo(CpuProbe.collect());
		engine.setMemoryInfo(MemoryProbe.collect(context, activityManager));
		engine.setRootInfo(RootProbe.collect(context));
		engine.setEmulatorInfo(EmulatorProbe.collect(context));
		engine.setFingerprint(FingerprintCollector.collect(context));
		engine.setHookInfo(HookProbe.collect());
		engine.setDebugInfo(DebugProbe.collect(context));
		engine.setProxyInfo(ProxyProbe.collect(context));
		HelperJNI.KkkKKkkKkK(54, new Object[]{context, partnerCode, tDOption.getMask()});
		engine.setTimeInfo(TimeProbe.collect());
		engine.setBatteryInfo(BatteryProbe.collect(context));
		engine.setLocaleInfo(LocaleProbe.collect());
		engine.setPropertyInfo(PropertyProbe.collect());
		engine.setScreenInfo(ScreenProbe.collect(context));
		engine.setMountInfo(MountProbe.collect());
		engine.setUptimeInfo(UptimeProbe.collect());
		engine.setInputMethodInfo(InputMethodProbe.collect(context));
		if (Config.extendedMode) {
			EngineHandle.FieldValue fieldValue = engine.getIdentifier();
			// The field value must be a CharSequence, or the cast throws. A null value counts as
			// empty.
			if ((fieldValue == null) || (TextUtils.isEmpty((CharSequence) fieldValue.value))) {
				engine.setFallbackIdentifier(FallbackIdProbe.collect(context, 308));
			}
		}

		//Update new sensor events.
		updateSensorEvents();

		// The waiting caller is released here, after the first group of probes and the sensor
		// events are in the engine. Collection then carries on, so a released waiter can see an
		// engine that is still being filled. A null latch is allowed.
		if (countDownLatch != null) {
			countDownLatch.countDown();
		}

		engine.setNetworkInterfaceInfo(NetworkInterfaceProbe.collect());
		engine.setAccessibilityInfo(AccessibilityProbe.collect(context));
		engine.setSystemFileInfo(SystemFileProbe.collect());
		engine.setCameraInfo(CameraProbe.collect(context));
		engine.setNetworkStateInfo(NetworkStateProbe.collect(context, wifiManager, connectivityManager, telephonyManager));
		engine.setAudioInfo(AudioProbe.collect(context));
		engine.setBluetoothInfo(BluetoothProbe.collect(context));
		engine.setUsbInfo(UsbProbe.collect(context));
		engine.setWifiListInfo(WifiListProbe.collect(context, wifiManager));
		engine.setLocationInfo(LocationProbe.collect(context, locationManager));
		engine.setSignatureInfo(SignatureProbe.collect(context));
		engine.setThreadInfo(ThreadProbe.collect());
		engine.setDhcpInfo(DhcpProbe.collect(context, wifiManager));
		engine.setInstallerInfo(InstallerProbe.collect(context));
		engine.setEnvironmentInfo(EnvironmentProbe.collect());
		engine.setVpnInfo(VpnProbe.collect(context));
		engine.setSimInfo(SimProbe.collect(context));
		engine.setLibraryInfo(LibraryProbe.collect());
		engine.setConnectivityInfo(ConnectivityProbe.collect(context, connectivityManager));
		engine.setProcessInfo(ProcessProbe.collect());
		engine.setNetworkAddressInfo(NetworkAddressProbe.collect(context,
				connectivityManager, wifiManager));
		engine.setNfcInfo(NfcProbe.collect(context));
		// Running-app info is collected only when the activity check is enabled; otherwise it is
		// left unset.
		if (Config.activityCheckEnabled) {
			engine.setRunningAppInfo(RunningAppProbe.collect(context, activityManager));
		}

		engine.setKeyguardInfo(KeyguardProbe.collect(context));
		engine.setPortInfo(PortProbe.collect());
		engine.setCpuFrequencyInfo(CpuFrequencyProbe.collect());
		engine.setGpuInfo(GpuProbe.collect());
		engine.setDeveloperOptionsInfo(DeveloperOptionsProbe.collect(context));
		engine.setSelinuxInfo(SelinuxProbe.collect());
		engine.setFontInfo(FontProbe.collect(context));
		engine.setRingtoneInfo(RingtoneProbe.collect(context));
		engine.setSystemPathInfo(SystemPathProbe.collect());
		engine.setGpsInfo(GpsProbe.collect(context, locationManager));
		engine.setBootInfo(BootProbe.collect());
		engine.setWallpaperInfo(WallpaperProbe.collect(context));
		// Sensor probes run only when sensors are enabled, the same flag that decides whether
		// sensorManager was obtained in the constructor.
		if (Config.sensorEnabled) {
			engine.setAccelerometerInfo(AccelerometerProbe.collect());
			engine.setGyroscopeInfo(GyroscopeProbe.collect());
			engine.setMagnetometerInfo(MagnetometerProbe.collect());
			engine.setLightSensorInfo(
					LightSensorProbe.collect());
			engine.setGravityInfo(
					GravityProbe.collect());
		}

		HelperJNI.KkkKKkkKkK(37, new Object[]{context, partnerCode, tDOption.getMask()});
		engine.setCollectorSummary(CollectorSummary.collect(collectorManager));
		engine.setCompatibilityInfo(CompatibilityProbe.collect(context));

		// The identifier is checked a second time after all later probes have run. If it is still
		// null or empty, the fallback probe runs again.
		if (Config.extendedMode) {
			EngineHandle.FieldValue fieldValue = engine.getIdentifier();
			if ((fieldValue == null) || (TextUtils.isEmpty((CharSequence) fieldValue.value))) {
				engine.setFallbackIdentifier(FallbackIdProbe.collect(context, 308));
			}
		}
	}

	/**
	 * Update sensor values.
	 */
	public void updateSensorEvents() {
		// This is a no-op when the engine is null. It is not synchronized, so it can also run
		// outside collect.
		if (engine != null)
			engine.setSensorEvents(SensorEventProbe.collect());
	}

	/**
	 * Reports the field to the engine and reads the native result for it.
	 *
	 * @return the raw bytes for "complete", otherwise the bytes Base64 encoded
	 * @throws Throwable
	 */
	private byte[] requestBytes(EngineHandle engine, String field) throws Throwable {
		// The lock serialises the field report and the native read, so two concurrent reads cannot
		// interleave one report with another's result. It is a separate monitor from the one
		// collect holds, so a read can run while a collection is still in progress.
		synchronized (lock) {
			FieldReporter.reportFields(engine, field, null);

			// The boolean argument is true only for the "demotion" field; every other field,
			// "complete" included, passes false.
			byte[] handledData = (byte[]) HelperJNI.KkkKKkkKkK(12, new Object[]{"demotion".equals(field)});
			if (handledData != null) {

				// Only "complete" gets the native bytes unchanged; readComplete relies on this to
				// return raw bytes.
				if ("complete".equals(field)) {
					return handledData;
				}

				// Every field other than "complete" is returned as URL-safe Base64 with no padding
				// and no line breaks, using '-' and '_' instead of '+' and '/'. For example, 3
				// input bytes give 4 characters and 4 input bytes give 6, with no trailing "==".
				return Base64.encode(handledData, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
			}
		}

		// A null native result is passed on as null rather than as an empty array, so callers must
		// check for null.
		return null;
	}

	static String getSimInfo(Context context, TelephonyManager telephonyManager) {
		return SystemInfoReader.getSimInfo(context, telephonyManager);
	}

	static String getWifiName(Context context, WifiManager wifiManager) {
		return SystemInfoReader.getWifiName(context, wifiManager);
	}

	static String getNetworkInfo(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
		return SystemInfoReader.getNetworkInfo(context, connectivityManager, wifiManager);
	}

	static String getConnectivityInfo(Context context, ConnectivityManager connectivityManager) {
		return SystemInfoReader.getConnectivityInfo(context, connectivityManager);
	}

	static String getActivityManagerInfo(Context context, ActivityManager activityManager) {
		return new StringBuilder(ReportHelper.getProcessName(context, activityManager)).toString();
	}

	static String getSensorWindowInfo(Context context, SensorManager sensorManager, WindowManager windowManager) {
		return SystemInfoReader.getSensorWindowInfo(context, sensorManager, windowManager);
	}

	static String getLocationInfo(Context context, LocationManager locationManager) {
		return SystemInfoReader.getLocationInfo(context, locationManager);
	}

	static String getAllNetworkInfo(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager,
									TelephonyManager telephonyManager) {
		return SystemInfoReader.getAllNetworkInfo(context, wifiManager, connectivityManager,
				telephonyManager);
	}

	static String getCollectorTag(CollectorManager collectorManager) {
		return SystemInfoReader.getCollectorTag(collectorManager);
	}

}
