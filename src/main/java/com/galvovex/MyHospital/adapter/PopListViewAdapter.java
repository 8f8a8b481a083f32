package com.galvovex.MyHospital.adapter;

/**
 * Type of a field HospitalRegisterActivity declares and never fills.
 */
public class PopListViewAdapter {
}
