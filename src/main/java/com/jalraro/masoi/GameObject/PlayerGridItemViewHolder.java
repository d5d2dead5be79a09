/*
 * Caches the name, avatar and captain-badge views of one player grid item so that the adapter can
 * set them on each bind.
 */
package com.jalraro.masoi.GameObject;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.R;

public class PlayerGridItemViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_Name;
    public ImageView iv_Avatar;
    public ImageView iv_Captain;

    public PlayerGridItemViewHolder(View view) {
        super(view);

        tv_Name = view.findViewById(R.id.tv_Name);
        iv_Avatar = view.findViewById(R.id.iv_Avatar);
        iv_Captain = view.findViewById(R.id.iv_Captain);
    }
}
