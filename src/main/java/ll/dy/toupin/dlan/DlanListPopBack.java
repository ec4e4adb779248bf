/*
 * Shows a centered popup that lists DLNA renderer devices found over UPnP and lets the user pick
 * one as the projection target. onCreate wires the list, binds ClingUpnpService, registers a
 * transport-state receiver and schedules a list refresh 2 seconds later. Once the service
 * connects, the browse registry listener adds or removes single devices in the shared adapter,
 * while the periodic refresh replaces the whole adapter with ClingManager's current renderer
 * devices. Transport-state broadcasts become messages to PlaybackHandler, which updates
 * ClingPlayControl and shows toasts. onDestroy undoes the binding, the receiver and the pending
 * handler work, and destroys both manager singletons.
 */
package ll.dy.toupin.dlan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.fenvatec.R;

import com.lxj.xpopup.core.CenterPopupView;
import com.nesp.android.cling.control.ClingPlayControl;
import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.entity.ClingDeviceList;
import com.nesp.android.cling.entity.IDevice;
import com.nesp.android.cling.listener.BrowseRegistryListener;
import com.nesp.android.cling.listener.DeviceListChangedListener;
import com.nesp.android.cling.service.ClingUpnpService;
import com.nesp.android.cling.service.manager.ClingManager;
import com.nesp.android.cling.service.manager.DeviceManager;
import com.nesp.android.cling.util.Utils;

import java.util.Collection;

import cc.fenvatec.adapter.cms.DlanDeviceAdapter;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;

import org.greenrobot.eventbus.EventBus;

public class DlanListPopBack extends CenterPopupView {


    private final static String TAG = "DlanListPopBack";

    /**
     * The device listener casts this context to Activity, so the popup must be built with an
     * Activity context or those callbacks throw ClassCastException.
     */
    private Context mContext;
    private ListView mDeviceList;
    private View cancle;
    private View help;

    private ArrayAdapter<ClingDevice> mDevicesAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the popup, and handleMessage runs there.
     */
    private Handler mHandler = new PlaybackHandler();

    //设备的列表刷新
    private Handler mRefreshHandler = new Handler();
    /**
     * Re-posts itself every 10 seconds after the first run, so the list keeps refreshing until
     * onDestroy clears mRefreshHandler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refreshDeviceList();
            //十秒之后再次刷新列表
            mRefreshHandler.postDelayed(this, 10000);
        }
    };

    // 音量设置
    private Switch mSwitchMute;
    // 进度设置
    private SeekBar mSeekProgress;
    private SeekBar mSeekVolume;

    private TextView mTVSelected;

    /**
     * Receives state 1, 2 or 3 from PlaybackHandler for playing, paused or stopped.
     */
    private ClingPlayControl mClingPlayControl = new ClingPlayControl();
    /**
     * Only attached to the registry in onServiceConnected, so device add and remove events start
     * arriving after the service connects.
     */
    private BrowseRegistryListener mBrowseRegistryListener = new BrowseRegistryListener();

    /**
     * Message codes that TransportStateReceiver sends to mHandler as Message.what.
     */
    public static final int PLAY_ACTION = 0xa1; // 播放
    public static final int PAUSE_ACTION = 0xa2; // 暂停
    public static final int STOP_ACTION = 0xa3; // 停止
    public static final int TRANSITIONING_ACTION = 0xa4; // 转菊花
    public static final int ERROR_ACTION = 0xa5; // 出错
    public static final int GET_POSITION_INFO_ACTION = 0xa5;

    // 接受各种状态
   private BroadcastReceiver mTransportStateBroadcastReceiver;

    public DlanListPopBack(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        mDeviceList = findViewById(R.id.device_list);
        cancle = findViewById(R.id.dlan_to_cancel);
        help = findViewById(R.id.dlan_to_help);

        // This adapter is mutated by both the registry listener and refreshDeviceList.
        mDevicesAdapter = new DlanDeviceAdapter(mContext);
        mDeviceList.setAdapter(mDevicesAdapter);

        cancle.setOnClickListener(v -> onCancelClick(v));

        // Listeners are set before binding, so mBrowseRegistryListener already has its callback
        // when onServiceConnected registers it.
        initListeners();
        bindServices();
        registerReceivers();
        // First refresh runs 2 seconds after creation, and the runnable repeats every 10 seconds
        // after that.
        mRefreshHandler.postDelayed(runnable, 2000);


    }

    /**
     * The tapped device becomes ClingManager's selected device even when its inner device is null,
     * but the popup only closes and reports success when that inner device is present.
     */
    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClingDevice clingDevice = mDevicesAdapter.getItem(position);
        if (Utils.isNull(clingDevice)){
            return;
        }
        ClingManager.getInstance().setSelectedDevice(clingDevice);

        if (Utils.isNull(clingDevice.getDevice())){
            return;
        }

