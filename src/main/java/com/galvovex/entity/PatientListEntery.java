/*
 * Adds nothing to PatientListEntity; it is that type under another name.
 */
package com.galvovex.entity;

public class PatientListEntery extends PatientListEntity {
}
