/*
 * Shows a user's daily step counts for one month in a grid, alongside today's live count, a
 * running total and the number of days above 10000 steps, and uploads the locally stored step
 * records. onResume rebuilds the current month from StepsEntityController, MyReceiver refreshes
 * today's figures each time the step broadcast arrives, and the previous/next buttons page through
 * months via getMonthDatas. The upload button saves today's count, sends every stored record for
 * the user through HttpTaskCore, then marks them with updateStatus and redraws the month. The
 * fields list, totalSteps, stepsDays and current_month are shared by all these paths and by the
 * inner adapter.
 */
package com.my.mypedometer.pedometer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.my.mypedometer.ChgPsActivity;
import com.my.mypedometer.LoadingActivity;
import com.my.mypedometer.MyApplication;
import com.my.mypedometer.MyStepService;
import com.my.mypedometer.R;
import com.my.mypedometer.bean.AbstractBaseBean;
import com.my.mypedometer.bean.DayBean;
import com.my.mypedometer.common.netutil.RequestTextParams;
import com.my.mypedometer.net.HttpHandlerCoreListener;
import com.my.mypedometer.net.HttpTaskCore;
import com.my.mypedometer.net.LoadingType;
import com.my.mypedometer.net.TaskCacheType;
import com.my.mypedometer.net.TaskType;
import com.my.mypedometer.net.db.controller.StepsEntityController;
import com.my.mypedometer.net.db.domain.MyStepsEntity;
import com.my.mypedometer.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Pedometer extends Activity {

    /**
     * Action the receiver registered in onCreate listens for; only intents with exactly this
     * action update the step views.
     */
    public static final String BROAD_CAST_ACTION = "com_my_mypedometer_action";

    private static final int ID_NOTIFICATION = 1;

    private TextView steps_tv;
    private TextView steps_one_tv;
    private TextView steps_total_tv;
    private GridView listView;
    /**
     * Day cells of the month on screen; replaced wholesale by onResume, getMonthDatas and the
     * upload callback, and read by the adapter and the click handler.
     */
    private List<DayBean> list = null;
    private ListAdapter listAdapter = null;

    /**
     * Sum of the shown month's stored steps, excluding the day held in MyApplication.getDate(), so
     * the live count can be added on top without counting today twice.
     */
    private int totalSteps = 0;
    /**
     * Days whose steps reached the goal; onResume counts stored days above 10000 and the receiver
     * adds one when today's live count first reaches 10000.
     */
    private int stepsDays = 0;
    /**
     * Month offset from the current month: 0 is this month, -1 the previous one; getMonthDatas
     * refuses positive values.
     */
    private int current_month = 0;
    private TextView year_month_tv;
    private TextView title_tv;
    private MyReceiver receiver;
    ProgressDialog mProgressDialog;
    private static final String TAG = "Pedometer";

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Registered before the views are looked up and unregistered in onDestroy, so broadcasts
	// arriving before onResume reach views that exist only after setContentView.
	receiver = new MyReceiver();
	IntentFilter filter = new IntentFilter();
	filter.addAction(BROAD_CAST_ACTION);
	registerReceiver(receiver, filter);
	// 设置layout
	setContentView(R.layout.pedometer_main);

	mProgressDialog = new ProgressDialog(this);
	mProgressDialog.setMessage("正在上传计步数据，请稍等...");
	mProgressDialog.setCanceledOnTouchOutside(true);
	// 取得相关元件
	title_tv = (TextView) findViewById(R.id.title_tv);
	findViewById(R.id.login_bg).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		Intent intent = new Intent(Pedometer.this, ChgPsActivity.class);
		startActivity(intent);
	    }
	});

	findViewById(R.id.upload_main_send_bt).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// 先更新自己的步数信息
		mProgressDialog.show();
		try {
		    MyStepsEntity entity = new MyStepsEntity();
		    entity.setDate(MyApplication.getDate());
		    entity.setUserId(MyApplication.getuserId());
		    entity.setSteps(MyApplication.getSteps());
		    entity.setDatetime(DateUtil.getNowDayTime());
		    entity.setStatus("0");
		    // Today's count is written to the store first so it is part of the records sent; a
		    // positive return value is taken as the step count to store and display.
		    long lrs = StepsEntityController.check_create(entity);
		    if (lrs > 0) {
			MyApplication.setSteps(String.valueOf(lrs));
			steps_tv.setText(MyApplication.getSteps());
		    }
		    List<MyStepsEntity> datas = StepsEntityController.queryAll(MyApplication.getuserId());
		    // Each record is tagged with the device model, prefixed to any model it already has,
		    // and with the OS release before being sent.
		    for (MyStepsEntity data : datas) {
			if (data.getModel() == null || data.getModel().equals("")) {
			    data.setModel(android.os.Build.MODEL);
			} else {
			    data.setModel(android.os.Build.MODEL + " # " + data.getModel());
			}
			data.setSystem(android.os.Build.VERSION.RELEASE);

		    }

		    if (datas != null) {
			Log.d("test", "send---------" + datas.toString());
			doRequest(datas);
		    }

		} catch (Exception e) {
		    e.printStackTrace();
		    // Any local failure before the request is sent dismisses the dialog here, since no
		    // network callback will run to do so.
		    mProgressDialog.dismiss();
		    Toast.makeText(Pedometer.this, getText(R.string.upload_failure), Toast.LENGTH_LONG).show();
		}
	    }
	});

	findViewById(R.id.upload_main_prev_month_bt).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		getMonthDatas(current_month - 1);
	    }
	});

	findViewById(R.id.upload_main_next_month_bt).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		getMonthDatas(current_month + 1);
	    }
	});
	steps_tv = (TextView) findViewById(R.id.pedometer_main_one_day_steps_tv);
	steps_one_tv = (TextView) findViewById(R.id.pedometer_main_totsl_day_steps_tv);

	steps_total_tv = (TextView) findViewById(R.id.pedometer_main_steps_total_tv);
	year_month_tv = (TextView) findViewById(R.id.pedometer_main_year_month_tv);

	listView = (GridView) findViewById(R.id.pedometer_main_listview);

	listAdapter = new ListAdapter();
	listView.setAdapter(listAdapter);
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Cells with an empty day string show no toast; a missing step value is reported as 0.
		if (position <= list.size()) {
		    StringBuffer msg = new StringBuffer();
		    if (list.get(position).getDayYMDStr() != null && !"".equals(list.get(position).getDayYMDStr())) {
			msg.append(list.get(position).getDayYMDStr());
			msg.append("走了");
			if (list.get(position).getSteps() != null && !"".equals(list.get(position).getSteps())) {
			    msg.append(list.get(position).getSteps());
			} else {
			    msg.append("0");
			}
			msg.append("步");
			Toast.makeText(Pedometer.this, msg.toString(), Toast.LENGTH_SHORT).show();
		    }
		}
	    }
	});
	// 开启计步服务
	if (!MyStepService.hasRunning) {
	    Intent intent2 = new Intent(Pedometer.this, MyStepService.class);
	    startService(intent2);
	}
    }

    // 获取月份数据
    private void getMonthDatas(int month) {
	if (month > 0)
	    return;
	List<DayBean> new_list = DateUtil.getCurrentMonthDays(month);
	boolean hasData = false;
	for (int i = 0; i < new_list.size(); i++) {
	    try {
		// Only the step count is copied here, not the upload status flag, and lookup failures for
		// a day are ignored, leaving that day without steps.
		MyStepsEntity myStepsEntity = StepsEntityController.query(MyApplication.getuserId(), new_list.get(i)
			.getDayYMDStr());
		if (myStepsEntity != null && myStepsEntity.getSteps() != null && !"".equals(myStepsEntity.getSteps())) {
		    new_list.get(i).setSteps(myStepsEntity.getSteps());
		    hasData = true;
		}
	    } catch (Exception e) {
	    }
	}
	// 如果为本月或者查询该月有数据的情况下展示，否则不做操作
	if (month != 0 && !hasData) {
	    return;
	} else {
	    current_month = month;
	    String yearMonth = "";
	    try {
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
		SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
		if (new_list != null && new_list.size() > 0) {
		    // The header is taken from the first day's yyyy-MM-dd string; if parsing fails it
		    // stays empty.
		    yearMonth = df.format(dff.parse(new_list.get(0).getDayYMDStr()));
		} else {
		    yearMonth = df.format(new Date());
		}
	    } catch (Exception e) {
	    }
	    year_month_tv.setText(yearMonth);
	    // The list goes through DateUtil.getAllCurrentMonthDays before being installed, the same
	    // step onResume and the upload callback take.
	    DateUtil.getAllCurrentMonthDays(new_list);
	    list = new_list;
	    listAdapter.notifyDataSetChanged();
	}
    }

    @Override
    protected void onResume() {
	super.onResume();
	// Totals are recomputed from scratch on every resume and the view returns to the current
	// month.
	totalSteps = 0;
	stepsDays = 0;
	current_month = 0;
	title_tv.setText(MyApplication.getuserName() + ",您好");
	// Day rollover: when the stored day is not today, the previous day's count is saved with the
	// exit time and status "0", then the stored day moves to today and the live count restarts at
	// "0".
	if (!MyApplication.getDate().equals(DateUtil.getTodayDay())) {
	    // 跟新
	    MyStepsEntity entity = new MyStepsEntity();
	    entity.setDate(MyApplication.getDate());
	    entity.setUserId(MyApplication.getuserId());
	    entity.setSteps(MyApplication.getSteps());
	    entity.setDatetime(MyApplication.getExitDayTime());
	    entity.setStatus("0");
	    StepsEntityController.check_create(entity);
	    MyApplication.setDate(DateUtil.getTodayDay());
	    MyApplication.setSteps("0");
	}

	list = DateUtil.getCurrentMonthDays(current_month);
	// For each day with a record: steps and status go into the cell, an unparsable count counts as
	// 0, every day except the stored day adds to totalSteps, and any day over 10000 adds to
	// stepsDays. For example, records of 12000 and 8000 on earlier days plus 10500 for today give
	// totalSteps 20000 and stepsDays 2.
	for (int i = 0; i < list.size(); i++) {
	    try {
		MyStepsEntity myStepsEntity = StepsEntityController.query(MyApplication.getuserId(), list.get(i)
			.getDayYMDStr());
		if (myStepsEntity != null && myStepsEntity.getSteps() != null) {
		    list.get(i).setSteps(myStepsEntity.getSteps());
		    list.get(i).setFlg(myStepsEntity.getStatus());
		    int stepXml = 0;
		    try {
			stepXml = Integer.parseInt(myStepsEntity.getSteps());
		    } catch (Exception e) {
		    }
		    // 不是今天的总数
		    if (!list.get(i).getDayYMDStr().equals(MyApplication.getDate())) {
			totalSteps += stepXml;
		    }
		    // 历史达标天数（往天）
		    if (stepXml > 10000) {
			stepsDays++;
		    }
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
	String yearMonth = "";
	try {
	    SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
	    SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
	    if (list != null && list.size() > 0) {
		yearMonth = df.format(dff.parse(list.get(0).getDayYMDStr()));
	    } else {
		yearMonth = df.format(new Date());
	    }
	} catch (Exception e) {
	}
	year_month_tv.setText(yearMonth);
	DateUtil.getAllCurrentMonthDays(list);
	listAdapter.notifyDataSetChanged();

	steps_tv.setText(MyApplication.getSteps());
	int currentSteps = 0;
	try {
	    currentSteps = Integer.parseInt(MyApplication.getSteps());
	} catch (Exception e) {
	}
	// The live count uses at least 10000 for the highlight colour, while the stored-day tally
	// above needs strictly more than 10000.
	if (currentSteps >= 10000) {
	    steps_tv.setTextColor(getResources().getColor(R.color.pedometer_txt_value_color));
	} else {
	    steps_tv.setTextColor(getResources().getColor(R.color.pedometer_txt_color));
	}
	// The shown total is the stored days of the month plus today's live count.
	steps_total_tv.setText(String.valueOf(totalSteps + currentSteps));
	steps_one_tv.setText(String.valueOf(stepsDays));

    }

    /**
     * Sends the records as a POST without reading the task cache; the task's own loading UI is
     * turned off because the activity's progress dialog is used instead.
     */
    private void doRequest(final List<MyStepsEntity> datas) {

	HttpTaskCore<AbstractBaseBean> task = new HttpTaskCore<AbstractBaseBean>(
		new HttpHandlerCoreListener<AbstractBaseBean>() {
		    @Override
		    public void onSuccess(AbstractBaseBean responseEntity) {
			if (mProgressDialog.isShowing()) {
			    mProgressDialog.dismiss();
			}
			// On success every sent record is marked through updateStatus, then the current month
			// is reloaded with steps and status flags so newly uploaded days change colour;
			// totalSteps and stepsDays are left as they were.
			updateStatus(datas);
			// 通知更新
			current_month = 0;
			year_month_tv.setText(new SimpleDateFormat("yyyy年MM月").format(new Date()));
			list = DateUtil.getCurrentMonthDays(current_month);
			for (int i = 0; i < list.size(); i++) {
			    try {
				MyStepsEntity myStepsEntity = StepsEntityController.query(MyApplication.getuserId(), list
					.get(i).getDayYMDStr());
				if (myStepsEntity != null && myStepsEntity.getSteps() != null) {
				    list.get(i).setSteps(myStepsEntity.getSteps());
				    list.get(i).setFlg(myStepsEntity.getStatus());
				}
			    } catch (Exception e) {
			    }
			}
			DateUtil.getAllCurrentMonthDays(list);
			listAdapter.notifyDataSetChanged();
			Toast.makeText(Pedometer.this, getText(R.string.upload_success), Toast.LENGTH_LONG).show();

		    }

		    @Override
		    public void onFailure(String errorText) {
			if (mProgressDialog.isShowing()) {
			    mProgressDialog.dismiss();
			}
			Toast.makeText(Pedometer.this, getText(R.string.upload_failure), Toast.LENGTH_LONG).show();
		    }

		}, AbstractBaseBean.class);

	RequestTextParams requestTextParams = new RequestTextParams();
	task.setLoadingType(LoadingType.UNSHOW);
	task.sendRequest(this, "https://api.example:8886/", "api:step_counter_update",
		requestTextParams.getStepsDetail(datas), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /** 更新状态 */
    public void updateStatus(List<MyStepsEntity> datas) {

	for (int i = 0; i < datas.size(); i++) {
	    try {
		StepsEntityController.update(MyApplication.getuserId(), datas.get(i).getDatetime());
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }

    @Override
    public void onBackPressed() {
	Intent i = new Intent(Intent.ACTION_MAIN);
	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	i.addCategory(Intent.CATEGORY_HOME);
	startActivity(i);
    }

    @Override
    public void onStop() {
	super.onStop();
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	// Undoes the registration from onCreate, then opens LoadingActivity.
	if (receiver != null) {
	    unregisterReceiver(receiver);
	}
	Intent intent = new Intent(this, LoadingActivity.class);
	startActivity(intent);
    }

    /**
     * Grid adapter over the shared list; getItem returns the position itself rather than a
     * DayBean.
     */
    class ListAdapter extends BaseAdapter {

	MyHolder myHolder = null;

	@Override
	public int getCount() {
	    return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
	    return position;
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Holder pattern: a new row inflates the layout and stores its TextView in the tag, and a
	    // recycled row reuses it, so every style set below must be set on both branches.
	    if (convertView == null) {
		convertView = LayoutInflater.from(Pedometer.this).inflate(R.layout.list_item, null);
		myHolder = new MyHolder();
		myHolder.day = (TextView) convertView.findViewById(R.id.list_item_day);
		convertView.setTag(myHolder);
	    } else {
		myHolder = (MyHolder) convertView.getTag();
	    }
	    myHolder.day.setText(list.get(position).getDayDStr());
	    // A status flag of "1" is painted blue, any other value or none gray; today's cell is bold
	    // at 22 and the others normal at 14.
	    if ("1".equals(list.get(position).getFlg())) {
		myHolder.day.setTextColor(Color.BLUE);
	    } else {
		myHolder.day.setTextColor(Color.GRAY);
	    }
	    if (DateUtil.getTodayDay().equals(list.get(position).getDayYMDStr())) {
		myHolder.day.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		myHolder.day.setTextSize(22f);
	    } else {
		myHolder.day.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		myHolder.day.setTextSize(14f);
	    }
	    int stepXml = 0;
	    try {
		stepXml = Integer.parseInt(list.get(position).getSteps());
	    } catch (Exception e) {
	    }
	    // 历史达标天数（往天）
	    if (stepXml > 10000) {
		myHolder.day.setBackgroundResource(R.drawable.cell_up);
	    }else{
		
		myHolder.day.setBackgroundResource(R.drawable.cell_down);
	    }
	    return convertView;
	}

	class MyHolder {
	    TextView day;

	}
    }

    class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

	    if (intent.getAction().equals(BROAD_CAST_ACTION)) {
		// Reads the live count and picks a note from the test mode "0", "1" or "2"; on days 01 to
		// 05 of the month the upload reminder replaces it. If the count fails to parse, the note
		// stays empty.
		int stepXml = 0;
		String sNote = "";
		try {
		    stepXml = Integer.parseInt(MyApplication.getSteps());
		    String sTest = MyApplication.getTest();
		    if (sTest.equals("0"))
			sNote = " 您正在使用加速度传感器计步 ";
		    else if (sTest.equals("1"))
			sNote = " 您的手机完美支持自带计步器 ";
		    else if (sTest.equals("2"))
			sNote = " 您手机自带计步器但无法检测到 ";

		    String sToday = DateUtil.getJustTodayDay();
		    if (sToday.equals("01") || sToday.equals("02") || sToday.equals("03") || sToday.equals("04")
			    || sToday.equals("05")) {
			sNote = " 请务必上传近期计步数据  \n  否则可能影响您的排名!";
		    }

		} catch (Exception e) {
		}

		// The total is recomputed from totalSteps each time rather than added to, so repeated
		// broadcasts never double count.
		int total = totalSteps + stepXml;
		int stepOld = 0;
		try {
		    // The count shown before this update decides whether the goal is newly reached; for
		    // example old 9990 and new 10020 add one goal day, while a later 10100 with old 10020
		    // adds nothing.
		    stepOld = Integer.parseInt(steps_tv.getText().toString());
		} catch (Exception e) {
		}

		steps_tv.setText(String.valueOf(stepXml));
		// 历史达标天数（往天）
		if (stepXml >= 10000) {
		    // 首次记录今日达标
		    if (stepOld < 10000) {
			stepsDays++;
		    }
		    steps_tv.setTextColor(getResources().getColor(R.color.pedometer_txt_value_color));
		}
		title_tv.setText(sNote);

		steps_total_tv.setText(String.valueOf(total));
		steps_one_tv.setText(String.valueOf(stepsDays));
	    }
	}
    }
}
