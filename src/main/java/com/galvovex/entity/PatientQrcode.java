/*
 * Wraps a single nested result that holds a QR code string and a flushTimeHint string. The
 * wrapper's result and both nested fields start null, and neither class is Serializable.
 */
package com.galvovex.entity;

public class PatientQrcode {

    private PatientQrcodeBean result;

    public PatientQrcodeBean getResult() {
        return result;
    }

    public void setResult(PatientQrcodeBean result) {
        this.result = result;
    }

    /**
     * Static, so a result can be built without a PatientQrcode instance.
     */
    public static class PatientQrcodeBean {

        private String flushTimeHint;
        private String qrCode;

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getFlushTimeHint() {
            return flushTimeHint;
        }

        public void setFlushTimeHint(String flushTimeHint) {
            this.flushTimeHint = flushTimeHint;
        }
    }

}
