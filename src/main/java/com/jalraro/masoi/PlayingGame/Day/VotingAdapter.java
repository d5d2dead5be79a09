/*
 * Base RecyclerView adapter for the vote grid. It inflates each row from
 * single_grid_with_up_down_btn and sizes the list from players, leaving onBindViewHolder to
 * subclasses such as VotingActivity's MyVotingAdapter.
 */
package com.jalraro.masoi.PlayingGame.Day;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalraro.masoi.GameObject.PlayerGridItemViewHolder;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;

import java.util.List;

abstract class VotingAdapter extends RecyclerView.Adapter<VotingAdapter.ViewHolder> {
    /**
     * The list passed in is used as given; VotingActivity passes the controller's own voting list.
     */
    protected List<Player> players;

    VotingAdapter(List<Player> players) {
        this.players = players;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_grid_with_up_down_btn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Adds the vote count text and up/down buttons to the avatar, name and captain views that
     * subclasses read from PlayerGridItemViewHolder.
     */
    class ViewHolder extends PlayerGridItemViewHolder {
        TextView tv_NumOfVote;
        Button btn_up, btn_down;

        ViewHolder(View itemView) {
            super(itemView);

            tv_NumOfVote = itemView.findViewById(R.id.tv_NumOfCharacter);
            btn_up = itemView.findViewById(R.id.btn_inCharacter);
            btn_down = itemView.findViewById(R.id.btn_deCharacter);
        }
    }
}
