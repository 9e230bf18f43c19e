/*
 * Callbacks for tapping a list row or its delete button, by position.
 */
package com.valvatra.lib_main.widge;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);

    void onDeleteClick(int position);
}
