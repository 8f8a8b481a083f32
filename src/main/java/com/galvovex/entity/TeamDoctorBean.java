/*
 * Wraps one TeamDoctor under result, read through a single getter.
 */
package com.galvovex.entity;

public class TeamDoctorBean {
    private TeamDoctor result;

    public TeamDoctor getResult() { return result; }
}
