/*
 * Single-target grid for night roles: each cell shows the player's name and avatar, and bitten
 * players are tinted with a color filter. When the viewing role is Werewolf, fellow werewolves
 * show the wolf image, so the pack can see each other.
 */
package com.jalraro.masoi.PlayingGame.Night;

import android.support.annotation.NonNull;

import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.GameObject.SelectTargetPlayerAdapter;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.R;

import java.util.List;

public abstract class SelectTargetPlayerInNightAdapter extends SelectTargetPlayerAdapter {
    private Role currentRole;

    SelectTargetPlayerInNightAdapter(List<Player> lst_target, Role role) {
        super(lst_target);
        currentRole = role;
        MyLogger.logInfo("Select target in night adapter " + currentRole.toString());
        MyLogger.logInfo("ListTarget: " + lst_target.toString());
    }
    @Override
    public void onBindViewHolder(@NonNull SelectTargetPlayerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Player player = lst_target.get(position);
        if (currentRole == Role.Werewolf && player.getRole() == Role.Werewolf) {
            holder.iv_Avatar.setImageResource(R.drawable.char_wolf);
        }
        else {
            holder.iv_Avatar.setImageResource(player.getImageAvatarID());
        }
        // The else branch clears the filter because a recycled holder may still carry the tint of
        // a bitten player drawn earlier.
        if (player.isBit()) {
            holder.iv_Avatar.setColorFilter(0xBB444444);
        } else {
            holder.iv_Avatar.clearColorFilter();
        }
        holder.tv_Name.setText(player.getName());
    }

}
