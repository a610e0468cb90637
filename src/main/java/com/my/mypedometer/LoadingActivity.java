/*
 * Startup screen that asks the server whether an update is required before routing the user
 * onward. When the network is available, onResume sends the check. When there is no network, when
 * the check fails, or when no update is needed, a non-empty stored userId leads to Pedometer and
 * an empty one to MainActivity, and this screen closes. When an update is flagged, a
 * non-cancelable dialog shows download progress posted to the handler, and on completion the
 * downloaded package is opened for installation.
 */
package com.my.mypedometer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.my.mypedometer.bean.AutoUpdateBack;
import com.my.mypedometer.bean.AutoUpdateBean;
import com.my.mypedometer.common.netutil.RequestTextParams;
import com.my.mypedometer.net.HttpHandlerCoreListener;
import com.my.mypedometer.net.HttpTaskCore;
import com.my.mypedometer.net.LoadingType;
import com.my.mypedometer.net.TaskCacheType;
import com.my.mypedometer.net.TaskType;
import com.my.mypedometer.pedometer.Pedometer;
import com.my.mypedometer.util.FileDownLoad;
import com.my.mypedometer.util.FileUtils;
import com.my.mypedometer.util.NetworkStatus;
import com.my.mypedometer.util.OnResultListener;

import java.io.File;

public class LoadingActivity extends Activity{
	private String path = "";
	/**
	 * The message what value that the download posts and the handler matches; arg1 carries the
	 * percentage shown.
	 */
	public static final int PROCESS_DOWN = 209;

	ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_main);
		mProgressDialog=new ProgressDialog(this);
		mProgressDialog.setMessage("正在检查版本信息，请稍等...");
		mProgressDialog.setCanceledOnTouchOutside(true);
		// path is the download directory. The file name is appended to it directly with no
		// separator added, both in the download call and in the install path.
		new FileUtils(this);
		path = FileUtils.getStorageDirectory();
	}
	
	 
	private TextView txt_progress;
	private Dialog dialog;
	
	/**
	 * Must run before the download starts, because the handler writes to txt_progress, which this
	 * method sets.
	 */
	private void createProgressDialog(){
		View v = getLayoutInflater().inflate(R.layout.loading_dialog, null);
		txt_progress=(TextView)v.findViewById(R.id.tipTextView);
		
		dialog = new Dialog(this, R.style.MyDialogStyle);
		dialog.setCancelable(false);
		dialog.setContentView(v);
		dialog.show();
	}
	
	
	/**
	 * Created on the activity's thread, so the progress text is updated on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case PROCESS_DOWN:
				txt_progress.setText("晨光集团▪走向健康 "+"正在更新: "+msg.arg1+" %");
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Opens the file with the package-archive MIME type so the system installer handles it;
	 * FLAG_ACTIVITY_NEW_TASK starts the installer as a separate task.
	 */
	protected void installApk(String apkPath) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File apkfile = new File(apkPath);
		i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		startActivity(i);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so returning to this screen repeats the check.
		if (NetworkStatus.isNetworkAvailable(this)) {
			doRequest();
		}else{
			// getuserId defaults to an empty string, so a user who has never logged in is sent to
			// the login screen.
			if(MyApplication.getuserId()!=null&&!"".equals(MyApplication.getuserId())){
			Intent intent = new Intent(this, Pedometer.class);
			startActivity(intent);
			finish();
			}else{
				Intent intent=new Intent(this,MainActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}
	
	private void doRequest(){
		HttpTaskCore<AutoUpdateBack> task = new HttpTaskCore<AutoUpdateBack>(new HttpHandlerCoreListener<AutoUpdateBack>() {

			@Override
			public void onSuccess(AutoUpdateBack responseEntity) {
				if(mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				
				AutoUpdateBean autoUpdatebean = responseEntity.getValue();
				if(autoUpdatebean!=null &&"2".equals(autoUpdatebean.getIs_update())&&String.valueOf(autoUpdatebean.getUrl_update()).startsWith("https://")){
					createProgressDialog();
					
					FileDownLoad.down(path, "healthlife.apk", autoUpdatebean.getUrl_update(), handler,new OnResultListener() {
						
						@Override
						public void onGetResult(Object data, int requestCode)throws Exception {
							if(dialog!=null&&dialog.isShowing()){
								dialog.dismiss();
							}
							// 下载完毕后，请调用此方法 启动安装
							installApk(path + "healthlife.apk");
						}
					});
				}else{
					if(MyApplication.getuserId()!=null&&!"".equals(MyApplication.getuserId())){
					Intent intent = new Intent(LoadingActivity.this, Pedometer.class);
					startActivity(intent);
					finish();
					}else{
						Intent intent=new Intent(LoadingActivity.this,MainActivity.class);
						startActivity(intent);
						finish();
					}
				}
				
			}

			@Override
			public void onFailure(String errorText) {
				// A failed check is not shown to the user; it falls through to the same routing as
				// a no-update answer.
				if(mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				if(MyApplication.getuserId()!=null&&!"".equals(MyApplication.getuserId())){
				Intent intent = new Intent(LoadingActivity.this, Pedometer.class);
				startActivity(intent);
				finish();
				}else{
					Intent intent=new Intent(LoadingActivity.this,MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}, AutoUpdateBack.class);

		RequestTextParams requestTextParams = new RequestTextParams();
		// UNSHOW is set before sendRequest so that the check runs without the task's loading
		// indicator.
		task.setLoadingType(LoadingType.UNSHOW);
		task.sendRequest(this, "https://steps.example:8886/", "api:system_common_property", requestTextParams.getAutoUpdate(), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}
	
	
}
