/*
 * Callback for a list item click, with its view and position, and for a selected position.
 */
package com.valvatra.baselibrary.custom;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onPositionSelected(int position);
}
