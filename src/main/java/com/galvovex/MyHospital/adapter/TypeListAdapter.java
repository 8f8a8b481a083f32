package com.galvovex.MyHospital.adapter;

import android.content.Context;

import com.galvovex.Frame.CallBack3;

/**
 * The order screen's record-type list: rows of a patient's records, as PatientTypeListAdapter.
 */
public class TypeListAdapter extends PatientTypeListAdapter {
    public TypeListAdapter(Context context, CallBack3 callBack) {
        super(context, callBack);
    }
}
