package com.galvovex.entity;

/** Reply of /inPatient/saveRegisterInfo; the form reads nothing from it. */
public class SubmitSaveRegisterInfoBean {
}
