package com.jalraro.masoi.Base;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MyRecycler {

    /**
     * This abstract class is a pre-coded Adapter, which support showing a list items which has been selected.
     * Subclass must instance class {@code ASimpleItemViewHolder}
     *
     * @param <VH> A view holder class that class {@code ASimpleItemViewHolder} is instanced.
     */
    public static abstract class ASelectPosAdapter<VH extends ASelectPosAdapter.ASimpleItemViewHolder>
            extends RecyclerView.Adapter<VH> implements SelectPosCallback {

        //Variable
        protected int selectedPos = -1;
        /**
         * Nothing in this class sets this back to false, so disabling is one-way.
         */
        private boolean isDisableClick = false;

        protected boolean isDisableClick() {
            return isDisableClick;
        }

        public void disableClick(){
            isDisableClick = true;
        }

        /**
         * This fun waiting for override, when "selected" one item, this fun is called.
         */
        @Override
        public void onSelectPosCallBack(int new_pos) {/*do nothing*/}

        /**
         * This class is a ViewHolder class for items.
         * This class intercepts action click item and detect position of it.
         * This class encapsulate "iv_Avatar" & "tv_Name"
         * Do NOT public upper class's properties in sub-class of this
         * ex: use holder.tv_item.setText(..) instead of holder.itemView.tv_item...
         * Update selecting item when click
         */
        public abstract class ASimpleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView tv_Name;
            public ImageView iv_Avatar;

            public ASimpleItemViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            /**
             * Register intercept for event click
             * Detect position of clicked item.
             * Update selectedPos & choose which backgroundcolor that a item should be
             * Invalid when position == NO_POSITION or {@code isDisableClick()}
             */
            @Override
            public void onClick(View v) {
                // NO_POSITION comes back while a layout is pending or the item was removed, so
                // such clicks are ignored.
                int clickedPos = getAdapterPosition();
                if (clickedPos != RecyclerView.NO_POSITION && !isDisableClick()) {
                    // The old row is redrawn first so its highlight is cleared before the new one
                    // is drawn.
                    notifyItemChanged(selectedPos);
                    // Clicking the selected row again clears the selection. NO_POSITION is -1, the
                    // same as the initial value.
                    selectedPos = clickedPos == selectedPos ? RecyclerView.NO_POSITION : clickedPos;
                    notifyItemChanged(selectedPos);
                    // Subclasses get -1 here when the selection was cleared.
                    onSelectPosCallBack(selectedPos);
                }
            }
        }

        /**
         * Hook when select some item
         * Render BackgroundColor with selected item
         */
        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // Subclasses that override this must call super to keep the highlight. The colour is
            // opaque (alpha FF), and unselected rows are transparent.
            holder.itemView.setBackgroundColor(selectedPos == position ? 0xFF1E88E5 : Color.TRANSPARENT);
        }
    }
}
