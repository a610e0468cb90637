/*
 * Lets a logged-in user change their password. onCreate wires the three password fields and the
 * send button. onClick reads the stored login name and the trimmed field text, isNull checks them,
 * and doRequest posts the change through HttpTaskCore. On success the response's user data is
 * saved in MyApplication, server step counts larger than the local ones are written to the local
 * step store, and the activity hands off to Pedometer. Validation errors and server errors both
 * end in ExceptionHandle.selectErrorDialog.
 */
package com.my.mypedometer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.my.mypedometer.bean.DayBean;
import com.my.mypedometer.bean.LoginBack;
import com.my.mypedometer.bean.ServerDayBean;
import com.my.mypedometer.bean.UserBean;
import com.my.mypedometer.common.ex.ExceptionHandle;
import com.my.mypedometer.common.ex.ServerFailedException;
import com.my.mypedometer.common.netutil.RequestTextParams;
import com.my.mypedometer.net.HttpHandlerCoreListener;
import com.my.mypedometer.net.HttpTaskCore;
import com.my.mypedometer.net.TaskCacheType;
import com.my.mypedometer.net.TaskType;
import com.my.mypedometer.net.db.controller.StepsEntityController;
import com.my.mypedometer.net.db.domain.MyStepsEntity;
import com.my.mypedometer.pedometer.Pedometer;
import com.my.mypedometer.util.DateUtil;

import java.util.List;

public class ChgPsActivity extends Activity implements View.OnClickListener {
	
	private Button send_bt;
	
	private EditText pw_et;
	private EditText newpw_et;
	private EditText newpwag_et;
	
	/**
	 * onClick fills these just before isNull runs, and isNull and doRequest read them, so they
	 * must be set first.
	 */
	private String userId;
	private String pw;
	private String newpw;
	private String newpwag;
	
	private UserBean userBean;
	
