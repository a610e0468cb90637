/*
 * Counts steps in a background service, either from the hardware step-counter sensor or by finding
 * peaks in the accelerometer magnitude, and keeps today's total as a string in MyApplication. Each
 * counted step updates that total, sends a broadcast with action com_my_mypedometer_action and
 * refreshes an ongoing notification. A Handler saves the total to the local database every 15
 * minutes. When the stored date is no longer today, it first closes the previous day's record. It
 * also posts the records from StepsEntityController.queryAll to the server every hour. This
 * service and the two protect services start one another whenever one is destroyed or has not yet
 * set its hasRunning flag.
 */
package com.my.mypedometer;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.my.mypedometer.bean.AbstractBaseBean;
import com.my.mypedometer.common.netutil.RequestTextParams;
import com.my.mypedometer.net.HttpHandlerCoreListener;
import com.my.mypedometer.net.HttpTaskCore;
import com.my.mypedometer.net.LoadingType;
import com.my.mypedometer.net.TaskCacheType;
import com.my.mypedometer.net.TaskType;
import com.my.mypedometer.net.db.controller.StepsEntityController;
import com.my.mypedometer.net.db.domain.MyStepsEntity;
import com.my.mypedometer.pedometer.Pedometer;
import com.my.mypedometer.pedometer.StepTest;
import com.my.mypedometer.util.DateUtil;

import java.util.List;

public class MyStepService extends Service implements SensorEventListener {
	private final static String TAG = "com.my.mypedometer.MyStepService";
	/**
	 * A run of accepted peaks must reach this count before anything is stored; the peak that
	 * reaches it adds all ten at once.
	 */
	static final int stepStartMin = 10;// 前10步不计，只累加通知
	private static final int ID_NOTIFICATION = 7654321;
	private static final String ACTION_DATE_CHANGED = "android.intent.action.DATE_CHANGED";
	private static final int MICROSECONDS_IN_ONE_MINUTE = 60000000;

	/**
	 * Set true in onCreate; the protect services start this service only while it is false.
	 */
	public static boolean hasRunning = false;
	private PowerManager.WakeLock wakeLock;

	/**
	 * While true, onStartCommand does not register the normal detector; RegThread clears it after
	 * registering.
	 */
	public static boolean bTesting = false;
	private TestThread testThread;
	private RegThread regThread;
    /**
     * Length of the current run of accepted accelerometer peaks; it is reset to 1 after a gap of
     * more than 1500 ms.
     */
    public static long START_STEP=0;
	/**
	 * Interval between uploads after the first one, whose delay comes from DateUtil.
	 */
	private long delayMills = 3600000;// 60m
	/**
	 * Interval between database saves after the first one.
	 */
	private long saveMills = 1000 * 60 * 15;// 15m

	private int mSteps;
	private float mCalories;
	private float mDistance;
	private float mSpeed;
	private int mPace;

