/*
 * Grid for the Cupid's pair. selectTarget keeps the last two picked positions, newest first, and
 * an active adapter highlights both. An inactive adapter draws no highlight and shows the Cupid
 * image in place of the avatar for players already in a couple.
 */
package com.jalraro.masoi.PlayingGame.Night;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.jalraro.masoi.GameObject.SelectTargetPlayerAdapter;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;

import java.util.List;

abstract class SelectTargetForCupidAdapter extends SelectTargetPlayerAdapter {
    private boolean isActive;
    /**
     * Index 0 holds the newest pick and index 1 the one before; -1 means empty. A third tap pushes
     * the oldest pick out.
     */
    private int[] selectedPoses = new int[]{-1, -1};

    SelectTargetForCupidAdapter(List<Player> lst_Target, boolean shouldSelect) {
        super(lst_Target);
        this.isActive = shouldSelect;
    }

    void selectTarget(int selectedPos) {
        notifyDataSetChanged();
        selectedPoses[1] = selectedPoses[0];
        selectedPoses[0] = selectedPos;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTargetPlayerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Player player = lst_target.get(position);
        holder.tv_Name.setText(player.getName());
        if (isActive) {
            holder.itemView.setBackgroundColor(selectedPoses[0] == position || selectedPoses[1] == position ? 0xFF1E88E5 : Color.TRANSPARENT);
            holder.iv_Avatar.setImageResource(player.getImageAvatarID());
        }
        else {
            if (player.isInCouple()) {
                holder.iv_Avatar.setImageResource(R.drawable.char_cupid);
            }
            else {
                holder.iv_Avatar.setImageResource(player.getImageAvatarID());
            }
        }
    }
}
