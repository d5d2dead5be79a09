/*
 * Grid of role cards for the Thief, each cell showing a role's name and image from mLst_Card. If
 * the list holds a Werewolf, the constructor preselects that card and every tap reports its
 * position, so no other card can be taken. Otherwise taps go through the base class selection,
 * which reports the chosen position through onSelectPosCallBack.
 */
package com.jalraro.masoi.PlayingGame.Night;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.Base.AllCharacterDict;
import com.jalraro.masoi.Base.MyRecycler;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.R;

import java.util.List;

public abstract class SelectTargetRoleAdapter extends MyRecycler.ASelectPosAdapter<SelectTargetRoleAdapter.SelectTargetRoleViewHolder> {
    /**
     * Set once in the constructor; it switches which click path the view holder takes.
     */
    private boolean mHasWolf = false;
    private List<Role> mLst_Card;

    SelectTargetRoleAdapter(List<Role> lst_Card, boolean hasWolf) {
        mLst_Card = lst_Card;
        this.mHasWolf = hasWolf;
        if (mHasWolf) {
            // indexOf gives the first Werewolf card, e.g. position 1 for the list Seer, Werewolf,
            // Werewolf.
            selectedPos = lst_Card.indexOf(Role.Werewolf);
        }
    }

    @NonNull
    @Override
    public SelectTargetRoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_player_grid, parent, false);
        return new SelectTargetRoleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTargetRoleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Role role = mLst_Card.get(position);
        holder.tv_Name.setText(role.name());
        holder.iv_Avatar.setImageResource(AllCharacterDict.getRoleImageID(role));
    }

    @Override
    public int getItemCount() {
        return mLst_Card.size();
    }

    class SelectTargetRoleViewHolder extends MyRecycler.ASelectPosAdapter.ASimpleItemViewHolder {

        SelectTargetRoleViewHolder(View itemView) {
            super(itemView);
            iv_Avatar = itemView.findViewById(R.id.iv_Avatar);
            tv_Name = itemView.findViewById(R.id.tv_Name);
        }

        @Override
        public void onClick(View view) {
            // Without a Werewolf card, the base holder's onClick handles the selection.
            if (!mHasWolf) {
                super.onClick(view);
            }
            else {
                // with a Werewolf card present, the preselected Werewolf card is always taken
                onSelectPosCallBack(selectedPos);
            }
        }
    }
}