	private SensorManager mSensorManager;
	private Sensor mSensor;
	private Sensor mSensorA;
	private Sensor mSensorC;
	private StepTest mStepTest;
	public static boolean hasStop = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		hasRunning = true;
		mStepTest = new StepTest(this);
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Test mode needs the test value "0" and a step-counter sensor; StepTest then gets both
		// sensors, and the two threads wait for the test value to change before switching to the
		// normal detector.
		if (MyApplication.getTest().equals("0") && getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
			bTesting = true;
			testSensor();
			testThread = new TestThread();
			testThread.start();
			regThread = new RegThread();
            regThread.start();
		} else {
			registerDetector();
		}
		Log.d("test", "0---------" + DateUtil.getRequestDelayTimes());
		Log.d("test", "1---------" + DateUtil.getSaveDbDelayTimes());
		// The first save and the first upload wait for DateUtil's computed delays; each handler
		// case then reschedules itself at its fixed interval.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, DateUtil.getSaveDbDelayTimes());
		handler.sendEmptyMessageDelayed(0, DateUtil.getRequestDelayTimes());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// registerDetector unregisters this listener first, so repeated start commands do not
		// stack registrations.
		if (!bTesting) {
			registerDetector();
		}
		if (broadcast_intent == null) {
			broadcast_intent = new Intent();
		}
		// The broadcast carries only the action; the count itself is read back through
		// MyApplication.getSteps.
		broadcast_intent.setAction("com_my_mypedometer_action");
		sendBroadcast(broadcast_intent);
		// Shows the stored total at once; parseInt throws if the stored value is not a number.
		updateNotificationState(Integer.parseInt(MyApplication.getSteps()));
		super.onStartCommand(intent, flags, startId);
		// Asks the system to recreate the service after it is killed and to redeliver the last
		// intent.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Starts each protect service whose flag is still false, so the three services keep each
		// other running.
		if (!ProtectStepService1.hasRunning) {
			Intent localIntent = new Intent();
			localIntent.setClass(this, ProtectStepService1.class);
			this.startService(localIntent);
		}
		if (!ProtectStepService2.hasRunning) {
			Intent localIntent = new Intent();
			localIntent.setClass(this, ProtectStepService2.class);
			this.startService(localIntent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mSensorManager.unregisterListener(this);
		if (testThread != null) {
			testThread.interrupt();
		}
		if (regThread != null) {
			regThread.interrupt();
		}
		handler.removeMessages(0);
		handler.removeMessages(1);
		// Records the exit time, then asks for this service to be started again and starts any
		// protect service not running.
		MyApplication.setExitDayTime(DateUtil.getNowDayTime());
		Intent localIntent = new Intent();
		localIntent.setClass(this, MyStepService.class);
		this.startService(localIntent);
		if (!ProtectStepService1.hasRunning) {
		    Intent intent1 = new Intent();
			intent1.setClass(this, ProtectStepService1.class);
			this.startService(intent1);
		}
		if (!ProtectStepService2.hasRunning) {
		    Intent intent2 = new Intent();
			intent2.setClass(this, ProtectStepService2.class);
			this.startService(intent2);
		}
	}

	/**
	 * Registers StepTest, not this service, for both accelerometer and step-counter events at the
	 * normal rate.
	 */
	private void testSensor() {
		if (MyApplication.getTest().equals("0")) {
			// Sensor A
			mSensorA = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// Sensor C
			mSensorC = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
			mSensorManager.registerListener(mStepTest, mSensorA,
					SensorManager.SENSOR_DELAY_NORMAL);
			mSensorManager.registerListener(mStepTest, mSensorC,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	/**
	 * Uses the step-counter sensor only when the device has one and the test value is "1".
	 * Otherwise it uses the accelerometer at the fastest rate, whose samples go through
	 * DetectorNewStep.
	 */
	private void registerDetector() {
		bCounter = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
		String sTest = MyApplication.getTest();
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);	        
		mSensorManager.unregisterListener(this);	        
		if (bCounter && sTest.equals("1")) {	
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
			// The last argument is a maximum report latency of 5 × 60,000,000 µs, so step-counter
			// events may arrive batched up to five minutes late.
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL,5*MICROSECONDS_IN_ONE_MINUTE);
		} else {	
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	private void unregisterDetector() {
		mSensorManager.unregisterListener(this);
	}

	/**
	 * Message 0 uploads records and message 1 saves the day's total; both run on the thread whose
	 * looper created this Handler, here the service's main thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Sends the unsent records every hour.
				try {
					// Exceptions from the query or the request are caught, so the hourly
					// reschedule below still runs.
					doRequest(StepsEntityController.queryAll(MyApplication.getuserId()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessageDelayed(0, delayMills);
				break;
			case 1:
				// On a date change, the previous day's total is saved stamped 23:59:59 of that day
				// and the counter restarts at 0. Otherwise the current total is saved with the
				// current time.
				if (!MyApplication.getDate().equals(DateUtil.getTodayDay())) {
					MyStepsEntity stepsEntity = new MyStepsEntity();
					stepsEntity.setDate(MyApplication.getDate());
					stepsEntity.setUserId(MyApplication.getuserId());
					stepsEntity.setSteps(MyApplication.getSteps());
					stepsEntity.setDatetime(MyApplication.getDate()+ " 23:59:59");
					stepsEntity.setStatus("0");
					StepsEntityController.check_create(stepsEntity);

					MyApplication.setDate(DateUtil.getTodayDay());
					MyApplication.setSteps("0");
				} else {
					MyStepsEntity stepsEntity = new MyStepsEntity();
					stepsEntity.setDate(MyApplication.getDate());
					stepsEntity.setUserId(MyApplication.getuserId());
					stepsEntity.setSteps(MyApplication.getSteps());
					stepsEntity.setDatetime(DateUtil.getNowDayTime());
					stepsEntity.setStatus("0");
					long lrs = StepsEntityController.check_create(stepsEntity);
					// A positive result from check_create replaces the stored total; zero or a
					// negative result leaves it unchanged.
					if (lrs > 0) {
						MyApplication.setSteps(String.valueOf(lrs));
					}
				}
				MyApplication.setExitDayTime(DateUtil.getNowDayTime());
				// Drops any pending save so only one save message is queued at a time.
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(1, saveMills);
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Registers the step-counter sensor again with the same five-minute latency; a failure to
	 * unregister is printed and does not stop the registration.
	 */
	private void reRegisterSensor() {
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		try {
			sm.unregisterListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sm.registerListener(this,sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),SensorManager.SENSOR_DELAY_NORMAL,5*MICROSECONDS_IN_ONE_MINUTE);
	}
	  /**
	   * Posts the records, serialized by RequestTextParams.getStepsDetail, with no loading
	   * indicator and without reading cache. On success the same list goes to updateStatus;
	   * failures are ignored.
	   */
	  private void doRequest(final List<MyStepsEntity> datas){
	      HttpTaskCore<AbstractBaseBean> taskCore = new HttpTaskCore<AbstractBaseBean>(
	              new HttpHandlerCoreListener<AbstractBaseBean>() {
	                  @Override
	                  public void onSuccess(AbstractBaseBean responseEntity) {
	                	  updateStatus(datas);
	                  }
	                  @Override
	                  public void onFailure(String errorText) {
	                  }
	              }, AbstractBaseBean.class);
	      RequestTextParams entity = new RequestTextParams();
	      taskCore.setLoadingType(LoadingType.UNSHOW);
	      taskCore.sendRequest(this,"https://mobile.example:8886/", "api:step_counter_update",entity.getStepsDetail(datas), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Calls StepsEntityController.update for each record, keyed by the current user id and the
	 * record's datetime. An exception on one record is printed and the loop continues with the
	 * next.
	 */
	public void updateStatus(List<MyStepsEntity> datas){
		for (int i = 0; i < datas.size(); i++) {
			try {
				StepsEntityController.update(MyApplication.getuserId(), datas.get(i).getDatetime());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				for (int i = 0; i < 3; i++) {
					oriValues[i] = event.values[i];
				}
				// Magnitude of the acceleration vector, sqrt(x² + y² + z²); the peak detector
				// works on this one value instead of the three axes.
				gravityNew = (float) Math.sqrt(oriValues[0] * oriValues[0] + oriValues[1] * oriValues[1] + oriValues[2] * oriValues[2]);
				DetectorNewStep(gravityNew);
				break;
			case Sensor.TYPE_STEP_COUNTER:
				DetectorNewStep_sys(event);
				break;
			default:
				break;
		}
	}

	/**
	 * The first sample only seeds gravityOld. For later samples, DetectorPeak reports a peak, and
	 * accepted peaks within 1500 ms of the last one extend START_STEP. Example: peaks 600 ms apart
	 * give START_STEP 1, 2 … 10; at 10 the total rises by 10, at 11 by 1.
	 */
	public void DetectorNewStep(float values) {
		if (gravityOld == 0) {
			gravityOld = values;
		} else {
			if (DetectorPeak(values, gravityOld)) {
				timeOfNow = System.currentTimeMillis();
				// timeOfThisPeak changes only when a peak is accepted, so this gap is measured
				// from the last accepted peak.
				timeOfLastPeak = timeOfThisPeak;
	            // A gap over 1500 ms resets the run even if this peak is then rejected.
	            if((timeOfNow-timeOfLastPeak) > 1500){
					START_STEP = 1;
				}
				// A peak counts as a step only if it is at least 500 ms after the last accepted
				// peak and its peak-minus-valley swing reaches thresholdValue.
				if ((timeOfNow - timeOfLastPeak >= 500) && (peakOfWave - valleyOfWave >= thresholdValue)) {
					timeOfThisPeak = timeOfNow;
					if((timeOfNow-timeOfLastPeak) > 1500){
						START_STEP = 1;
					}else{
	                    START_STEP = START_STEP + 1;
	                    if(START_STEP >= stepStartMin){
	    					// Same day rollover as the save handler, so the first counted step of
	    					// a new day closes the previous day.
	    					if (!MyApplication.getDate().equals(DateUtil.getTodayDay())) {
	    						MyStepsEntity stepsEntity = new MyStepsEntity();
	    						stepsEntity.setDate(MyApplication.getDate());
	    						stepsEntity.setUserId(MyApplication.getuserId());
	    						stepsEntity.setSteps(MyApplication.getSteps());
	    						stepsEntity.setDatetime(MyApplication.getDate()+ " 23:59:59");
	    						stepsEntity.setStatus("0");
	    						StepsEntityController.check_create(stepsEntity);
	    						MyApplication.setDate(DateUtil.getTodayDay());
	    						MyApplication.setSteps("0");
	    					}
	    					int stepSize = 0;
	    					//前十步不计，只累加
	    				    if (START_STEP == stepStartMin){
	    					    stepSize = Integer.parseInt(MyApplication.getSteps())+ stepStartMin;
	    				    } else {
	    				    	stepSize = Integer.parseInt(MyApplication.getSteps())+ 1;
	    				    }
	    					MyApplication.setSteps(String.valueOf(stepSize));
	    					Log.d("test", "steps-------" + stepSize);
	    					if (broadcast_intent == null) {
	    						broadcast_intent = new Intent();
	    					}
	    					broadcast_intent.setAction("com_my_mypedometer_action");
	    					sendBroadcast(broadcast_intent);
	    					updateNotificationState(stepSize);
	    			    }
					}
				}
				// Any peak 500 ms after the last accepted one whose swing is at least initialValue
				// (3.5) feeds the adaptive threshold.
				if ((timeOfNow - timeOfLastPeak >= 500)&& (peakOfWave - valleyOfWave >= initialValue)) {
					thresholdValue = peakValleyThreshold(peakOfWave - valleyOfWave);
				}
			}
		}
		// Always updated, so the next sample is compared with this one.
		gravityOld = values;
	}

	// 传感器监听
	public void DetectorNewStep_sys(SensorEvent event){
		// The step counter reports a running count since boot, so today's total is the raw count
		// minus a stored baseline (LastSteps). LastCountSteps keeps the previous raw reading.
		// Readings at or below zero, or above Integer.MAX_VALUE, are ignored.
		if ((event.values[0] > Integer.MAX_VALUE) || (event.values[0] <= 0)) {
		}else{
		    int count_steps = (int)event.values[0];
		    int last_count_steps = Integer.parseInt(MyApplication.getLastCountSteps());

		    if (count_steps > 0) {
				// last_count_steps was read above, before this overwrite, so the restart check
				// below still sees the previous reading.
				MyApplication.setLastCountSteps(String.valueOf(count_steps));
				int last_steps = Integer.parseInt(MyApplication.getLastSteps());
				int steps = Integer.parseInt(MyApplication.getSteps());

				if (!MyApplication.getDate().equals(DateUtil.getTodayDay())) {
					MyStepsEntity stepsEntity = new MyStepsEntity();
					stepsEntity.setDate(MyApplication.getDate());
					stepsEntity.setUserId(MyApplication.getuserId());
					stepsEntity.setSteps(MyApplication.getSteps());
					stepsEntity.setDatetime(MyApplication.getDate()+ " 23:59:59");
					stepsEntity.setStatus("0");
					StepsEntityController.check_create(stepsEntity);
					MyApplication.setDate(DateUtil.getTodayDay());
					MyApplication.setSteps("0");
					// The baseline becomes the current reading, so the new day starts at 0.
					MyApplication.setLastSteps(String.valueOf(count_steps));//第一次运行
					last_steps = count_steps;
				}else{
					// Example: raw 5000 with a stored total of 300 and no baseline gives baseline
					// 4700, keeping the total at 300.
					if (last_steps == 0 && steps != 0){
						MyApplication.setLastSteps(String.valueOf(count_steps - steps));//获取用户提前删除内存或者自动重启
						last_steps = count_steps - steps;
					}else if (steps == 0){
						MyApplication.setLastSteps(String.valueOf(count_steps - 1));//第二次运行或跨天运行
						// Stores count - 1 as baseline, so this event shows 1 step.
						last_steps =   count_steps - 1;
					}else if (count_steps < last_steps || count_steps < last_count_steps){//count_steps<last_steps=当天重启；count_steps<lastcountstep=前一天重启
						MyApplication.setLastSteps(String.valueOf(count_steps - steps));//获取用户提前删除内存或者自动重启(记录用户累计步数)
						last_steps = count_steps - steps;
					}
				}
				// Today's total is the raw count minus the baseline chosen above.
				MyApplication.setSteps(String.valueOf(count_steps - last_steps));

				if (broadcast_intent == null) {
					broadcast_intent = new Intent();
				}
				broadcast_intent.setAction("com_my_mypedometer_action");
				sendBroadcast(broadcast_intent);
				updateNotificationState(count_steps - last_steps);
		    }
		}
	}

	/**
	 * Builds the builder, intent and PendingIntent once, then changes only the progress bar (out
	 * of 10000) and the text on each call. Tapping the notification opens Pedometer, and reusing
	 * ID_NOTIFICATION replaces the previous notification.
	 */
	private void updateNotificationState(int steps) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		if (localIntent == null) {
			localIntent = new Intent(this, Pedometer.class); // 设置pendingIntent
		}
		
		if (localPend == null) {
			localPend = PendingIntent.getActivity(this, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
		}
		
		if (notificationBuilder == null) {
			notificationBuilder = new Notification.Builder(this);
			notificationBuilder
			   .setPriority(Notification.PRIORITY_MIN)
			   .setShowWhen(false)
			   .setContentTitle("示例单位▪走向健康")//标题
			   .setContentIntent(localPend)   //提示条上点击跳转
			   .setSmallIcon(R.drawable.ic_notification)
			   .setOngoing(true);
		}
		
		notificationBuilder.setProgress(10000, steps, false)
				.setContentText("您今天已走了" + steps + "步");

		nm.notify(ID_NOTIFICATION, notificationBuilder.build());
	}
	
	
	/**
	 * Created lazily and reused for every broadcast.
	 */
	private Intent broadcast_intent = null;     //广播
	float[] oriValues = new float[3];
	/**
	 * Size of the window of recent swings used by peakValleyThreshold.
	 */
	final int valueNum = 4;
	float[] tempValue = new float[valueNum];
	int tempCount = 0;
	/**
	 * Direction state for DetectorPeak: current and previous direction, and the length of the
	 * current and previous rising runs.
	 */
	boolean isDirectionUp = false;
	int continueUpCount = 0;
	int continueUpFormerCount = 0;
	boolean lastStatus = false;
	float peakOfWave = 0;
	float valleyOfWave = 0;
	long timeOfThisPeak = 0;
	long timeOfLastPeak = 0;
	long timeOfNow = 0;
	long timeOfLast = 0;
	float gravityNew = 0;
	float gravityOld = 0;
	/**
	 * Minimum peak-to-valley swing that updates the adaptive threshold; thresholdValue starts at 2
	 * and is then replaced by peakValleyThreshold.
	 */
	final float initialValue = 3.5f;
	float thresholdValue = 2f;
	public boolean bCounter = false;//判断手机是否有计步传感器
	
	//检测波峰方法
	public boolean DetectorPeak(float newValue, float oldValue) {
		// A peak is a rise turning into a fall where the rise lasted at least 2 samples or the
		// previous value was at least 20. A fall turning into a rise records the valley. Example:
		// 9, 10, 11, 10 sets valley 9, then reports peak 11.
		lastStatus = isDirectionUp;
		if (newValue >= oldValue) {
			isDirectionUp = true;
			continueUpCount++;
		} else {
			continueUpFormerCount = continueUpCount;
			continueUpCount = 0;
			isDirectionUp = false;
		}
		if (!isDirectionUp && lastStatus
				&& (continueUpFormerCount >= 2 || oldValue >= 20)) {
			peakOfWave = oldValue;
            return true;
		} else if (!lastStatus && isDirectionUp) {
			valleyOfWave = oldValue;
			return false;
		} else {
			return false;
		}
	}

	public float peakValleyThreshold(float value) {
		// The window fills one swing per call and returns thresholdValue unchanged until full.
		// After that it returns the banded average of the four stored swings, then shifts left and
		// appends the new swing. Example: 5, 6, 7, 6 averages 6 and returns 2.3.
		float tempThreshold = thresholdValue;
		if (tempCount < valueNum) {
			tempValue[tempCount] = value;
			tempCount++;
		} else {
			tempThreshold = averageValue(tempValue, valueNum);
			for (int i = 1; i < valueNum; i++) {
				tempValue[i - 1] = tempValue[i];
			}
			tempValue[valueNum - 1] = value;
		}
		return tempThreshold;
	}

	public float averageValue(float value[], int n) {
		float ave = 0;
		for (int i = 0; i < n; i++) {
			ave += value[i];
		}
		ave = ave / valueNum;
		// Maps the mean into bands: 8 and up gives 4.3, 7–8 gives 3.3, 4–7 gives 2.3, 3–4 gives
		// 2.0, and below 3 gives 1.3.
		if (ave >= 8)
			ave = 4.3f;
		else if (ave >= 7 && ave < 8)
			ave = 3.3f;
		else if (ave >= 4 && ave < 7)
			ave = 2.3f;
		else if (ave >= 3 && ave < 4)
			ave = 2.0f;
		else {
			ave = 1.3f;
		}
		return ave;
	}

	private NotificationManager mNotificationManager = null;
	private Notification notification = null;
	private PendingIntent pendingIntent = null;
	/**
	 * Built on the first call to updateNotificationState and reused after.
	 */
	private Notification.Builder notificationBuilder = null;
	private Intent localIntent = null;
	private PendingIntent localPend = null;

	private class TestThread extends Thread {
		/**
		 * Sleeps in 10-second steps while the test value is "0", then unregisters StepTest. An
		 * interrupt from onDestroy also ends the wait and unregisters.
		 */
		public void run() {
			// poll every 10 seconds until testing ends
			while(MyApplication.getTest().equals("0")){   
			        try {
			        	Thread.sleep(1000*10);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
		    	}
			mSensorManager.unregisterListener(mStepTest);
		    Thread.interrupted();
		}
	}

	private class RegThread extends Thread {
		/**
		 * Waits the same way, then registers the normal detector and clears bTesting; an interrupt
		 * returns without doing either.
		 */
		public void run() {
			// poll every 10 seconds until testing ends
			while (MyApplication.getTest().equals("0")) {
				try {
					Thread.sleep(1000 * 10);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
			registerDetector();
			bTesting = false;
			Thread.interrupted();
		}
	}

	 @Override
	public void onTaskRemoved(Intent rootIntent) {
		 super.onTaskRemoved(rootIntent);
		 AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);  
		 Intent intent = new Intent(this, MyStepService.class);   
		 PendingIntent pendingIntent = PendingIntent.getService(this, 3, intent, 0);
		 alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+500, pendingIntent); 
	 }

	/**
	 * Asks the sensor manager to deliver any batched events for this listener now, such as
	 * step-counter events held under the five-minute latency.
	 */
	private void flushSm() {
		mSensorManager.flush(this);
	}

}
