/*
 * Shows a centered popup that lists UPnP renderer devices and lets the user pick one as the cast
 * target. onCreate does the setup: it wires the list and its clicks, installs add and remove
 * callbacks on mBrowseRegistryListener, binds ClingUpnpService, registers a receiver for
 * transport-state broadcasts, and schedules a device-list refresh. Transport broadcasts pass from
 * TransportStateReceiver to PlaybackHandler, which shows toasts and updates mClingPlayControl.
 * onDestroy undoes each step and also tears down the shared ClingManager and ClingDeviceList
 * singletons.
 */
package cc.fenvatec.toupin.dlan;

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
import cc.fenvatec.adapter.cms.DlanDeviceAdapter;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;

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

import org.greenrobot.eventbus.EventBus;

public class DlanListPopBack extends CenterPopupView {
    private static final String TAG = "DlanListPopBack";

    /**
     * Used for binding, receiver registration and toasts, and cast to Activity for runOnUiThread
     * in the device callbacks, so it must be an Activity.
     */
    private Context mContext;

    /**
     * Drives only the periodic refresh loop; all its pending posts are cleared in onDestroy.
     */
    private Handler mRefreshHandler = new Handler();
    private ListView mDeviceList;
    private ArrayAdapter<ClingDevice> mDevicesAdapter;
    private TextView mTVSelected;
    private SeekBar mSeekVolume;
    private SeekBar mSeekProgress;
    private Switch mSwitchMute;
    private BroadcastReceiver mTransportStateBroadcastReceiver;
    private Handler mHandler = new PlaybackHandler();
    private SwipeRefreshLayout mRefreshLayout;

    private View cancle;
    private View help;

    /**
     * Only its current state is changed here: 1 for playing, 2 for paused and 3 for stopped.
     */
    private ClingPlayControl mClingPlayControl = new ClingPlayControl();
    /**
     * Its device callbacks are set in initListeners, which must run before bindServices so that
     * devices found by the first search already reach the adapter.
     */
    private BrowseRegistryListener mBrowseRegistryListener = new BrowseRegistryListener();

    public DlanListPopBack(@NonNull Context context) {
        super(context);
        mContext = context;

    }

    /**
     * The device is stored as selected before the inner-device check, so an entry whose
     * getDevice() is null stays selected while the popup remains open and no event is sent.
     */
    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClingDevice device = mDevicesAdapter.getItem(position);
        if (Utils.isNull(device)) {
            return;
        }
        ClingManager.getInstance().setSelectedDevice(device);
        if (Utils.isNull(device.getDevice())) {
            return;
        }

