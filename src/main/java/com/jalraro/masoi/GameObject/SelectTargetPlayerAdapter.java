/*
 * Shows players as a grid of selectable targets on top of MyRecycler.ASelectPosAdapter, reusing
 * the single_player_grid layout. Each bind sets the player's name and avatar from the given list.
 * Subclasses supply the rest of the base adapter's contract.
 */
package com.jalraro.masoi.GameObject;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.Base.MyRecycler;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;

import java.util.List;

public abstract class SelectTargetPlayerAdapter extends MyRecycler.ASelectPosAdapter<SelectTargetPlayerAdapter.SelectTargetPlayerViewHolder> {

    protected List<Player> lst_target;

    protected SelectTargetPlayerAdapter(List<Player> lst_target) {
        this.lst_target = lst_target;
    }

    @NonNull
    @Override
    public SelectTargetPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_player_grid, parent, false);
        return new SelectTargetPlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTargetPlayerViewHolder holder, int position) {
        // The base adapter's bind runs first, and then this item's name and avatar are set.
        super.onBindViewHolder(holder, position);
        Player p = lst_target.get(position);
        holder.iv_Avatar.setImageResource(p.getImageAvatarID());
        holder.tv_Name.setText(p.getName());
    }

    @Override
    public int getItemCount() {
        return lst_target.size();
    }

    /**
     * A non-static inner class, so each holder is tied to its adapter instance.
     */
    public class SelectTargetPlayerViewHolder extends MyRecycler.ASelectPosAdapter.ASimpleItemViewHolder {
        SelectTargetPlayerViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields declared by the base holder, which onBindViewHolder then sets.
            iv_Avatar = itemView.findViewById(R.id.iv_Avatar);
            tv_Name = itemView.findViewById(R.id.tv_Name);
        }
    }
}
