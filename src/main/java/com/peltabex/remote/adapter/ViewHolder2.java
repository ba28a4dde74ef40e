/*
 * Package-private row cache keeping one ImageView reference for a row.
 */
package com.peltabex.remote.adapter;

import android.widget.ImageView;

class ViewHolder2 {
    ImageView img;
}