	String loginStr;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chgpass);
		pw_et = (EditText) findViewById(R.id.login_main_pw_et);
		newpw_et=(EditText)findViewById(R.id.login_new_pw_et);
		newpwag_et=(EditText)findViewById(R.id.login_newag_pw_et);
		send_bt = (Button) findViewById(R.id.login_main_chgpwd_bt);
		send_bt.setOnClickListener(this);
	}
	 
	/**
	 * Checks in this order: old password empty, new password empty, then the confirmation empty or
	 * different from the new one. The first failure throws ServerFailedException with code 201,
	 * which onClick catches and shows. Only when all checks pass is doRequest called, so bad input
	 * never sends a request. onClick trims the text first, so a field of only spaces counts as
	 * empty.
	 */
	private void isNull()  throws Exception{
		if(pw==null||pw.equals("")){
			throw new ServerFailedException("201","密码不能为空");
		}else if(newpw==null||newpw.equals("")){
			throw new ServerFailedException("201","新密码不能为空");
		}else if(newpwag==null||newpwag.equals("")||!newpw.equals(newpwag)){
			throw new ServerFailedException("201","两次新密码不一样");
		}
		else{
			doRequest(userId,pw,newpw);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_main_chgpwd_bt:
			try {
				// The id sent is the login name that MyApplication stored at login, not the server
				// userId.
				userId= MyApplication.getUsername();
				pw = pw_et.getText().toString().trim();
				newpw=newpw_et.getText().toString().trim();
				newpwag=newpwag_et.getText().toString().trim();
				isNull();
			} catch (Exception e) {
				ExceptionHandle.selectErrorDialog(this, e);
			}
			break;
		default:
			break;
		}
	}
	
	private void doRequest(String userid,String pwd,String newpwd) {
		
		HttpTaskCore<LoginBack> task = new HttpTaskCore<LoginBack>(new HttpHandlerCoreListener<LoginBack>() {

			@Override
			public void onSuccess(LoginBack responseEntity) {
				MyApplication.setuserId(responseEntity.getValue().getUserId());
				MyApplication.setuserName(responseEntity.getValue().getUserName());
				MyApplication.setDate(DateUtil.getTodayDay());
				
				// Only a non-empty server list triggers the merge; otherwise the user goes
				// straight to Pedometer.
				List<ServerDayBean> last7DayArray = responseEntity.getValue().getLast7DayArray();
				if(last7DayArray!=null&&last7DayArray.size()>0){
					// The days checked are those from DateUtil.getDays(), with today's date
					// inserted at index 0 so today is compared first.
					List<DayBean> list = DateUtil.getDays();
					DayBean dayBean=new DayBean();
					dayBean.setDayYMDStr(DateUtil.getTodayDay());
					list.add(0, dayBean);
					// store the server's count for a day when it is larger than the local one
					for (int i = 0; i < list.size(); i++) {
						// Each day has its own try, so a failure on one day is printed and the
						// loop goes on to the next day.
						try {
							ServerDayBean serverDayBean = null;
							// Linear search for the server entry whose record_date string equals
							// the day string; the first match wins.
							for (int j = 0; j < last7DayArray.size(); j++) {
								if(last7DayArray.get(j).getRecord_date().equals(list.get(i).getDayYMDStr())){
									serverDayBean = last7DayArray.get(j);
									break;
								}
							}
							MyStepsEntity entity = StepsEntityController.query(MyApplication.getuserId(), list.get(i).getDayYMDStr());
							
							long sCount = 0l;
							// A count that does not parse leaves the value at 0, so a malformed
							// server string never replaces local data.
							try {
								if(serverDayBean!=null){
									sCount=Long.parseLong(serverDayBean.getCount());
								}
							} catch (Exception e) {
							}
							long mCount=0l;
							
							try {
								if(entity!=null&&entity.getSteps()!=null){
									mCount=Long.parseLong(entity.getSteps());
								}
							} catch (Exception e) {
							}
							
							// Example: server "5200" and local "3000" give 5200 > 3000, so a new
							// entity with status "1" and the server count is created. With no
							// matching server entry sCount stays 0, and a day with a local count
							// of 0 or more is left alone.
							if(sCount>mCount){
								MyStepsEntity stepsEntity=new MyStepsEntity();
								stepsEntity.setDate(serverDayBean.getRecord_date());
								stepsEntity.setUserId(MyApplication.getuserId());
								stepsEntity.setSteps(serverDayBean.getCount());
								stepsEntity.setDatetime(DateUtil.getNowDayTime());
								stepsEntity.setStatus("1");
								StepsEntityController.create(stepsEntity);
								
								// For today, the current step count cached in MyApplication is
								// also raised to the server figure.
								if(list.get(i).getDayYMDStr().equals(DateUtil.getTodayDay())){
									MyApplication.setSteps(serverDayBean.getCount());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				
				// finish() removes this screen, so pressing back in Pedometer does not return
				// here.
				Intent intent = new Intent(ChgPsActivity.this, Pedometer.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onFailure(String errorText) {
				try {
					// The error text is wrapped in a ServerFailedException so that it is shown
					// through the same dialog path as validation errors.
					throw new ServerFailedException("201", errorText);
				} catch (Exception e) {
					ExceptionHandle.selectErrorDialog(ChgPsActivity.this, e);
				}
			}
		}, LoginBack.class);

		RequestTextParams requestTextParams = new RequestTextParams();
		task.sendRequest(this, "https://steps.example:8886/", "api:change_pass", requestTextParams.getChgpwDetail(userid, pwd, newpwd), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}
	
	
	/**
	 * On each touch-down, hides the soft keyboard when an EditText has focus and the touch lands
	 * outside it. The event is still passed to super, so normal handling continues.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if(isShouldHideInput(v,ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Compares the touch point with the focused EditText's bounds in window coordinates. Example:
	 * a field at (40,200) sized 300x60 spans x 40–340 and y 200–260, so a touch at (100,400)
	 * returns true. The comparisons are strict, so a touch exactly on an edge counts as outside. A
	 * null view or a view that is not an EditText returns false.
	 */
	private boolean isShouldHideInput(View v,MotionEvent event) {
		if(v != null && (v instanceof EditText)) {
			int[] l ={0,0};
			v.getLocationInWindow(l);
			int left = l[0],top=l[1],bottom = top + v.getHeight(),right = left + v.getWidth();
			
			if(event.getX()>left && event.getX()<right && event.getY() >top && event.getY()<bottom) {
				return false;
			} else {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * A null token skips the call.
	 */
	private void hideSoftInput(IBinder token) {
		if(token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
};
