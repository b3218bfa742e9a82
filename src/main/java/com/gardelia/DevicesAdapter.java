/*
 * RecyclerView adapter over cling Device objects, where two devices count as the same when their
 * UDNs match. getPosition does a linear UDN scan, which add, setList and remove use to keep
 * duplicates out. The selected device's row shows the indicator icon and is marked selected. Row
 * taps go through DevicesAdapterRowClickListener to itemClickListener.
 */
package com.gardelia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.dlna.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.VH> {

    private final LayoutInflater layoutInflater;
    private List<Device> datas = new ArrayList<>();
    // 当前正在投屏的设备
    private Device selectedDevice;
    /**
     * Package-private because DevicesAdapterRowClickListener reads it directly; row taps are
     * ignored while it is null.
     */
    OnItemClickListener itemClickListener;

    public DevicesAdapter(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    /**
     * Compares by UDN, not by object identity; returns false when no device is selected.
     */
    public boolean isSame(Device info) {
        if (selectedDevice != null) {
            return selectedDevice.getIdentity().getUdn().equals(info.getIdentity().getUdn());
        }
        return false;
    }

    /**
     * Rebuilds the list, skipping repeated UDNs: for [A, B, A2] where A2 has A's UDN, the result
     * is [A, B].
     */
    public void setList(List<DeviceInfo> deviceInfoList) {
        datas.clear();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            int position = getPosition(deviceInfo.getDevice());
            if (position == -1) {
                datas.add(deviceInfo.getDevice());
            }
        }
        notifyDataSetChanged();
    }

    public void add(Device device) {

        // Adding an already-listed UDN is a no-op, so repeated discovery callbacks do not
        // duplicate rows.
        int position = getPosition(device);
        if (position == -1) {
            datas.add(device);
            notifyItemInserted(datas.size() - 1);
        }
    }

    /**
     * p must be a valid index, such as the one getPosition just returned.
     */
    public void replace(Device dd, int p) {
        datas.set(p, dd);
        notifyItemChanged(p);
    }

    public void remove(Device dd) {
        // The position is found by UDN before removal so the right row is animated out.
        int position = getPosition(dd);
        if (position >= 0) {
            datas.remove(dd);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns the first index whose UDN matches, or -1 when none does.
     */
    public int getPosition(Device dd) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getIdentity().getUdn().equals(dd.getIdentity().getUdn()))
                return i;
        }
        return -1;
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the live list, so a caller that changes it must call a notify method afterwards.
     */
    public List<Device> getDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    public Device getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(Device selectedDevice) {
        this.selectedDevice = selectedDevice;
        // A full refresh is needed because the old and new selected rows both change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_cast_devices, parent, false);

        return new VH(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * null empties the current list in place; any other list replaces it by reference, so later
     * changes to that list show up here.
     */
    public void update(List<Device> datas) {
        if (datas == null) {
            this.datas.clear();
        } else {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView tvDevice;
        private ImageView iv;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvDevice = itemView.findViewById(R.id.tvDevice);
            iv = itemView.findViewById(R.id.iv);

        }

        /**
         * Binds from datas at the bind position and attaches a new click listener on every bind.
         */
        public void update(int position) {
            Device item = datas.get(position);
            tvDevice.setText(item.getDetails().getFriendlyName());
            if (selectedDevice != null && isSame(item)) {
                iv.setVisibility(View.VISIBLE);
                itemView.setSelected(true);
            } else {
                iv.setVisibility(View.GONE);
                itemView.setSelected(false);
            }

            itemView.setOnClickListener(new DevicesAdapterRowClickListener(this, DevicesAdapter.this, position));
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int p);
    }
}