        dismiss();
        // Subscribers get PLAY_PROJECTION_SCREEN_SUCCESS with TRUE once a usable device has been
        // picked.
        EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_PROJECTION_SCREEN_SUCCESS, Boolean.TRUE));
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, and the connection arrives asynchronously in
     * mUpnpServiceConnection.
     */
    private void bindServices() {
        Intent upnpServiceIntent = new Intent(mContext, ClingUpnpService.class);
        mContext.bindService(upnpServiceIntent, mUpnpServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void initListeners() {

        mDeviceList.setOnItemClickListener((parent, view, position, id) -> onDeviceItemClick(parent, view, position, id));
        // runOnUiThread runs the adapter change at once if already on the UI thread, and otherwise
        // queues it there.
        mBrowseRegistryListener.setOnDeviceListChangedListener(new DeviceListChangedListener() {
            @Override
            public void onDeviceAdded(IDevice device) {
                ((Activity) mContext).runOnUiThread(() -> addDevice(device));
            }

            @Override
            public void onDeviceRemoved(IDevice device) {
                ((Activity)mContext).runOnUiThread(() -> removeDevice(device));
            }

            private void addDevice(IDevice device) {
                mDevicesAdapter.add((ClingDevice) device);
            }

            private void removeDevice(IDevice device){
                // Removal relies on ClingDevice equality to find the adapter entry that matches
                // the removed device.
                mDevicesAdapter.remove((ClingDevice) device);
            }
        });
    }

    /**
     * The device collection is published to ClingDeviceList even when it is null, but the adapter
     * is replaced only for a non-null result. A null result therefore leaves the previously shown
     * devices on screen.
     */
    private void refreshDeviceList() {
        Collection<ClingDevice> devices = ClingManager.getInstance().getDmrDevices();
        ClingDeviceList.getInstance().setClingDeviceList(devices);
        if (devices != null) {
            mDevicesAdapter.clear();
            mDevicesAdapter.addAll(devices);
        }
    }



    private ServiceConnection mUpnpServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "mUpnpServiceConnection onServiceConnected");

            // The cast to LocalBinder only works when the service runs in the same process.
            ClingUpnpService.LocalBinder binder = (ClingUpnpService.LocalBinder) service;
            ClingUpnpService upnpService = binder.getService();

            ClingManager clingManager = ClingManager.getInstance();

            clingManager.setUpnpService(upnpService);
            // Each connection installs a fresh DeviceManager.
            clingManager.setDeviceManager(new DeviceManager());

            // The listener is added before searchDevices, so devices found by this search reach
            // the adapter.
            clingManager.getRegistry().addListener(mBrowseRegistryListener);
            clingManager.searchDevices();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "mUpnpServiceConnection onServiceDisconnected");
            ClingManager clingManager = ClingManager.getInstance();
            // Only the service reference is cleared, and the registry listener is not removed
            // here.
            clingManager.setUpnpService(null);
        }
    };


    private void registerReceivers() {

        // Registered on mContext and unregistered in onDestroy with the same instance.
        mTransportStateBroadcastReceiver = new TransportStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zane.androidupnpdemo.action.playing");
        filter.addAction("com.zane.androidupnpdemo.action.paused_playback");
        filter.addAction("com.zane.androidupnpdemo.action.stopped");
        filter.addAction("com.zane.androidupnpdemo.action.transitioning");
        mContext.registerReceiver(mTransportStateBroadcastReceiver, filter);
    }

    private class TransportStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, "Receive playback intent:" + action);

            // Each of the four filtered actions maps to one message code. An action not matched
            // here sends nothing.
            if ("com.zane.androidupnpdemo.action.playing".equals(action)) {
                mHandler.sendEmptyMessage(PLAY_ACTION);
            } else if ("com.zane.androidupnpdemo.action.paused_playback".equals(action)) {
                mHandler.sendEmptyMessage(PAUSE_ACTION);
            } else if ("com.zane.androidupnpdemo.action.stopped".equals(action)) {
                mHandler.sendEmptyMessage(STOP_ACTION);
            } else if ("com.zane.androidupnpdemo.action.transitioning".equals(action)) {
                mHandler.sendEmptyMessage(TRANSITIONING_ACTION);
            }
        }
    }

    private final class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Transitioning and error only show a toast and leave ClingPlayControl's state
            // unchanged.
            switch (msg.what) {
                case PLAY_ACTION:
                    Log.i(TAG, "Execute PLAY_ACTION");
                    Toast.makeText(mContext, "正在投放", Toast.LENGTH_SHORT).show();
                    mClingPlayControl.setCurrentState(1);
                    break;
                case PAUSE_ACTION:
                    Log.i(TAG, "Execute PAUSE_ACTION");
                    mClingPlayControl.setCurrentState(2);
                    break;
                case STOP_ACTION:
                    Log.i(TAG, "Execute STOP_ACTION");
                    mClingPlayControl.setCurrentState(3);
                    break;
                case TRANSITIONING_ACTION:
                    Log.i(TAG, "Execute TRANSITIONING_ACTION");
                    Toast.makeText(mContext, "正在连接", Toast.LENGTH_SHORT).show();
                    break;
                case ERROR_ACTION:
                    Log.e(TAG, "Execute ERROR_ACTION");
                    Toast.makeText(mContext, "投放失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * 销毁 设备刷新handler 各种播放handler  各种服务绑定  各种广播  DLNA管理器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // Clearing every callback stops the self-reposting refresh runnable and drops queued
        // playback messages.
        mRefreshHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mContext.unbindService(mUpnpServiceConnection);
        mContext.unregisterReceiver(mTransportStateBroadcastReceiver);
        // Destroying both singletons means the next popup starts with no selected service and no
        // stored device list.
        ClingManager.getInstance().destroy();
        ClingDeviceList.getInstance().destroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dlan_ui_device_pop_layout;
    }
}
