/*
 * Lists cast devices in a plain ArrayAdapter, showing each device's friendly name in an
 * item_dlan_device row that is inflated only when no recycled view is given. A row is marked
 * selected when its device is the very object ClingManager reports as selected, so the marks
 * follow that manager whenever the list is redrawn.
 */
package cc.fenvatec.adapter.cms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.service.manager.ClingManager;

import cc.fenvatec.R;

/**
 * The cast devices found on the network, one row each with its name; the chosen one is marked.
 */
public class DlanDeviceAdapter extends ArrayAdapter<ClingDevice> {

    public DlanDeviceAdapter(@NonNull Context context) {
        // Resource 0 is passed because the overridden getView inflates its own layout and never
        // uses the default one.
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_dlan_device, parent, false);
        }
        ClingDevice device = getItem(position);
        TextView name = convertView.findViewById(R.id.tv_device_name);
        name.setText(device.getDevice().getDetails().getFriendlyName());
        name.setSelected(device == ClingManager.getInstance().getSelectedDevice());
        return convertView;
    }
}
