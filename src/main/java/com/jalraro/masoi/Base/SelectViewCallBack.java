/*
 * Callback interface whose single method receives a View.
 */
package com.jalraro.masoi.Base;

import android.view.View;

public interface SelectViewCallBack {

    void onSelectViewCallBack(View new_pos);
}
