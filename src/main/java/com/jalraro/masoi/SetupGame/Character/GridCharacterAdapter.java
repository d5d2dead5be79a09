/*
 * Shows one grid cell per role, with its name, picture and how many of that role the game holds,
 * and lets the user raise or lower the count. The counts live in GameManager, not in the adapter.
 * Each up or down tap changes GameManager, rebinds every cell so the shown number is read again,
 * then calls onEditCharacterNumber so the hosting screen can refresh its totals. Subclasses supply
 * onEditCharacterNumber and onClickAvatar from SetUpGameActivity.AdapterCallBack.
 */
package com.jalraro.masoi.SetupGame.Character;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.Base.AllCharacterDict;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.R;

import java.util.List;

abstract class GridCharacterAdapter extends RecyclerView.Adapter<GridCharacterAdapter.ViewHolder>
        implements SetUpGameActivity.AdapterCallBack {
    /**
     * The list order is the grid order, and an adapter position indexes into it directly.
     */
    private List<Role> mlst_Roles;

    GridCharacterAdapter(List<Role> lst) {
        mlst_Roles = lst;
    }

    @NonNull
    @Override
    public GridCharacterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_grid_with_up_down_btn, parent, false);

        return new GridCharacterAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Role role = mlst_Roles.get(position);
        // Fully qualified to keep clear of java.lang.Character.
        com.jalraro.masoi.Models.Character character = AllCharacterDict.getInstance().get(role);
        holder.tv_Role.setText(role.toString());
        holder.iv_Avatar.setImageResource(character.getImageID());

        // Each bind sets fresh listeners that capture this position's role, so a reused holder
        // never acts on the role it showed before.
        holder.iv_Avatar.setOnClickListener(v -> onClickAvatar(role));

        holder.btn_up.setOnClickListener(view -> {
            GameManager.addRoleOnGame(role);
            // A full rebind rather than a single-item change, so that every shown count is read
            // again from GameManager.
            notifyDataSetChanged();
            onEditCharacterNumber();
        });

        holder.btn_down.setOnClickListener(view -> {
            GameManager.decRole(role);
            notifyDataSetChanged();
            onEditCharacterNumber();
        });

        // The count is read at bind time, which is why the rebind after each tap is enough to show
        // the new number.
        holder.tv_NumOfCharacter.setText(String.valueOf(GameManager.getRoleOnGameQuantity(role)));
    }

    @Override
    public int getItemCount() {
        return mlst_Roles.size();
    }

    /**
     * Looks up the cell's views once, so that binding needs no findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_Role;
        ImageView iv_Avatar;
        TextView tv_NumOfCharacter;
        Button btn_up, btn_down;

        ViewHolder(View view) {
            super(view);
            tv_Role = view.findViewById(R.id.tv_Name);
            iv_Avatar = view.findViewById(R.id.iv_Avatar);
            tv_NumOfCharacter = view.findViewById(R.id.tv_NumOfCharacter);
            btn_up = view.findViewById(R.id.btn_inCharacter);
            btn_down = view.findViewById(R.id.btn_deCharacter);
        }
    }
}