        dismiss();
        EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_PROJECTION_SCREEN_SUCCESS, true));
    }

    /**
     * When the bind completes, this installs the service and a fresh DeviceManager on the
     * ClingManager singleton and gives mBrowseRegistryListener to the registry's addListener. It calls
     * searchDevices only after that, so the listener is in place before the search starts.
     */
    private ServiceConnection mUpnpServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.e(TAG, "mUpnpServiceConnection onServiceConnected");
            ClingUpnpService.LocalBinder binder = (ClingUpnpService.LocalBinder) service;
            ClingUpnpService upnpService = binder.getService();
            ClingManager clingManager = ClingManager.getInstance();
            clingManager.setUpnpService(upnpService);
            clingManager.setDeviceManager(new DeviceManager());
            clingManager.getRegistry().addListener(mBrowseRegistryListener);
            clingManager.searchDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.e(TAG, "mUpnpServiceConnection onServiceDisconnected");
            // Only the service reference is cleared; the DeviceManager and the registry listener
            // set on connect are left as they are.
            ClingManager.getInstance().setUpnpService(null);
        }
    };

    private void onCancelClick(View v) {
        dismiss();
    }


    /**
     * bind Service
     */
    private void bindServices() {
        // Bind UPnP service
        Intent upnpServiceIntent = new Intent(mContext, ClingUpnpService.class);
        // BIND_AUTO_CREATE starts the service if it is not running, but onServiceConnected arrives
        // later, so nothing may rely on ClingManager having a service right after this returns.
        mContext.bindService(
                upnpServiceIntent,//启动UpnpService
                mUpnpServiceConnection,//上面定义绑定UpnpService参数，发现和控制设备的入口
                Context.BIND_AUTO_CREATE//设定绑定的时候创建Service
        );
    }


    /**
     * Init listeners
     */
    private void initListeners() {
        mDeviceList.setOnItemClickListener((parent, view, position, id) -> onDeviceItemClick(parent, view, position, id));

        // Keep the device list in sync with added and removed devices
        mBrowseRegistryListener.setOnDeviceListChangedListener(new DeviceListChangedListener() {
            // The adapter backs a ListView and must be changed on the UI thread, so each add or
            // remove is posted through runOnUiThread.
            @Override
            public void onDeviceAdded(final IDevice device) {
                ((Activity) mContext).runOnUiThread(() -> addDevice(device));
            }

            @Override
            public void onDeviceRemoved(final IDevice device) {
                ((Activity) mContext).runOnUiThread(() -> removeDevice(device));
            }

            private void addDevice(IDevice device) {
                // add appends without checking for an existing entry; the next periodic refresh
                // replaces the whole list and drops any duplicate.
                mDevicesAdapter.add((ClingDevice) device);
            }

            private void removeDevice(IDevice device) {
                mDevicesAdapter.remove((ClingDevice) device);
            }
        });
    }


    private void refreshDeviceList() {
        // Reads the current renderer devices and publishes the same collection to ClingDeviceList
        // even when it is null. The adapter is rebuilt only for a non-null collection, so a null
        // result keeps the old rows on screen.
        Collection<ClingDevice> sytemDevices = ClingManager.getInstance().getDmrDevices();
        ClingDeviceList.getInstance().setClingDeviceList(sytemDevices);
        if (sytemDevices != null) {
            mDevicesAdapter.clear();
            mDevicesAdapter.addAll(sytemDevices);
        }
    }


    /**
     * Register broadcast receivers
     */
    private void registerReceivers() {
        mTransportStateBroadcastReceiver = new TransportStateReceiver();

        IntentFilter filter = new IntentFilter();
        // These action strings must match the ones tested in TransportStateReceiver; an action
        // left out of this filter never reaches it.
        filter.addAction("com.zane.androidupnpdemo.action.playing");
        filter.addAction("com.zane.androidupnpdemo.action.paused_playback");
        filter.addAction("com.zane.androidupnpdemo.action.stopped");
        filter.addAction("com.zane.androidupnpdemo.action.transitioning");
        // Registered once here and unregistered in onDestroy; a second unregister would throw
        // IllegalArgumentException.
        mContext.registerReceiver(mTransportStateBroadcastReceiver, filter);
    }


    public static final int PLAY_ACTION = 0xa1;
    public static final int PAUSE_ACTION = 0xa2;
    public static final int STOP_ACTION = 0xa3;
    public static final int TRANSITIONING_ACTION = 0xa4;
    public static final int GET_POSITION_INFO_ACTION = 0xa5;
    /**
     * Equal to GET_POSITION_INFO_ACTION, so any message with code 0xa5 is handled by the
     * ERROR_ACTION case.
     */
    public static final int ERROR_ACTION = 0xa5;


    @Override
    protected int getImplLayoutId() {
        return R.layout.dlan_ui_device_pop_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mDeviceList = findViewById(R.id.device_list);
        cancle=findViewById(R.id.dlan_to_cancel);
        help=findViewById(R.id.dlan_to_help);

        // Show device list
        mDevicesAdapter = new DlanDeviceAdapter(mContext);
        // The adapter is set before initListeners and bindServices because their callbacks write
        // into it.
        mDeviceList.setAdapter(mDevicesAdapter);

        cancle.setOnClickListener(this::onCancelClick);

        // Regist some listeners
        initListeners();

        // Bind service after some listeners registed
        bindServices();

        // Regist another broadcast receivers
        registerReceivers();
        // The first refresh runs 2000 ms after creation; the runnable then re-posts itself every
        // 10000 ms until onDestroy clears mRefreshHandler.
        mRefreshHandler.postDelayed(runnable, 2000);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Refresh the device list periodically
            refreshDeviceList();
            mRefreshHandler.postDelayed(this, 10000);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        mRefreshHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mContext.unbindService(mUpnpServiceConnection);
        mContext.unregisterReceiver(mTransportStateBroadcastReceiver);
        // These singletons are shared, so tearing them down also affects any other screen still
        // using ClingManager or ClingDeviceList.
        ClingManager.getInstance().destroy();
        ClingDeviceList.getInstance().destroy();
    }


    /**
     * Maps each transport-state action to a message code on mHandler; any other action is logged
     * and ignored.
     */
    private class TransportStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Log.e(TAG, "Receive playback intent:" + action);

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

    /**
     * Runs on the looper of the thread that built the popup. It toasts for the playing, connecting
     * and error codes, and records states 1 to 3 on mClingPlayControl.
     */
    private final class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY_ACTION:
                    Log.i(TAG, "Execute PLAY_ACTION");
                    Toast.makeText(mContext, "正在投放",Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(mContext, "正在连接",Toast.LENGTH_SHORT).show();
                    break;
                case ERROR_ACTION:
                    Log.e(TAG, "Execute ERROR_ACTION");
                    Toast.makeText(mContext, "投放失败",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
