/*
 * Shows players in a RecyclerView grid, binding each player's name and avatar and showing the
 * captain badge only for the captain. Every inflated item sends its clicks to
 * onSelectViewCallBack, which subclasses implement through SelectViewCallBack. The adapter keeps
 * the list it was given and reads it on every bind and count.
 */
package com.jalraro.masoi.GameObject;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalraro.masoi.Base.SelectViewCallBack;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;

import java.util.List;

public abstract class PlayerListAdapter extends RecyclerView.Adapter<PlayerGridItemViewHolder> implements SelectViewCallBack {

    private List<Player> mLst_Player;

    protected PlayerListAdapter(List<Player> players) {
        mLst_Player = players;
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerGridItemViewHolder holder, int position) {
        Player player = mLst_Player.get(position);

        holder.tv_Name.setText(player.getName());
        holder.iv_Avatar.setImageResource(player.getImageAvatarID());
        // Recycled views must be reset, so the badge is set to GONE rather than left over from a
        // captain's earlier bind.
        if (player.isCaptain()) {
            holder.iv_Captain.setVisibility(View.VISIBLE);
        } else {
            holder.iv_Captain.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public PlayerGridItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_player_grid, parent, false);
        // The handler receives the clicked View, not a position, so subclasses must work out which
        // player was clicked.
        view.setOnClickListener(this::onSelectViewCallBack);
        return new PlayerGridItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mLst_Player.size();
    }
}
