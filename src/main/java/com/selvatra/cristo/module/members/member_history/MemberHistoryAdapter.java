/*
 * Shows rows of member history in a RecyclerView from a list of FiveSetBean items.
 * onCreateViewHolder inflates one member_history_layout row per holder, the holder looks up its
 * text views once, and onBindViewHolder copies four of the item's values into them. The list given
 * to the constructor is kept by reference and read on every bind and count call, so changes to it
 * reach the screen only after the adapter is notified.
 */
package com.selvatra.cristo.module.members.member_history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvatra.cristo.R;
import com.selvatra.cristo.module.members.member.FiveSetBean;

import java.util.ArrayList;

class MemberHistoryAdapter extends RecyclerView.Adapter<MemberHistoryAdapter.MyViewHolder> {
    private ArrayList<FiveSetBean> arrayList;
    private Context mContext;

    public MemberHistoryAdapter(ArrayList<FiveSetBean> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout parameters be resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_history_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FiveSetBean item = arrayList.get(position);
        holder.houseName.setText(item.getValue1());
        holder.roles.setText(item.getValue4());
        holder.from.setText(item.getValue2());
        holder.to.setText(item.getValue3());
        // Set on every bind because holders are recycled, so history rows never show the edit
        // control.
        holder.profileEdit.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView houseName, roles, from, to, status, profileEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, so binding does not search the view tree again.
            houseName = itemView.findViewById(R.id.houseName);
            roles = itemView.findViewById(R.id.roles);
            from = itemView.findViewById(R.id.from);
            to = itemView.findViewById(R.id.to);
            profileEdit = itemView.findViewById(R.id.editProfile);
        }
    }
}
