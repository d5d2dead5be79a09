package com.jalraro.masoi.Base;

/**
 * This fun always call when a position change.
 */
public interface SelectPosCallback {
     /**
      * new_pos is -1 when the selection was cleared.
      */
     void onSelectPosCallBack(int new_pos);
}
