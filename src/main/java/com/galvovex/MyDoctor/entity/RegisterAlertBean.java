/*
 * Holds a response shape as plain nested objects with getters, setters and no logic of their own.
 * The outer bean wraps one RegisterAlert, which carries a status, a hint, two lists of date
 * strings and a list of WorkingInfo entries that each pair a date with a count. Every value is a
 * String, so any number or date meaning must be parsed by whoever reads it.
 */
package com.galvovex.MyDoctor.entity;

import java.util.List;

public class RegisterAlertBean {
    /**
     * Stays null until setResult is called; getResult never creates one.
     */
    private RegisterAlert result;

    public RegisterAlert getResult() {
        return result;
    }

    public void setResult(RegisterAlert result) {
        this.result = result;
    }

    public static class RegisterAlert{
        private String status;
        /**
         * Each entry pairs one date with its count; like the other lists it is null until its
         * setter runs.
         */
        private List<WorkingInfo> workingDatesAndRegLeaveCounts;
        private List<String> doctorPredictedWorkingDates;
        private List<String> noticeDates;
        private String hint;//提示语

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<WorkingInfo> getWorkingDatesAndRegLeaveCounts() {
            return workingDatesAndRegLeaveCounts;
        }

        public void setWorkingDatesAndRegLeaveCounts(List<WorkingInfo> workingDatesAndRegLeaveCounts) {
            this.workingDatesAndRegLeaveCounts = workingDatesAndRegLeaveCounts;
        }

        public List<String> getDoctorPredictedWorkingDates() {
            return doctorPredictedWorkingDates;
        }

        public void setDoctorPredictedWorkingDates(List<String> doctorPredictedWorkingDates) {
            this.doctorPredictedWorkingDates = doctorPredictedWorkingDates;
        }

        public List<String> getNoticeDates() {
            return noticeDates;
        }

        public void setNoticeDates(List<String> noticeDates) {
            this.noticeDates = noticeDates;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public static class WorkingInfo{
            private String regDate;//日期
            /**
             * Kept as a String rather than a number, so callers must parse it and handle
             * non-numeric text themselves.
             */
            private String regLeaveCount;

            public String getRegDate() {
                return regDate;
            }

            public void setRegDate(String regDate) {
                this.regDate = regDate;
            }

            public String getRegLeaveCount() {
                return regLeaveCount;
            }

            public void setRegLeaveCount(String regLeaveCount) {
                this.regLeaveCount = regLeaveCount;
            }
        }
    }

}
