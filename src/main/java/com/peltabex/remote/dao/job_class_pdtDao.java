/*
 * Single call taking a Context, reporting through job_class_pdtListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface job_class_pdtDao {
    void job_class_pdt(Context con, job_class_pdtListener listener);
}
